package div.patch

import app.factory.g_2
import app.factory.j_2
import org.junit.Assert.assertEquals
import org.junit.Test

class PatchApplierTest {

    @Test
    fun patchIsCachedUnderTheViewsDataTag() {
        val cache = PatchCache()
        val applier = PatchApplier(cache) { g_2() }
        applier.applyPatch(j_2(ka.a_2("main")), "{\"changes\":[]}")
        applier.applyPatch(j_2(ka.a_2("footer")), null)

        assertEquals("{\"changes\":[]}", cache.patches[ka.a_2("main")]?.patch)
        assertEquals(2, cache.patches.size)
    }
}
