/*
 * Builds the main menu as a background, then a column holding a scrolling list and a footer. The
 * list shows the fixed MainScreenItems entries first, then the button items in a set order. The
 * config is read from SharedPreferences as JSON and parsed with Gson into AppStorage.appData,
 * which is shared global state. After the first successful load, later list builds reuse the
 * cached config. A support button depends on that config. LabeledButton draws the white,
 * black-bordered buttons that the button items use.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import zenrera.letsplay.app.MainActivity
import storage.AppStorage
import com.google.gson.Gson
import components.ScreenFooter
import components.ScreenBackground
import app.model.AppData
import theme.appFontFamily
import theme.scaledSp

@Composable
fun MainScreen(mainActivity: MainActivity) {
  ScreenBackground()
  Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    LazyColumn(modifier = Modifier.fillMaxWidth().statusBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally, content = {
      item(content = MainScreenItems.placeholderItemA)
      item(content = MainScreenItems.titleTextItemB)
      item(content = MainScreenItems.placeholderItemC)
      item(content = MainScreenItems.titleTextItemD)
      item(content = MainScreenItems.placeholderItemE)
      item(content = MainScreenItems.placeholderItemF)
      item(content = MainScreenItems.placeholderItemG)
      item { ButtonItem(mainActivity)(this) }
      // Loads the stored config once and keeps it cached
      if (AppStorage.appData == null) {
        // Mode 0 opens the preferences privately, and the JSON sits under the key "DATA", with an
        // empty string returned when the key is missing.
        val sharedPreferences = mainActivity.getSharedPreferences("", 0)
        val string = sharedPreferences.getString("DATA", "")
        // This runs inside the LazyColumn content lambda, so the cache lets later rebuilds skip
        // reading and parsing.
        AppStorage.appData = Gson().fromJson(string, AppData::class.java)
      }
      val config = AppStorage.appData!!
      // Shown only when enabled in the config and stored entries exist
      if (config.ads.enable && config.mods.size > 0) {
        // Only the first mods entry is passed, and the size check above keeps the mods[0] index in
        // range.
        item { SupportButtonItem(mainActivity, config.mods[0])(this) }
      }
      item(content = MainButtonItem(mainActivity))
      item(content = ExitButtonItem(mainActivity))
      item(content = SecondButtonItem(mainActivity))
    })
    ScreenFooter(mainActivity)
  }
  val lifecycleOwner = LocalLifecycleOwner.current
  // The dispose block removes the observer so a changed owner does not keep a stale registration.
  DisposableEffect(lifecycleOwner, effect = {
    val observer = MainObserver(mainActivity)
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
      lifecycleOwner.lifecycle.removeObserver(observer)
    }
  })
}

/**
 * When enabled is false, clicks are ignored but the button looks the same.
 */
@Composable
fun LabeledButton(
  text: String,
  onClick: () -> Unit,
  enabled: Boolean = true,
) {
  // Modifier order matters: the 50dp outer padding narrows the box first, and clip comes before
  // clickable so the ripple keeps the 8dp corners. The rectangular background is also cut by that
  // clip. The fixed 60dp height includes the inner 16dp/8dp text padding. remember(onClick) keeps
  // the click wrapper stable until onClick changes.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 50.dp, vertical = 0.dp)
      .clip(RoundedCornerShape(8.dp))
      .clickable(enabled = enabled, onClick = remember(onClick) { { onClick() } })
      .background(Color(0xFFFFFFFF), RectangleShape)
      .border(2.dp, Color(0xFF000000), RoundedCornerShape(8.dp))
      .height(60.dp)
      .padding(horizontal = 16.dp, vertical = 8.dp),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = text,
      color = Color(0xFF000000),
      fontSize = scaledSp(25),
      fontFamily = appFontFamily,
      textAlign = TextAlign.Center,
    )
  }
}
