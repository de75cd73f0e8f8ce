package adapters

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import com.fyber.fairbid.internal.ServiceLocator
import org.json.JSONObject

/*
 * Parts of the mediation core that only the merged callback classes (com.applovin.exoplayer2.*)
 * name, under those names: each holds just what its branch reads and calls.
 */

/** A mediation request: the networks it asks [f] and its parameters [k]. */
class za_2 {
    /**
     * Null counts as no networks; ph_2.d reads it as an empty list.
     */
    @JvmField
    var f: List<*>? = null

    @JvmField
    val k = JSONObject()
}

/** A network of a request; [a] is its name. */
open class qg_2(private val name: String) {
    /**
     * Returns the name given at construction.
     */
    fun a(): String = name
}

/** Picks the networks of a request. */
object ph_2 {
    /**
     * The networks that are named (not null); on a retry ([retry]) only the ones that are
     * networks of a request.
     */
    @JvmStatic
    fun d(networks: List<*>?, repository: AdapterStatusRepository, retry: Boolean): List<*> =
        networks.orEmpty().filter { it != null && (!retry || it is qg_2) }
}

/** The owner that sends a request through its runner [f]. */
class nf_2(@JvmField val f: Any?)

/** Retries the networks that failed to start; [e] schedules the next try. */
open class nc_2 {
    @JvmField
    var retries = 0

    open fun e() {
        // Each call only adds one to the count of tries.
        retries++
    }
}

/** The start-fail retry manager of the mediation. */
class wg_2 : nc_2()

/** The Vungle adapter's load callback. */
class j2_2

/** The owner of a banner view that is attached to an activity. */
class g1_2

/** The request log [d] and the request sender [b] of the auction. */
class t0_2(@JvmField val d: RequestLog, @JvmField val b: RequestSender) {
    /**
     * Both are fun interfaces, so lambdas can stand in.
     */
    fun interface RequestLog {
        fun a(request: za_2)
    }

    fun interface RequestSender {
        fun d(request: za_2, handler: w_2)
    }
}

/** What a request's answer is handed to. */
open class w_2

/** The callback of a bid record. */
open class ci

/** A task of the mediation; the future is set after it has run. */
open class ub_2(private val work: Runnable) {
    /**
     * Runs the work on the calling thread.
     */
    fun run() = work.run()
}

/** Hears a placement's display result; [c] and [d] hold the banner listeners told of a request's start. */
open class r8_2(
    @JvmField val c: ServiceLocator.Instance.BannerListeners = ServiceLocator.instance.j(),
    @JvmField val d: ServiceLocator.Instance.BannerListeners = ServiceLocator.instance.j(),
) {
    /**
     * Does nothing by default; subclasses override it to react.
     */
    open fun a(placementId: Int, result: DisplayResult) {}
}
