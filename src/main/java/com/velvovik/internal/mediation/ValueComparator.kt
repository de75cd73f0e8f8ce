/*
 * Comparator where kind 0 applies the function directly. Any other kind passes the function and
 * both values to AdapterStatusRepository.a.
 */
package com.velvovik.internal.mediation

import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import java.util.Comparator

internal class ValueComparator(
    private val kind: Int,
    private val function: (Any?, Any?) -> Int
) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        return when (kind) {
            0 -> function(left, right)
            else -> AdapterStatusRepository.a(function, left, right)
        }
    }

}
