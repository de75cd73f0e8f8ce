// Stand-in for the FairBid mediation core's fetch result (com.fyber.fairbid.common.lifecycle), which is not
// used here: the outcome of one fetch, a success at a time or its failure.
package com.fyber.fairbid.common.lifecycle;

import kotlin.jvm.functions.Function0;

public class FetchResult {
    private final long fetchedAt;
    private final FetchFailure fetchFailure;

    public FetchResult(long fetchedAt, FetchFailure fetchFailure) {
        this.fetchedAt = fetchedAt;
        this.fetchFailure = fetchFailure;
    }

    public long getFetchedAt() {
        return fetchedAt;
    }

    public FetchFailure getFetchFailure() {
        return fetchFailure;
    }

    public boolean isSuccess() {
        return fetchFailure == null;
    }

    public static class Factory {
        private final Function0<Long> clock;

        public Factory() {
            this(System::currentTimeMillis);
        }

        public Factory(Function0<Long> clock) {
            this.clock = clock;
        }

        public FetchResult getSuccess() {
            return new FetchResult(clock.invoke(), null);
        }

        public FetchResult getFailure(FetchFailure failure) {
            return new FetchResult(clock.invoke(), failure);
        }
    }

    public static class a_2 extends Factory {
    }
}
