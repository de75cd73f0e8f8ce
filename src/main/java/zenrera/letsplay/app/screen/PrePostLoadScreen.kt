package zenrera.letsplay.app.screen

import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import zenrera.letsplay.app.MainActivity
import app.ui.screens.ModeSelectionScreen

@Composable
fun showPrePostLoad(mainActivity: MainActivity, isPostLoad: Boolean = false) {
    // Changing this counter recomposes ModeSelectionScreen; the observer receives it so it can
    // trigger a retry.
    val retryKey = remember { mutableStateOf(0) }
    ModeSelectionScreen(retryKey.value)

    val uiHandler = Looper.getMainLooper()
    val owner = LocalLifecycleOwner.current
    // The observer posts work through the main looper and is removed by LifecycleCleanup on
    // dispose or when the owner changes.
    DisposableEffect(owner) {
        val observer = PrePostLoadObserver(uiHandler, retryKey, mainActivity, isPostLoad)

        owner.lifecycle.addObserver(observer)
        LifecycleCleanup(owner, observer)
    }
}
