/*
 * Models analytics events and the tracker that fills and sends them. Each report method funnels
 * into the private send, which creates an event by id, stamps ad type and placement id when a
 * placement is given, attaches ad unit, request info and session info, merges the call's params
 * and hands the event to EventSender. Here the sender only appends events, in arrival order, to a
 * list that other threads can read. The placement data types are one class under type aliases, and
 * extension properties give its single flag other names.
 */
package adapters

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import java.util.concurrent.CopyOnWriteArrayList

/** One analytics event: its id and what the SDK attaches to it. */
class AnalyticsEvent(val id: Int) {
    /**
     * Set together with placementId by AnalyticsTracker.createEvent; stays null for events sent
     * without a placement, such as those of trackRequest and reportFallback.
     */
    var adType: Constants.AdType? = null
    var placementId: Int? = null
    var mediationInfo: Map<String, Any?>? = null
    var adUnitInfo: AdUnitInfo? = null
    var sessionInfo: Map<String, Any?>? = null
    var network: NetworkInfo? = null
    /**
     * Another name for network: reading or writing details reads or writes the same field.
     */
    var details: NetworkNameDetails?
        get() = network
        set(value) { network = value }
    var adapterInfo: AdapterInstanceInfo? = null
    var placementData: PlacementEventData? = null
    var placementParams: PlacementParams? = null
    var instanceDetails: AdInstanceDetails? = null
    /**
     * Report-specific values, filled from the map given to the tracker's send.
     */
    val params = HashMap<String, Any?>()
    val customData = HashMap<String, Any?>()
    val customParams = HashMap<String, Any?>()
}

/**
 * create and createEvent behave the same: each returns a new event with the given id and nothing
 * else set.
 */
class AnalyticsEventFactory {
    fun create(id: Int) = AnalyticsEvent(id)
    fun createEvent(id: Int) = AnalyticsEvent(id)

    /**
     * The static create stamps the event with placementType, not adType, and with the request's
     * placement id; the event is changed in place and returned.
     */
    companion object {
        /** An event about a request of the given ad type. */
        @JvmStatic
        fun create(adType: Constants.AdType, request: MediationRequest, tracker: AnalyticsTracker, event: AnalyticsEvent, placementType: Constants.AdType): AnalyticsEvent =
            tracker.createEvent(event, placementType, request.placementId)
    }
}

/** Sends events; here it keeps each one it sent, in order. */
class EventSender {
    /**
     * CopyOnWriteArrayList lets other threads read the sent events while sends append to it.
     */
    val sent = CopyOnWriteArrayList<AnalyticsEvent>()

    fun send(event: AnalyticsEvent, immediately: Boolean) {
        sent.add(event)
    }
}

/** The session the events belong to. */
class SessionConfig(val sessionId: String, val startedAt: Long) {
    /**
     * Built anew on each call, under the keys session_id and session_start.
     */
    fun sessionInfo(): Map<String, Any?> = mapOf("session_id" to sessionId, "session_start" to startedAt)
}

/** Builds the SDK's analytics events and sends them. */
class AnalyticsTracker(val eventFactory: AnalyticsEventFactory, val eventSender: EventSender, val config: SessionConfig) {
    /** The sender the event helpers send through. */
    val adHelper: EventSender get() = eventSender

    /**
     * Changes and returns the same event, so every reference to it sees the new ad type and
     * placement id.
     */
    fun createEvent(event: AnalyticsEvent, adType: Constants.AdType, placementId: Int): AnalyticsEvent =
        event.also { it.adType = adType; it.placementId = placementId }

    fun createPlacementEvent(event: AnalyticsEvent, adType: Constants.AdType, placementId: Int) = createEvent(event, adType, placementId)

    /**
     * Placement fields are set only when placement is non-null and mediationInfo only when request
     * is non-null; params are copied into the event's own map, so later changes to the given map
     * do not reach the event.
     */
    private fun send(id: Int, placement: Placement?, adUnit: AdUnitInfo?, request: MediationRequest?, params: Map<String, Any?>) {
        val event = eventFactory.create(id)
        if (placement != null) createEvent(event, placement.adType, placement.id)
        event.adUnitInfo = adUnit
        event.mediationInfo = request?.let { requestInfo(it) }
        event.sessionInfo = config.sessionInfo()
        event.params.putAll(params)
        eventSender.send(event, false)
    }

    /**
     * No placement is passed, so this event has no ad type or placement id.
     */
    fun trackRequest(request: MediationRequest, adUnit: AdUnitConfig, latency: Long, statusCode: Int, fallback: Boolean) =
        send(REQUEST, null, AdUnitInfo(adUnit.id), request, mapOf("latency" to latency, "status_code" to statusCode, "fallback" to fallback))

    fun reportNoFill(placement: Placement, adUnit: AdUnitConfig, request: MediationRequest) =
        send(NO_FILL, placement, AdUnitInfo(adUnit.id), request, emptyMap())

    /**
     * Latency is measured here: a startTime of 1000 and a current time of 1250 give a latency of
     * 250 ms.
     */
    fun reportFailure(placement: Placement, adUnit: AdUnitConfig, request: MediationRequest, startTime: Long, statusCode: Int, message: String, fallback: Boolean) =
        send(FAILURE, placement, AdUnitInfo(adUnit.id), request,
            mapOf("latency" to System.currentTimeMillis() - startTime, "status_code" to statusCode, "error_message" to message, "fallback" to fallback))

    /**
     * Records only the error message; reportFailureWithFallback sends the same event id with the
     * fallback flag added.
     */
    fun reportAuctionResultFailure(placement: Placement, adUnit: AdUnitConfig, request: MediationRequest, result: AuctionResult, message: String?) =
        send(RESULT_FAILURE, placement, AdUnitInfo(adUnit.id), request, mapOf("error_message" to message))

    fun reportFailureWithFallback(placement: Placement, adUnit: AdUnitConfig, request: MediationRequest, result: AuctionResult, message: String?, fallback: Boolean) =
        send(RESULT_FAILURE, placement, AdUnitInfo(adUnit.id), request, mapOf("error_message" to message, "fallback" to fallback))

    /**
     * The reason is recorded by its class's simple name, such as ExchangeFallback, and the network
     * by the model's name; no placement or ad unit is attached.
     */
    fun reportFallback(networkModel: com.fyber.fairbid.mediation.display.NetworkModel, requestState: RequestState, request: MediationRequest, reason: FallbackInfo.Reason) =
        send(FALLBACK, null, null, request, mapOf("network" to networkModel.name, "reason" to reason.javaClass.simpleName))

    /**
     * Event ids given to the factory; each report method uses one of them.
     */
    companion object {
        const val FALLBACK = 20
        const val REQUEST = 16
        const val NO_FILL = 17
        const val FAILURE = 18
        const val RESULT_FAILURE = 19

        // Static, so callers without a tracker can build the same map; send also uses it for each
        // event's mediationInfo.
        @JvmStatic
        fun requestInfo(request: MediationRequest): Map<String, Any?> =
            mapOf("request_id" to request.requestId, "placement_id" to request.placementId, "ad_type" to request.adType)
    }
}

/** The analytics reporter: the same tracker. */
typealias AnalyticsReporter = AnalyticsTracker

class AdUnitInfo(val id: Int)

class NetworkInfo(val name: String)

typealias NetworkNameDetails = NetworkInfo

class AdapterInstanceInfo(val name: String, val instanceId: String)

/** A placement and ad type an event is about, with whether it is active. */
class PlacementEventData(val name: String?, val adUnit: Any?, val adType: Int, val placementId: Int, val requestId: Any?, val extra: Any?) {
    /**
     * Starts true; also read and written as enabled and success through the extension properties
     * below.
     */
    var active = true
}

/**
 * PlacementParams and AdInstanceDetails are the same class, so the enabled and success extensions
 * both change active.
 */
typealias PlacementParams = PlacementEventData
typealias AdInstanceDetails = PlacementEventData

/** The PlacementParams flag under its own name. */
var PlacementEventData.enabled: Boolean
    get() = active
    set(value) { active = value }

/** The AdInstanceDetails flag under its own name. */
var PlacementEventData.success: Boolean
    get() = active
    set(value) { active = value }
