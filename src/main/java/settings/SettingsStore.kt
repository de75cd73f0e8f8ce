package settings

/** The application's settings store, handed in by its module. */
interface SettingsStore

class SettingsDefaults

class SettingsDefaultsFactory : app.di.InstanceFactory<SettingsDefaults> {
    override fun get() = SettingsDefaults()

    /**
     * One shared factory, but each get makes new SettingsDefaults.
     */
    object InstanceHolder {
        @JvmField
        val INSTANCE = SettingsDefaultsFactory()
    }
}

/** The application's settings repository: its config, store and defaults. */
class SettingsRepository(val config: Any, val store: SettingsStore, val defaults: SettingsDefaults)
