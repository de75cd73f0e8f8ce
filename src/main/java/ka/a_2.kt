package ka

/**
 * The tag of a view's data: the key its patches are cached under.
 */
data class a_2(val id: String)
