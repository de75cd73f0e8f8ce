package flags

import factory.DialogFactory

/**
 * The app's feature flags, handed in as they are.
 */
interface Flags

/**
 * The flags screen's model: the flags, whether they are on, and the dialogs it opens.
 */
class FlagsViewModel(val flags: Flags, val enabled: Boolean, val dialogFactory: DialogFactory)
