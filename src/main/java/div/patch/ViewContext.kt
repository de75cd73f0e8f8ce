package div.patch

/**
 * A patch as it is cached for a view's data tag.
 */
class ViewContext(val patch: String?)
