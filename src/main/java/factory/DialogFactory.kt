package factory

/**
 * Makes the dialogs of a screen; the fragment graph builds one.
 */
class DialogFactory

/**
 * The data repository the session bridge works on, built from the activity's binding.
 */
class Repository(val binding: Any)
