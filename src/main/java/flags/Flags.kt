package flags

import factory.DialogFactory

/**
 * The app's feature flags; the activity graph builds them.
 */
class Flags

class FlagsFactory : app.di.InstanceFactory<Flags> {
    override fun get() = Flags()

    /**
     * FlagsFactory.INSTANCE is shared, but each get makes a new Flags.
     */
    object InstanceHolder {
        @JvmField
        val INSTANCE = FlagsFactory()
    }
}

/**
 * The flags screen's model: the flags, whether they are on, and the dialogs it opens.
 */
class FlagsViewModel(val flags: Flags, val enabled: Boolean, val dialogFactory: DialogFactory)
