package utils

import zenrera.letsplay.app.MainActivity

/** The language code of the device's first locale, such as "en" or "ru". */
fun getLanguage(activity: MainActivity): String =
    activity.resources.configuration.locales[0].language
