package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each entry wraps an item lambda. The property names differ from the
 * lambdas they wrap, so check the lambda before reordering.
 */
object ScreenItems {
  val versionItem: @Composable LazyItemScope.() -> Unit = { VersionItemLambda() }

  val settingsItem: @Composable LazyItemScope.() -> Unit = { LogoItemLambda() }

  val spacerItem: @Composable LazyItemScope.() -> Unit = { DividerItemLambda() }

  val dividerItem: @Composable LazyItemScope.() -> Unit = { VersionTextItemLambda() }

  val versionTextItem: @Composable LazyItemScope.() -> Unit = { AboutItemLambda() }

  val aboutItem: @Composable LazyItemScope.() -> Unit = { LicenseTextItemLambda() }

  val licenseTextItem: @Composable LazyItemScope.() -> Unit = { PrivacyItemLambda() }

  val privacyItem: @Composable LazyItemScope.() -> Unit = { HelpItemLambda() }

  val helpItem: @Composable LazyItemScope.() -> Unit = { FeedbackItemLambda() }

  val feedbackItem: @Composable LazyItemScope.() -> Unit = { SettingsItemLambda() }
}
