package div.patch

/**
 * Keyed by ka.a_2 tags; getOrDefault with null makes a missing tag read as absent.
 */
class PatchCache {

    val patches: o.a_2<ka.a_2, ViewContext> = o.a_2()

    fun addPatch(tag: ka.a_2, patch: String?) {
        val context = patches.getOrDefault(tag, null)
        // A tag that already has patches always fails here
        if (context != null) {
            throw NullPointerException()
        }
        patches[tag] = ViewContext(patch)
    }
}
