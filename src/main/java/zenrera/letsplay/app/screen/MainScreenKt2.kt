package zenrera.letsplay.app.screen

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
import cache.ConfigCache
import com.google.gson.Gson
import components.Footer
import components.ScreenBackground
import model.AppConfig
import storage.EntryStore
import theme.Fonts
import theme.TextSize

@Composable
fun MainScreen(mainActivity: MainActivity) {
  ScreenBackground()
  Column(modifier = Modifier.fillMaxSize(), verticalArrangement = u.a_2.c, horizontalAlignment = o0.a_2.a_3.f) {
    // Item order here is the on-screen order. The Roblox entry appears between the top and middle
    // buttons only when its condition holds.
    LazyColumn(modifier = a.a_2.u(Modifier.fillMaxWidth()), horizontalAlignment = o0.a_2.a_3.g, content = {
      item(content = MainScreenItems.firstItem)
      item(content = MainScreenItems.secondItem)
      item(content = MainScreenItems.thirdItem)
      item(content = MainScreenItems.fourthItem)
      item(content = MainScreenItems.fifthItem)
      item(content = MainScreenItems.sixthItem)
      item(content = MainScreenItems.seventhItem)
      item(content = k0.b_2.c(-819108271, TopButtonItem(mainActivity), true))
      // Loads the stored config once and keeps it cached
      if (ConfigCache.config == null) {
        // Preferences are read only while the cache is empty, so later recompositions reuse the
        // parsed config.
        val sharedPreferences = mainActivity.getSharedPreferences("", 0)
        // When DATA is absent, getString returns the given empty-string default.
        val string = sharedPreferences.getString("DATA", "")
        ConfigCache.config = Gson().fromJson(string, AppConfig::class.java)
      }
      val config = ConfigCache.config!!
      // Shown only when enabled in the config and stored entries exist
      if (config.settings.enabled && EntryStore.getInstance(mainActivity).entries().size > 0) {
        // The key must stay distinct from the other items' keys so list identity is kept.
        item(content = k0.b_2.c(-1228157965, LaunchRobloxAction(mainActivity), true))
      }
      item(content = k0.b_2.c(-1856118672, MiddleButtonItem(mainActivity), true))
      item(content = k0.b_2.c(1401838223, FinishActivityAction(mainActivity), true))
      item(content = k0.b_2.c(-604278635, BottomButtonItem(mainActivity), true))
    })
    // The footer sits below the list, outside the scrolling area.
    Footer(mainActivity)
  }
  val lifecycleOwner = LocalLifecycleOwner.current
  // The observer ignores every event. The dispose block removes it so a changed owner does not
  // keep a stale registration.
  DisposableEffect(lifecycleOwner, effect = {
    val observer = LifecycleEventObserver { _, _ -> }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
      lifecycleOwner.lifecycle.removeObserver(observer)
    }
  })
}

@Composable
fun LabeledButton(
  text: String,
  onClick: () -> Unit,
  enabled: Boolean = true,
) {
  // Modifier order matters: clipping precedes the click and the background, so both follow the 8dp
  // rounded corners. The inner padding comes after the height, so it insets the text within the
  // 60dp box.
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
    contentAlignment = o0.a_2.a_3.b,
  ) {
    Text(
      text = text,
      color = Color(0xFF000000),
      fontSize = TextSize.scaled(25),
      fontFamily = Fonts.mainFont,
      textAlign = TextAlign.Center,
    )
  }
}
