// Stand-in for the FairBid IronSource adapter, which is not used here: only the called members.
package com.fyber.fairbid.sdk.mediation.adapter.ironsource

class IronSourceAdapter {
    companion object {
        @JvmStatic fun a(adapter: IronSourceAdapter, activity: android.app.Activity) {}
    }
}
