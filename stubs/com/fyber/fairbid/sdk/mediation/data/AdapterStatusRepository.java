// Stand-in for the FairBid SDK's adapter status repository (com.fyber.fairbid.sdk.mediation.data),
// which can't be had here: the comparison helper that ValueComparator calls, and whether the statuses are known.
package com.fyber.fairbid.sdk.mediation.data;

import kotlin.jvm.functions.Function2;

public class AdapterStatusRepository {
    /** Set once the networks' adapter statuses are known. */
    public final com.fyber.fairbid.common.concurrency.SettableFuture<Boolean> ready = com.fyber.fairbid.common.concurrency.SettableFuture.create();

    /** The adapters' statuses arrived (the core's own lambda body). */
    public static void a(AdapterStatusRepository repository, java.util.List<?> statuses, Throwable error) {
    }

    /** Orders two values with the given comparison. */
    public static int a(Function2<Object, Object, Integer> comparison, Object left, Object right) {
        return comparison.invoke(left, right);
    }
}
