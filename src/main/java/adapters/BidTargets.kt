package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.unity3d.services.banners.BannerView
import java.util.concurrent.Executor

/*
 * Parts of the mediation core that only app.dispatch.BidDispatchTask and ExtraDispatchTask name, under those names:
 * each holds just what its branch reads and calls.
 */

/** A network that records bids on its executor [a]. */
open class b3_2(@JvmField val a: Executor)

/** The Unity banner network: its placement [c], whether the screen takes a leaderboard ([d]) and its banner view [h]. */
open class u6(@JvmField val c: String, @JvmField val d: ScreenSize) {
    /**
     * Null until a banner view is set; readers must check.
     */
    @JvmField
    var h: BannerView? = null

    /**
     * A fun interface, so a lambda can supply the check.
     */
    fun interface ScreenSize {
        fun b(): Boolean
    }
}

/** Hears the Unity banner of [network] load into [fetchResult]. */
class o7_2(val fetchResult: SettableFuture<*>, val network: u6) : BannerView.IListener

/** The Meta adapter's ad of a fetch. */
open class kb_2
