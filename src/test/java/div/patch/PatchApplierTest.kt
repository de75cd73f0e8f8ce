/*
 * Tests PatchApplier against a PatchCache: applyPatch stores the patch text under the tag of the
 * view's data, and createPatchedElements returns null for a tag with no patch, otherwise a rebuilt
 * copy of the given element tree. The helpers build elements with nearly every constructor
 * argument null, setting only a string and a child list.
 */
package div.patch

import app.factory.Div2View
import app.factory.DivViewCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test

class PatchApplierTest {

    @Test
    fun patchIsCachedUnderTheViewsDataTag() {
        val cache = PatchCache()
        val applier = PatchApplier(cache) { DivViewCreator() }
        applier.applyPatch(Div2View(ka.a_2("main")), "{\"changes\":[]}")
        // A null patch still takes a cache entry, which is why the size is 2.
        applier.applyPatch(Div2View(ka.a_2("footer")), null)

        assertEquals("{\"changes\":[]}", cache.patches[ka.a_2("main")]?.patch)
        assertEquals(2, cache.patches.size)
    }

    @Test
    fun cachedPatchRebuildsContainerAndStateChildren() {
        val cache = PatchCache()
        val applier = PatchApplier(cache) { DivViewCreator() }
        val tag = ka.a_2("main")
        val text = uc.g_2.j_2(pager(emptyList()))
        val inner = uc.g_2.b_2(container(listOf(text)))
        val root = uc.g_2.b_2(container(listOf(inner, text)))
        val resolver = views.ExpressionResolver()

        // Before any patch exists for the tag nothing is built.
        assertNull(applier.createPatchedElements(tag, root, resolver))
        applier.applyPatch(Div2View(tag), "{\"changes\":[]}")
        val patched = applier.createPatchedElements(tag, root, resolver)!!.single() as uc.g_2.b_2

        // Even with an empty change list the root and its container children come back as new
        // objects, while the string "s" and the child counts are kept.
        assertNotSame(root, patched)
        assertEquals("s", patched.b.s)
        val children = patched.b.t
        assertEquals(2, children.size)
        assertNotSame(inner, children[0])
        assertEquals(1, (children[0] as uc.g_2.b_2).b.t.size)
        assertEquals(0, ((children[1] as uc.g_2.j_2).b.o).size)

        val state = uc.g_2.n_2(uc.q6_2(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            listOf(uc.q6_2.f_2("a", null, inner, null, null), uc.q6_2.f_2("b", null, null, null, null)),
            null, null, null, null, null, null, null, null, null, null, null,
        ))
        // The two state items come back in order with "a" and "b" intact, and the one holding
        // inner gets a copy of it rather than the same object.
        val items = (applier.createPatchedElements(tag, state, resolver)!!.single() as uc.g_2.n_2).b.s
        assertEquals(listOf("a", "b"), items.map { it.a_6 })
        assertNotSame(inner, items[0].c)
    }

    private fun container(children: List<uc.g_2>) = uc.q0_2(
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        "s", children, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null,
    )

    private fun pager(children: List<uc.g_2>) = uc.k4_2(
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, children,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    )
}
