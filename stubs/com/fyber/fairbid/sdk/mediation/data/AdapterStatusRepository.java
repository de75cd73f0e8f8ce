// Stand-in for the FairBid SDK's adapter status repository (com.fyber.fairbid.sdk.mediation.data),
// which can't be had here: only the comparison helper that ValueComparator calls.
package com.fyber.fairbid.sdk.mediation.data;

import kotlin.jvm.functions.Function2;

public class AdapterStatusRepository {
    /** Orders two values with the given comparison. */
    public static int a(Function2<Object, Object, Integer> comparison, Object left, Object right) {
        return comparison.invoke(left, right);
    }
}
