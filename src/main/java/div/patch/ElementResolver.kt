/*
 * Rebuilds a g_2 element tree from the top down and builds new wrapper objects rather than
 * changing the input. expand matches the element's subtype, copies the wrapped object's fields in
 * constructor order and swaps one child collection for its recursively expanded form. expandAll
 * runs expand over a list and flattens the results, and the list-based cases recurse through it.
 * The resolver is only handed down through the recursion.
 */
package div.patch

import rc.d_2
import uc.g_2
import uc.k4_2
import uc.l2_2
import uc.q0_2
import uc.q6_2
import uc.v2_2
import uc.z6_2

internal class ElementResolver(val context: ViewContext) {

    /**
     * For every input that does not throw, this returns a one-element list holding either a
     * rebuilt copy or the element itself. The List return type lets expandAll flatten the results
     * with flatMapTo.
     */
    fun expand(element: g_2, resolver: d_2): List<g_2> {
        // The id is checked before the subtype match, so the check applies to unmatched elements
        // as well as to the rebuilt ones.
        val id = element.a().id
        if (id != null) {
            // An element carrying an id always fails here
            throw NullPointerException()
        }

        // Each branch builds a new wrapper of the same subtype around a new inner object. Only the
        // child collection differs from the input, and every other field is passed through
        // unchanged in constructor order, so omitting or reordering one argument would shift every
        // later value.
        val result = when (element) {
            is g_2.b_2 -> {
                // For g_2.b_2 the children sit in field t, the twentieth of 39 arguments. The
                // children are expanded as an argument before q0_2 is built, so the rebuild is
                // depth-first.
                val div = element.b
                g_2.b_2(
                    q0_2(
                        div.a_6,
                        div.b_4,
                        div.c_5,
                        div.d_4,
                        div.e_4,
                        div.f_4,
                        div.g_4,
                        div.h,
                        div.i,
                        div.j,
                        div.k,
                        div.l,
                        div.m,
                        div.n,
                        div.o,
                        div.p,
                        div.q,
                        div.r,
                        div.s,
                        expandAll(div.t, resolver),
                        div.u,
                        div.v,
                        div.w,
                        div.x,
                        div.y,
                        div.z,
                        div.A,
                        div.B,
                        div.C,
                        div.D,
                        div.E,
                        div.F,
                        div.G,
                        div.H,
                        div.I,
                        div.J,
                        div.K,
                        div.L,
                        div.M
                    )
                )
            }

            is g_2.f_2 -> {
                // This branch has the same shape for v2_2: field t is expanded in the twentieth
                // slot of 35 arguments.
                val div = element.b
                g_2.f_2(
                    v2_2(
                        div.a_6,
                        div.b_4,
                        div.c_5,
                        div.d_4,
                        div.e_4,
                        div.f,
                        div.g,
                        div.h,
                        div.i,
                        div.j,
                        div.k,
                        div.l,
                        div.m,
                        div.n,
                        div.o,
                        div.p,
                        div.q,
                        div.r,
                        div.s,
                        expandAll(div.t, resolver),
                        div.u,
                        div.v,
                        div.w,
                        div.x,
                        div.y,
                        div.z,
                        div.A,
                        div.B,
                        div.C,
                        div.D,
                        div.E,
                        div.F,
                        div.G,
                        div.H,
                        div.I
                    )
                )
            }

            is g_2.d_2 -> {
                // Here the child list is field r, the eighteenth argument of l2_2, not t. Each
                // case has its own position for the children, and the expanded list must stay in
                // that slot.
                val div = element.b
                g_2.d_2(
                    l2_2(
                        div.a_6,
                        div.b_4,
                        div.c_5,
                        div.d_4,
                        div.e_4,
                        div.f_4,
                        div.g,
                        div.h,
                        div.i,
                        div.j,
                        div.k,
                        div.l,
                        div.m,
                        div.n,
                        div.o,
                        div.p,
                        div.q,
                        expandAll(div.r, resolver),
                        div.s,
                        div.t,
                        div.u,
                        div.v,
                        div.w,
                        div.x,
                        div.y,
                        div.z,
                        div.A,
                        div.B,
                        div.C,
                        div.D,
                        div.E,
                        div.F,
                        div.G,
                        div.H,
                        div.I
                    )
                )
            }

            is g_2.j_2 -> {
                // k4_2 takes its children as field o, the fifteenth of 32 arguments.
                val div = element.b
                g_2.j_2(
                    k4_2(
                        div.a_6,
                        div.b_4,
                        div.c_5,
                        div.d_4,
                        div.e,
                        div.f,
                        div.g,
                        div.h,
                        div.i,
                        div.j,
                        div.k,
                        div.l,
                        div.m,
                        div.n,
                        expandAll(div.o, resolver),
                        div.p,
                        div.q,
                        div.r,
                        div.s,
                        div.t,
                        div.u,
                        div.v,
                        div.w,
                        div.x,
                        div.y,
                        div.z,
                        div.A,
                        div.B,
                        div.C,
                        div.D,
                        div.E,
                        div.F
                    )
                )
            }

            is g_2.n_2 -> {
                // This case has no plain element list. Each item in field s may hold an optional
                // element in c, which is expanded on its own and then rewrapped.
                val div = element.b
                val groupItems = div.s.map { item ->
                    val child = item.c?.a()?.id
                    // An item whose element has an id fails in the same way as the top-level
                    // check, before that item is expanded.
                    if (child != null) {
                        throw NullPointerException()
                    }

                    // When c is null, expanded stays null and the item is kept unchanged.
                    val expanded = item.c?.let { expand(it, resolver) }
                    // expand yields exactly one element unless it throws, so the size check always
                    // passes for a non-null c. The else branch is reached only when c is null.
                    val newDiv = if (expanded != null && expanded.size == 1) {
                        // The new item takes item.a_6, item.b, the expanded element, item.d and
                        // item.e, so the expanded element fills the third slot where c was.
                        q6_2.f_2(item.a_6, item.b, expanded[0], item.d, item.e)
                    } else {
                        item
                    }
                    newDiv
                }
                // The rebuilt item list goes into the nineteenth of 30 arguments, the slot where
                // field s was.
                g_2.n_2(
                    q6_2(
                        div.a_6,
                        div.b_4,
                        div.c_5,
                        div.d_4,
                        div.e,
                        div.f,
                        div.g,
                        div.h,
                        div.i,
                        div.j,
                        div.k,
                        div.l,
                        div.m,
                        div.n,
                        div.o,
                        div.p,
                        div.q,
                        div.r,
                        groupItems,
                        div.t,
                        div.u,
                        div.v,
                        div.w,
                        div.x,
                        div.y,
                        div.z,
                        div.A,
                        div.B,
                        div.C,
                        div.D
                    )
                )
            }

            is g_2.o_2 -> {
                // For g_2.o_2, each item's a_6 is passed to expand with no null check, and the
                // results are collected in input order.
                val newItems = mutableListOf<z6_2.e_2>().also {
                    element.b.o.forEach { item ->
                        val list = expand(item.a_6, resolver)
                        // As above, list.size is 1 for any call that returns. Each item is
                        // therefore rewrapped as z6_2.e_2, with the new element first and b and c
                        // kept.
                        val newItem = if (list.size == 1) {
                            z6_2.e_2(list[0], item.b, item.c)
                        } else {
                            item
                        }
                        it.add(newItem)
                    }
                }
                // newItems takes slot fifteen of 36, where field o was, and every other argument
                // is read directly from element.b.
                g_2.o_2(
                    z6_2(
                        element.b.a_6, element.b.b_4, element.b.c_5, element.b.d_4, element.b.e_4, element.b.f_4, element.b.g_4,
                        element.b.h_4, element.b.i, element.b.j, element.b.k, element.b.l, element.b.m, element.b.n, newItems, element.b.p,
                        element.b.q, element.b.r, element.b.s, element.b.t, element.b.u, element.b.v, element.b.w, element.b.x, element.b.y, element.b.z,
                        element.b.A, element.b.B, element.b.C, element.b.D, element.b.E, element.b.F, element.b.G, element.b.H, element.b.I, element.b.J
                    )
                )
            }

            else -> element
        }

        // Wrapping the result in a list gives every branch one return shape, including the
        // fallback that returns the element unchanged.
        return listOf(result)
    }

    /**
     * Builds a new ArrayList in input order. Each element adds exactly one entry, so the output is
     * the same size as the input, and an empty input gives an empty list.
     */
    fun expandAll(list: List<g_2>, resolver: d_2): ArrayList<g_2> {
        return list.flatMapTo(ArrayList()) { expand(it, resolver) }
    }
}
