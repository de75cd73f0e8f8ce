package zenrera.letsplay.app.screen

import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import zenrera.letsplay.app.MainActivity
import app.ui.screens.SplashScreen

/**
 * Shared by the pre-load and post-load splash. isPostLoad is handed to the observer unchanged.
 */
@Composable
fun showPrePostLoad(mainActivity: MainActivity, isPostLoad: Boolean = false) {
    // The splash progress step; the observer's delay runnable moves it on, which recomposes
    // SplashScreen.
    val progress = remember { mutableStateOf(0) }
    SplashScreen(progress.value)

    val mainLooper = Looper.getMainLooper()
    val owner = LocalLifecycleOwner.current
    // The observer posts work through the main looper and is removed by LifecycleCleanup on
    // dispose or when the owner changes.
    DisposableEffect(owner) {
        val observer = PrePostLoadObserver(mainLooper, progress, mainActivity, isPostLoad)

        owner.lifecycle.addObserver(observer)
        // The LifecycleCleanup is the effect's result and takes the place of an onDispose block.
        LifecycleCleanup(owner, observer)
    }
}
