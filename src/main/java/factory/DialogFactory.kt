package factory

/**
 * Makes the dialogs of a screen; handed in as it is.
 */
interface DialogFactory

/**
 * The data repository the session bridge works on; handed in as it is.
 */
interface Repository
