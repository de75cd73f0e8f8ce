/*
 * Carries three untyped values and an integer kind, and run casts the values to the types the
 * chosen branch expects before acting, so the code creating a task must pair each kind with
 * matching values. A value of the wrong type, or a null cast to a non-null type, fails only when
 * run executes, not when the task is built. Branch 1 does the most work itself: it turns a
 * Mintegral bid response into a stored bid on the loader, or into a loss notice plus a rejection.
 * Other branches forward the values to a single call or build a banner, and any kind outside 0 to
 * 9 falls to the last branch.
 */
package app.dispatch

import android.app.Activity
import com.applovin.exoplayer2.d.c0_2
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import adapters.b3_2
import adapters.ci
import adapters.FailureReason
import adapters.o7_2
import adapters.u6
import adapters.w_2
import adapters.za_2

/**
 * Runs one of several deferred calls, selected by [kind], with [target],
 * [argument] and [extra].
 */
class BidDispatchTask(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    /**
     * The three constructor values act as positional parameters whose meaning changes with kind,
     * so target, argument and extra are read in that order in every branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val self = target as QueryInterceptorDatabase
                val query = argument as q3.e_2
                val queryInterceptorProgram = extra as QueryInterceptorProgram
                query.b()
                throw NullPointerException()
            }

            1 -> {
                // Handle the bid response: parse the price, keep the bid
                // token or report a bidding failure.
                val loader = target as com.velvovik.adapters.mintegral.MintegralBidAd
                // The cast is to a nullable type, so a null response is allowed here and is
                // treated below as a failed request rather than a cast error.
                val response = argument as BidResponsed?
                val requestId = extra as String
                if (response == null) {
                    // Failure details come from a lookup keyed by requestId; that result's b and a
                    // fields are passed in that order, followed by a fixed -1.
                    val info = a0.b_2.i(requestId)
                    loader.onRequestFailed(info.b, info.a, -1)
                } else {
                    val priceText = response.price
                    val price = priceText.toDoubleOrNull()
                    if (price == null) {
                        // The response is sent its loss notice before the loader rejects the bid;
                        // the missing-token case below uses the same loss code.
                        response.sendLossNotice(loader.context, BidLossCode.bidPriceNotHighest())
                        loader.rejectBid("Price is empty or not Double: " + response.price)
                    } else {
                        val bidToken = response.bidToken
                        if (bidToken == null) {
                            response.sendLossNotice(loader.context, BidLossCode.bidPriceNotHighest())
                            loader.rejectBid("AdMarkup is empty with price: $price")
                        } else {
                            // The token goes to loader.bidManager before the bid record that also holds it
                            // is built.
                            loader.bidManager.setBidToken(bidToken)
                            // The bid record takes the response's id and currency, the parsed
                            // price and the token, with a fixed 3 as the last argument.
                            loader.bid = com.velvovik.mediation.bidding.NetworkBid(
                                response.bidId,
                                response.cur,
                                price,
                                bidToken,
                                3,
                            )
                            loader.response = response
                            // expiresAt is wall-clock time plus 600,000 ms, which is 10 minutes. For
                            // example, a current time of 1,000,000 gives 1,600,000.
                            loader.expiresAt = System.currentTimeMillis() + 600_000
                            // onRequestSuccess runs last, after bid, response and expiresAt are set, so anything it
                            // triggers sees them.
                            loader.onRequestSuccess()
                        }
                    }
                }
            }

            // The three values are forwarded unchanged to a static call, with target cast to
            // String rather than to the object acted on.
            2 -> com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor.a(
                target as String,
                argument as com.fyber.fairbid.internal.Constants.AdType,
                extra as com.fyber.fairbid.adtransparency.interceptors.MetadataStore.MetadataCallback,
            )

            3 -> {
                val network = target as x6.p_2
                val request = argument as za_2
                val responseHandler = extra as w_2
                network.d.d(request, responseHandler)
            }

            4 -> {
                val network = target as b3_2
                val activity = argument as Activity
                val callback = extra as ci
                // No work is done on this thread: network, activity and callback go into a new
                // c0_2 built with a fixed 4, which is handed to the network's executor, so the
                // work runs later on whatever thread that executor uses.
                network.a.execute(c0_2(network, activity, callback, 4))
            }

            5 -> {
                // Load a leaderboard or a standard Unity banner and keep its view.
                val network = target as u6
                val activity = argument as Activity
                val fetchResult = extra as SettableFuture<*>
                // A 728 by 90 size is chosen when network.d.b() returns true; otherwise the size
                // is 320 by 50.
                val unitySize = if (network.d.b()) {
                    UnityBannerSize(728, 90)
                } else {
                    UnityBannerSize(320, 50)
                }
                val bannerView = BannerView(activity, network.c, unitySize)
                // The listener is attached before load is called, so it is already in place for
                // anything load reports back to fetchResult.
                bannerView.setListener(o7_2(fetchResult, network))
                bannerView.load()
                // The view is stored on the network right after load starts, not when it finishes,
                // so h is set even while the load is still pending.
                network.h = bannerView
            }

            6 -> {
                // Report that the network failed to start.
                val listener = target as com.fyber.fairbid.ads.mediation.MediationStartedListener
                val network = argument as String
                val reason = extra as FailureReason
                // The network name is passed through renamedNetworks before the MediatedNetwork is
                // built, with null as its second argument; the reason's message is passed on as
                // is.
                listener.onNetworkFailedToStart(
                    com.fyber.fairbid.ads.mediation.MediatedNetwork(
                        com.fyber.fairbid.ads.mediation.MediatedNetworkKt.renamedNetworks(
                            network
                        ), null
                    ),
                    reason.message,
                )
            }

            7 -> {
                val self = target as l8.b_2.a_2
                throw NullPointerException()
            }

            8 -> com.inmobi.media.ac_2.b(
                target as com.inmobi.media.d_2,
                argument as com.inmobi.commons.core.configs.AdConfig,
                extra as com.inmobi.media.bc_2,
            )

            // Kinds 8 and 9 and the default forward the values unchanged to static calls; the
            // default casts both argument and extra to String.
            9 -> com.inmobi.media.i7_2.a(
                target as com.inmobi.media.i7_2,
                argument as com.inmobi.media.q7_2,
                extra as android.view.ViewGroup,
            )

            else -> com.inmobi.media.p5_2.b(
                target as com.inmobi.media.p5_2,
                argument as String,
                extra as String,
            )
        }
    }
}
