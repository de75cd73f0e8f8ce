/*
 * Turns the outcome of an auction HTTP request into a value or an exception on the request's
 * future, reports the placement's status and records analytics events. A response is sorted by
 * HTTP code and the X-IA-Ad-Type header into a standard, programmatic, waterfall or empty result,
 * which is validated and then mapped to its own event type. An error is handled on one of two
 * paths, chosen by a_2.a. On both paths, the status report and analytics run only when
 * setException returns true. Timing, logger, placement, tracker and future all come from the
 * AuctionRequest passed in.
 */
package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a_2
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.fairbid.waterfall.auction.AuctionBodyParseException
import com.fyber.fairbid.waterfall.auction.AuctionResponseException
import org.json.JSONException
import java.net.HttpURLConnection
import java.util.concurrent.TimeoutException

/**
 * responseHandler supplies the status code and error message for failure reports,
 * programmaticNetworkInfoList goes only to PMNAd.a, and timeoutSeconds is used only in the timeout
 * log and event.
 */
class AuctionResponseCallback(
        val request: AuctionRequest,
        val responseHandler: ResponseHandler,
        val programmaticNetworkInfoList: List<ProgrammaticNetwork>,
        val timeoutSeconds: Int
) : SettableFuture.Listener<AuctionHttpResponse> {

    /**
     * The response and error checks are independent, so a call with both runs both branches, and a
     * call with neither reaches the failure report at the end.
     */
    override fun onComplete(response: AuctionHttpResponse?, error: Throwable?) {
        val now = System.currentTimeMillis()
        // Elapsed time since request.startTime, taken against System.currentTimeMillis(); for
        // example, a start of 1000 and now of 1350 give 350.
        val latency = now - request.startTime
        val fallback = request.fallback
        val mediationRequest = request.mediationRequest
        val adUnit = request.adUnit
        val analyticsTracker = request.analyticsTracker
        var auctionResult: AuctionResult
        // Never reassigned in this method, so every reportStatus(placement.id, status) call below
        // reports ERROR.
        var status: AuctionStatus = AuctionStatus.ERROR
        // Stays empty and serves as the fallback text when an exception carries no message.
        var errorMessage = ""
        val logger = request.logger
        val settableFuture = request.future
        val placement = request.placement

        if (response != null) {
            // Every response, including a 204, is tracked with its latency and HTTP code before
            // its body is read.
            analyticsTracker.trackRequest(mediationRequest, adUnit, latency, response.code, fallback)
            val adHelper = analyticsTracker.adHelper
            val config = analyticsTracker.config
            val eventTracker = analyticsTracker.eventFactory
            when (response.code) {
                // A 204 counts as no fill: it reports NO_FILL, tracks a NO_FILL event carrying the
                // fallback flag, and completes the future normally with a NoFillEvent rather than
                // an exception.
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    AuctionRequest.reportStatus(placement.id, AuctionStatus.NO_FILL)
                    logger.log("Request success - returned `no fill` response - 204")
                    val event = analyticsTracker.createEvent(eventTracker.create(AnalyticsTracker.NO_FILL), placement.adType, placement.id)
                    event.mediationInfo = AnalyticsTracker.requestInfo(mediationRequest)
                    event.adUnitInfo = AdUnitInfo(adUnit.id)
                    event.sessionInfo = config.sessionInfo()
                    event.params["fallback"] = fallback
                    EventUtils.track(adHelper, event, event, false)
                    settableFuture.set(
                            NoFillEvent(
                                    request.startTime,
                                    now
                            )
                    )
                }
                else -> {

                    val responseBody = response.body
                    // A body of length 0 skips classification and ends in the empty-response
                    // branch further down, even for a successful status code.
                    if (responseBody.length() > 0) {
                        logger.logFormatted("Request success - returned status code -> %d - response -> %s", response.code, responseBody.toString())
                        val headers = response.headers
                        // A missing, empty or non-numeric header becomes null, which the mapping
                        // below turns into type 4.
                        val type = headers["X-IA-Ad-Type"]?.takeIf { it.isNotEmpty() }?.toIntOrNull()
                        // Maps header codes to result types: 4, 6, 8 and 15 give 3, 11 gives 1, 14
                        // gives 2, and anything else gives 4. For example, a header of "11" yields
                        // a Programmatic result.
                        val adType = when (type) {
                            4, 6, 8 -> 3
                            11 -> 1
                            14 -> 2
                            15 -> 3
                            else -> 4
                        }
                        // The header is parsed as a Long, or null when absent or non-numeric, and
                        // passed unchanged to every non-empty result.
                        val isFeatureFlagControlled = headers["X-IA-SESSION-TIMEOUT"]?.toLongOrNull()

                        // Tracking URLs come from the top-level impression, click and completion
                        // keys; a missing key takes optString's default.
                        val resultData = responseBody.run {
                            TrackingUrls(
                                    impression = optString("impression"),
                                    click = optString("click"),
                                    completion = optString("completion")
                            )
                        }
                        // The price is read from auction.pricing_value, with 0.0 when that value
                        // is absent or not a number.
                        val price = Utils.getJSONEntryOrEmpty(responseBody, "auction").optDouble("pricing_value", 0.0)
                        // A type 2 result carries no ad, auction or markup data; only types 1 and
                        // 3 read those below.
                        auctionResult = if (adType == 2) {
                            AuctionResult.Standard(
                                    trackingUrls = resultData,
                                    pricingValue = price,
                                    adType = adType,
                                    headers = headers,
                                    isFeatureFlagControlled = isFeatureFlagControlled,
                                    eventReceivedAt = System.currentTimeMillis()
                            )
                        } else {
                            // Records only whether an "ad" key exists, independently of the markup
                            // string read next, which defaults to "".
                            val hasAd = responseBody.has("ad")
                            val auction = responseBody.optJSONObject("auction")
                            val adId = Utils.getJSONEntryOrEmpty(responseBody, "ad").optString("markup", "")
                            // After the mapping above, the only type that reaches else here is 4,
                            // which gives an Empty result holding just a timestamp.
                            when (adType) {
                                1 -> {
                                    val pmn = Utils.getJSONEntryOrEmpty(responseBody, "pmn")
                                    AuctionResult.Programmatic(
                                    trackingUrls = resultData,
                                    pmn = pmn,
                                    pricingValue = price,
                                    hasAd = hasAd,
                                    auction = auction,
                                    adType = adType, adId = adId,
                                    headers = headers,
                                    isFeatureFlagControlled = isFeatureFlagControlled,
                                    eventReceivedAt = System.currentTimeMillis()
                                )}
                                3 -> {

                                    // The waterfall ids come from response headers, and any of
                                    // them is null when its header is missing.
                                    val adDomain = headers["X-IA-Adomain"]
                                    val creativeId = headers["X-IA-Creative-ID"]
                                    val campaignId = headers["X-IA-Campaign-ID"]
                                    val adNetworkId = headers["X-IA-AdNetwork"]
                                    AuctionResult.Waterfall(
                                    trackingUrls = resultData,
                                    adDomain = adDomain, creativeId = creativeId, campaignId = campaignId, adNetworkId = adNetworkId,
                                    pricingValue = price,
                                    hasAd = hasAd,
                                    auction = auction,
                                    adType = adType, adId = adId,
                                    headers = headers,
                                    isFeatureFlagControlled = isFeatureFlagControlled,
                                    eventReceivedAt = System.currentTimeMillis()
                                )}
                                else -> AuctionResult.Empty(System.currentTimeMillis())//unknown
                            }
                        }
                        // The outcome of validate() decides between the failure path and the fill
                        // path.
                        val auctionValidationResult = auctionResult.validate()
                        if (!auctionValidationResult.isValid) {
                            // Reports ERROR, then sends an analytics report chosen by the result's
                            // own type().
                            AuctionRequest.reportStatus(placement.id, status)
                            val type = auctionResult.type()
                            // validate() runs a second time to obtain the message used in
                            // analytics, while the future gets the message from the first call.
                            val result = auctionResult.validate()
                            // result types: 1 programmatic, 3 waterfall, 4 unrecognised ad type
                            when (type) {
                                1 -> analyticsTracker.reportAuctionResultFailure(
                                        request.placement,
                                        request.adUnit,
                                        request.mediationRequest,
                                        auctionResult,
                                        result.errorMessage
                                )
                                // Of these reports, only the waterfall one includes the fallback
                                // flag.
                                3 -> analyticsTracker.reportFailureWithFallback(
                                        request.placement,
                                        request.adUnit,
                                        request.mediationRequest,
                                        auctionResult,
                                        result.errorMessage,
                                        request.fallback
                                )
                                // An unrecognised type is logged to analytics as no fill, yet the
                                // future still fails with a validation error. Type 2 has no
                                // branch, so an invalid standard result fails the future without
                                // any analytics report.
                                4 -> analyticsTracker.reportNoFill(placement, adUnit, mediationRequest)
                            }
                            // The future fails with the first validation message, whatever the
                            // result type.
                            settableFuture.setException(
                                    AuctionFailure.Validation(
                                            auctionValidationResult.errorMessage
                                    )
                            )
                        } else {
                            // A fresh timestamp, separate from the one stored in auctionResult,
                            // serves as the received time for the events built below.
                            val eventReceivedAt = System.currentTimeMillis()
                            // FILL is reported before the type branch, so it stands even when
                            // building the programmatic ad throws.
                            AuctionRequest.reportStatus(placement.id, AuctionStatus.FILL)
                            when (auctionResult.type()) {
                                1 -> {
                                    try {
                                        val pmn = auctionResult.pmn
                                        val adMarkup = auctionResult.adId
                                        val pricingValue = auctionResult.pricingValue
                                        // The markup, pmn object, price and network list go to
                                        // PMNAd.a. A JSONException from here becomes a ParseError,
                                        // and any other exception becomes a Generic failure.
                                        val ad = PMNAd.a(adMarkup, pmn, pricingValue, programmaticNetworkInfoList)
                                        settableFuture.set(
                                                ProgrammaticEvent(
                                                        ad,
                                                        request.programmaticContext,
                                                        request.startTime,
                                                        eventReceivedAt,
                                                        auctionResult
                                                )
                                        )
                                    } catch (e: JSONException) {
                                        // JSONException is caught before Exception, so parse
                                        // problems are reported with a fixed message instead of
                                        // the exception's own.
                                        analyticsTracker.reportAuctionResultFailure(
                                                request.placement,
                                                request.adUnit,
                                                request.mediationRequest,
                                                auctionResult,
                                                "There was a problem parsing the json for a programmatic response"
                                        )
                                        settableFuture.setException(
                                                AuctionFailure.ParseError()
                                        )
                                    } catch (e: Exception) {
                                        // A null exception message becomes empty, and the same
                                        // text goes to both the report and the failure.
                                        val message = e.message ?: ""
                                        analyticsTracker.reportAuctionResultFailure(
                                                request.placement,
                                                request.adUnit,
                                                request.mediationRequest,
                                                auctionResult,
                                                message
                                        )
                                        settableFuture.setException(
                                                AuctionFailure.Generic(
                                                       message
                                                )
                                        )
                                    }
                                }
                                3 -> {
                                    // Waterfall results hand on the untouched body and headers
                                    // together with the price, and no analytics event is tracked
                                    // for them here.
                                    val event = ResultEvent(
                                            result = RawAuctionResponse(
                                                    responseBody,
                                                    headers,
                                                    auctionResult.pricingValue
                                            ),
                                            startTime = request.startTime,
                                            eventReceivedAt = eventReceivedAt,
                                            auctionResult = auctionResult
                                    )
                                    settableFuture.set(event)
                                }
                                2 -> {
                                    // Unlike the no-fill event, this event gets mediation, ad unit
                                    // and session info but no fallback flag.
                                    val event = analyticsTracker.createEvent(eventTracker.create(78), placement.adType, placement.id)
                                    event.mediationInfo = AnalyticsTracker.requestInfo(mediationRequest)
                                    event.adUnitInfo = AdUnitInfo(adUnit.id)
                                    event.sessionInfo = config.sessionInfo()
                                    EventUtils.track(adHelper, event, event, false)
                                    // The request start becomes the creation timestamp and the
                                    // receive time becomes the expiration timestamp, and the
                                    // callback gets the same two values.
                                    settableFuture.set(
                                            TimedTrackingEvent(
                                                    trackingUrls = auctionResult.timedTrackingUrls,
                                                    creationTimestamp = request.startTime,
                                                    expirationTimestamp = eventReceivedAt,
                                                    callback = TrackingCallback(request.startTime, eventReceivedAt)
                                            )
                                    )
                                }
                            }
                        }
                    } else {
                        // Analytics records an empty body as no fill, while the future fails with
                        // AuctionFailure.Empty carrying responseHandler's error message, or an
                        // empty message when there is none.
                        analyticsTracker.reportNoFill(placement, adUnit, mediationRequest)
                        logger.logFormatted("Request finish - returned status code -> %s - empty response", response.code)
                        settableFuture.setException(
                                AuctionFailure.Empty(
                                       responseHandler.errorMessage ?: ""
                                )
                        )
                    }
                }
            }
        }

        if (error != null) {
            // When a_2.a(error) is true the error takes the timeout path; every other error takes
            // the generic path below.
            if (a_2.a(error)) {
                logger.log("Auction request timed out after $timeoutSeconds seconds")

                // The error's cause is used as the TimeoutException when present; otherwise a new
                // one is created from the error's message.
                val timeoutException = error.cause?.run { this as TimeoutException } ?: TimeoutException(error.message)
                // The TIMEOUT status and the timeout event follow only when this setException
                // returns true.
                if (settableFuture.setException(AuctionFailure.Timeout(timeoutException))) {
                    AuctionRequest.reportStatus(placement.id, AuctionStatus.TIMEOUT)
                    val adType = mediationRequest.adType
                    val event = AnalyticsEventFactory.create(
                            (adType),
                            mediationRequest,
                            analyticsTracker,
                            analyticsTracker.eventFactory.create(52),
                            (adType)
                    )
                    event.mediationInfo = AnalyticsTracker.requestInfo(mediationRequest)
                    event.adUnitInfo = AdUnitInfo(
                            adUnit.id
                    )
                    event.sessionInfo = analyticsTracker.config.sessionInfo()
                    // The event records the configured timeout in seconds next to the measured
                    // latency and the fallback flag.
                    event.params["auction_request_timeout"] = timeoutSeconds
                    event.params["latency"] = latency
                    event.params["fallback"] = fallback
                    EventUtils.track(analyticsTracker.adHelper, event, event, false)
                }
            } else {
                logger.logFormatted("Auction - exception performing the request %s", error.localizedMessage)
                // The future fails with AuctionFailure.from(error), and status and analytics
                // follow only when that call returns true.
                if (settableFuture.setException(
                                AuctionFailure.from(
                                       error
                                )
                        )
                ) {
                    // Reports ERROR, because status is never changed in this method.
                    AuctionRequest.reportStatus(placement.id, status)
                    val cause = error.cause
                    // The report depends on the cause. An AuctionResponseException passes its own
                    // c value and message, while any other cause uses responseHandler's statusCode
                    // and the error's message, with errorMessage as the fallback.
                    when (cause) {
                        is AuctionResponseException -> analyticsTracker.reportFailure(
                                request.placement,
                                request.adUnit,
                                request.mediationRequest,
                                request.startTime,
                                cause.c,
                                cause.message ?: errorMessage,
                                request.fallback
                        )
                        is AuctionBodyParseException -> run {
                            // A body parse failure is still tracked as a completed request with
                            // cause.c and then reported as no fill, not as a failure.
                            analyticsTracker.trackRequest(request.mediationRequest, request.adUnit, latency, cause.c, request.fallback)
                            analyticsTracker.reportNoFill(placement, adUnit, mediationRequest)
                        }
                        else -> analyticsTracker.reportFailure(
                                request.placement,
                                request.adUnit,
                                request.mediationRequest,
                                request.startTime,
                                responseHandler.statusCode,
                                error.message ?: errorMessage,
                                request.fallback
                        )
                    }
                }
            }
        }

        // With neither a response nor an error, only an analytics failure is sent, built from
        // responseHandler, whose error message is asserted non-null. The future is not completed
        // in this branch.
        if (response == null && error == null) {
            analyticsTracker.reportFailure(
                    request.placement,
                    request.adUnit,
                    request.mediationRequest,
                    request.startTime,
                    responseHandler.statusCode,
                    responseHandler.errorMessage!!,
                    request.fallback
            )
        }
    }
}
