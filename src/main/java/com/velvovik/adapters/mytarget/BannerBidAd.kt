/*
 * Loads a myTarget banner view for a numeric slot from the bid's id. It relays the load, no-ad,
 * show and click callbacks to the banner agent's reporting methods. The view is the agent's view
 * from the moment it is created, and disposeAd destroys it through destroyMainThread.
 */
package com.velvovik.adapters.mytarget

import android.view.View
import com.my.target.ads.MyTargetView
import com.velvovik.mediation.MediationBannerAgent

/**
 * A myTarget banner made for a winning bid: loaded by the bid's id on the main thread.
 */
internal class BannerBidAd(private val slotId: Int, private val bid: MyTargetBidAd) :
    MediationBannerAgent(slotId.toString(), false), MyTargetView.MyTargetViewListener {

    private var adView: MyTargetView? = null

    override val view: View?
        get() = adView

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val banner = MyTargetView(contextService.getContext())
        banner.slotId = slotId
        banner.listener = this
        // adView is set before loading starts, so view returns the banner even before onLoad
        // arrives.
        adView = banner
        banner.loadFromBid(bid.getBidId())
    }

    override fun onLoad(view: MyTargetView) = onAdLoaded()

    override fun onNoAd(reason: String, view: MyTargetView) = onAdFailedToLoad(reason, 3)

    override fun onShow(view: MyTargetView) = onAdShown()

    override fun onClick(view: MyTargetView) = onAdClicked()

    override fun onDestroyMainThread(target: Any) {
        (target as? MyTargetView)?.destroy()
    }

    override fun disposeAd() {
        destroyMainThread(adView)
        adView = null
    }
}
