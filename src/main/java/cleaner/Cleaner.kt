package cleaner

/** Cleans up after the application's settings repository. */
class Cleaner(val repository: settings.SettingsRepository)
