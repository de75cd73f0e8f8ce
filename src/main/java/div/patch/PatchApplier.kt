package div.patch

import app.factory.Div2View
import app.factory.DivViewCreator
import kd.a_2

class PatchApplier (
    val divPatchCache: PatchCache,
    divViewCreator: a_2<DivViewCreator>,
) {
    /**
     * The root view's dataTag is the cache key, and patch passes through as given.
     */
    fun applyPatch(rootView: Div2View, patch: String?) {
        divPatchCache.addPatch(rootView.dataTag, patch)
    }

    /**
     * Rebuilds element from the patch cached for tag, or gives null when the tag has none.
     */
    fun createPatchedElements(tag: ka.a_2, element: uc.g_2, resolver: rc.d_2): List<uc.g_2>? {
        val context = divPatchCache.patches.getOrDefault(tag, null) ?: return null
        return ElementResolver(context).expand(element, resolver)
    }
}
