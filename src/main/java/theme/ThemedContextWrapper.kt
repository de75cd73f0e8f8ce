package theme

import android.content.Context
import android.view.ContextThemeWrapper

/**
 * The themed context the activity graph hands out when its theme flag is on.
 */
class ThemedContextWrapper(base: Context, themeRes: Int) : ContextThemeWrapper(base, themeRes)
