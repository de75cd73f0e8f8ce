// Stand-in for DivKit's model classes under their renamed names (no registry serves DivKit), only what
// div.patch.ElementResolver calls: the element wrapper g_2 with its container kinds, each kind a plain data
// holder of the constructor the patch code copies, positionally, with its child list in one named field.
package uc

/** An element (DivKit's Div): one holder per kind, in b. */
sealed class g_2 {
    abstract val b: Base

    /** The element's common part (DivKit's DivBase). */
    fun a(): Base = b

    class b_2(override val b: q0_2) : g_2()
    class d_2(override val b: l2_2) : g_2()
    class f_2(override val b: v2_2) : g_2()
    class j_2(override val b: k4_2) : g_2()
    class n_2(override val b: q6_2) : g_2()
    class o_2(override val b: z6_2) : g_2()
}

/** The common part of every kind: the id a patch targets. */
abstract class Base(val id: String?)

/** DivKit's container (DivContainer); children in t. */
class q0_2(
    val a_6: Any?, val b_4: Any?, val c_5: Any?, val d_4: Any?, val e_4: Any?, val f_4: Any?,
    val g_4: Any?, val h: Any?, val i: Any?, val j: Any?, val k: Any?, val l: Any?,
    val m: Any?, val n: Any?, val o: Any?, val p: Any?, val q: Any?, val r: Any?,
    val s: Any?, val t: List<g_2>, val u: Any?, val v: Any?, val w: Any?, val x: Any?,
    val y: Any?, val z: Any?, @JvmField val A: Any?, @JvmField val B: Any?, @JvmField val C: Any?, @JvmField val D: Any?,
    @JvmField val E: Any?, @JvmField val F: Any?, @JvmField val G: Any?, @JvmField val H: Any?, @JvmField val I: Any?, @JvmField val J: Any?,
    @JvmField val K: Any?, @JvmField val L: Any?, @JvmField val M: Any?,
    id: String? = null,
) : Base(id)

/** DivKit's grid (DivGrid); children in t. */
class v2_2(
    val a_6: Any?, val b_4: Any?, val c_5: Any?, val d_4: Any?, val e_4: Any?, val f: Any?,
    val g: Any?, val h: Any?, val i: Any?, val j: Any?, val k: Any?, val l: Any?,
    val m: Any?, val n: Any?, val o: Any?, val p: Any?, val q: Any?, val r: Any?,
    val s: Any?, val t: List<g_2>, val u: Any?, val v: Any?, val w: Any?, val x: Any?,
    val y: Any?, val z: Any?, @JvmField val A: Any?, @JvmField val B: Any?, @JvmField val C: Any?, @JvmField val D: Any?,
    @JvmField val E: Any?, @JvmField val F: Any?, @JvmField val G: Any?, @JvmField val H: Any?, @JvmField val I: Any?,
    id: String? = null,
) : Base(id)

/** DivKit's gallery (DivGallery); children in r. */
class l2_2(
    val a_6: Any?, val b_4: Any?, val c_5: Any?, val d_4: Any?, val e_4: Any?, val f_4: Any?,
    val g: Any?, val h: Any?, val i: Any?, val j: Any?, val k: Any?, val l: Any?,
    val m: Any?, val n: Any?, val o: Any?, val p: Any?, val q: Any?, val r: List<g_2>,
    val s: Any?, val t: Any?, val u: Any?, val v: Any?, val w: Any?, val x: Any?,
    val y: Any?, val z: Any?, @JvmField val A: Any?, @JvmField val B: Any?, @JvmField val C: Any?, @JvmField val D: Any?,
    @JvmField val E: Any?, @JvmField val F: Any?, @JvmField val G: Any?, @JvmField val H: Any?, @JvmField val I: Any?,
    id: String? = null,
) : Base(id)

/** DivKit's pager (DivPager); children in o. */
class k4_2(
    val a_6: Any?, val b_4: Any?, val c_5: Any?, val d_4: Any?, val e: Any?, val f: Any?,
    val g: Any?, val h: Any?, val i: Any?, val j: Any?, val k: Any?, val l: Any?,
    val m: Any?, val n: Any?, val o: List<g_2>, val p: Any?, val q: Any?, val r: Any?,
    val s: Any?, val t: Any?, val u: Any?, val v: Any?, val w: Any?, val x: Any?,
    val y: Any?, val z: Any?, @JvmField val A: Any?, @JvmField val B: Any?, @JvmField val C: Any?, @JvmField val D: Any?,
    @JvmField val E: Any?, @JvmField val F: Any?,
    id: String? = null,
) : Base(id)

/** DivKit's state (DivState); its states in s. */
class q6_2(
    val a_6: Any?, val b_4: Any?, val c_5: Any?, val d_4: Any?, val e: Any?, val f: Any?,
    val g: Any?, val h: Any?, val i: Any?, val j: Any?, val k: Any?, val l: Any?,
    val m: Any?, val n: Any?, val o: Any?, val p: Any?, val q: Any?, val r: Any?,
    val s: List<q6_2.f_2>, val t: Any?, val u: Any?, val v: Any?, val w: Any?, val x: Any?,
    val y: Any?, val z: Any?, @JvmField val A: Any?, @JvmField val B: Any?, @JvmField val C: Any?, @JvmField val D: Any?,
    id: String? = null,
) : Base(id) {
    /** One state (DivState.State): its element in c. */
    class f_2(val a_6: Any?, val b: Any?, val c: g_2?, val d: Any?, val e: Any?)
}

/** DivKit's tabs (DivTabs); its items in o. */
class z6_2(
    val a_6: Any?, val b_4: Any?, val c_5: Any?, val d_4: Any?, val e_4: Any?, val f_4: Any?,
    val g_4: Any?, val h_4: Any?, val i: Any?, val j: Any?, val k: Any?, val l: Any?,
    val m: Any?, val n: Any?, val o: List<z6_2.e_2>, val p: Any?, val q: Any?, val r: Any?,
    val s: Any?, val t: Any?, val u: Any?, val v: Any?, val w: Any?, val x: Any?,
    val y: Any?, val z: Any?, @JvmField val A: Any?, @JvmField val B: Any?, @JvmField val C: Any?, @JvmField val D: Any?,
    @JvmField val E: Any?, @JvmField val F: Any?, @JvmField val G: Any?, @JvmField val H: Any?, @JvmField val I: Any?, @JvmField val J: Any?,
    id: String? = null,
) : Base(id) {
    /** One tab (DivTabs.Item): its element in a_6. */
    class e_2(val a_6: g_2, val b: Any?, val c: Any?)
}
