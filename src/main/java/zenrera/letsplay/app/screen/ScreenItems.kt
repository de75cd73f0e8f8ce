package zenrera.letsplay.app.screen

/**
 * Each entry wraps an item lambda with a fixed integer key. The property names differ from the
 * lambdas they wrap, so check the lambda before reordering.
 */
object ScreenItems {
  val versionItem = k0.b_2.c(-453537634, VersionItemLambda, false)

  val settingsItem = k0.b_2.c(-1740194297, SpacerItemLambda, false)

  val spacerItem = k0.b_2.c(-590362010, DividerItemLambda, false)

  val dividerItem = k0.b_2.c(559470277, VersionTextItemLambda, false)

  val versionTextItem = k0.b_2.c(1709302564, AboutItemLambda, false)

  val aboutItem = k0.b_2.c(-1435832445, LicenseTextItemLambda, false)

  val licenseTextItem = k0.b_2.c(-286000158, PrivacyItemLambda, false)

  val privacyItem = k0.b_2.c(2013664416, HelpItemLambda, false)

  val helpItem = k0.b_2.c(-1357604475, FeedbackItemLambda, false)

  val feedbackItem = k0.b_2.c(942060099, SettingsItemLambda, false)
}
