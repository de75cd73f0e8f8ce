// Stand-in for the FairBid SDK's activity provider interface (com.fyber.fairbid.internal), which
// can't be had here: the DT Exchange adapter's DtActivityProvider implements it and calls nothing.
package com.fyber.fairbid.internal;

public interface ActivityProvider {
}
