/*
 * Adapts one target object and an integer kind to many callback interfaces, so a single class can
 * stand in for many listener lambdas. Each override casts target to the type its callback needs
 * and forwards the call. Methods shared by several interfaces with one signature (a(), invoke,
 * onComplete) branch on kind to choose the cast. Nothing is checked when the object is built, so a
 * mismatched kind or target only fails at call time with ClassCastException. The longest paths are
 * a_7, which renders a placement request audit report, and onComplete, which settles ad fetch
 * futures and controller state.
 */
package app.color

import android.net.Uri
import android.webkit.WebView

import adapters.BaseAdController as TestAdController
import adapters.FullscreenAdController as TestFullscreenAdController
import adapters.ValueConsumer
import app.callbacks.DelegatingFutureListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.my.target.b6_2
import com.my.target.common.MyTargetActivity
import com.my.target.d2_2
import com.my.target.e6
import com.my.target.g7_2
import com.my.target.n0_2
import com.my.target.nativeads.NativeBannerAd
import com.my.target.z9_2
import com.my.tracker.obfuscated.q0_2
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface

import hooks.HookRegistry
import hooks.Hooks
import mediation.AuctionAttempt
import mediation.AuctionResponse
import mediation.AuctionResult
import mediation.AuditFormatter
import mediation.DtxAdapter
import mediation.DtxAuctionResponse
import mediation.PlacementRequestResult
import player.DeviceInfo
import player.PlaybackQueue
import player.Player
import subtitles.SubtitleSupport
import util.ListenerSet
import webbridge.ReplyProxy
import webkit.WebMessage
import webkit.WebMessaging

/**
 * target is cast again on every call and must match what the branch for kind expects; kind is only
 * read by a(), invoke and onComplete.
 */
class DelegatingCallback(@JvmField val target: Any, @JvmField val kind: Int) :
	DoubleFunction,
	com.applovin.exoplayer2.l.p_2.a_2<Any?>,
	com.applovin.exoplayer2.e.a_2.d_2,
	ValueConsumer,
	SettableFuture.Listener<Any?>,
	Logger.a_2,
	PlaybackQueue.Listener,
	ListenerSet.Event,
	SubtitleSupport.Listener,
	d2_2.a_2,
	n0_2.a_2,
	com.my.target.l_2.b_2,
	z9_2.d_2,
	com.my.tracker.obfuscated.m_2.b_2,
	WebMessaging.Listener,
	HookRegistry.Listener,
	Hooks.Provider {

	/**
	 * Assembles the report from AuditFormatter nodes rendered to text, in a fixed order inside one
	 * section under the placement header, and returns it prefixed with two newlines.
	 */
	override fun a_7(): String {
		val requestResult = target as PlacementRequestResult
		val placement = requestResult.getPlacement()
		val header = "Requested placement - ${placement.name} (id: ${placement.id}) with ad type - ${placement.adType}"
		val winner = requestResult.getWinner()
		// Without a winner the status is a plain string rather than a rendered Node, so the report
		// shows the no-fill message in that slot.
		val adapterStatus = if (winner != null) {
			val winnerNode = AuditFormatter.describeWinner(winner)
			val sourceNode = AuditFormatter.Node("Source - ${requestResult.getWinnerSource()?.name}", emptyList())
			AuditFormatter.Node("Winner", listOf(winnerNode, sourceNode)).render()
		} else "No fill for this request"
		val request = requestResult.getMediationRequest()
		val auctionResult = requestResult.getAuctionResult()
		val fs = buildString {
			append("Fyber Marketplace URL:\n\t")
			// The != check uses equals, so an auction result equal to AuctionResult.EMPTY prints
			// the placeholder text instead of a URL.
			if (auctionResult != AuctionResult.EMPTY) {
				append(auctionResult.url)
			} else append("No URL found")
		}
		val waterfallResult = requestResult.getWaterfallAuditResult()
		val waterfallTimes = waterfallResult?.let { result ->
			AuditFormatter.timings(result.e, result.f, "Waterfall times")
		}
		val auctionResponse = requestResult.getAuctionResponse()
		val auctionTimes = auctionResponse?.let { response ->
			AuditFormatter.timings(response.startTime, response.endTime, "Auction request times")
		}
		// The fallback timings need both a fallback attempt and its auction response; if either is
		// missing the value is null.
		val fallbackTimes = requestResult.getFallbackAttempt()?.getAuctionResponse()?.let { response ->
			AuditFormatter.timings(response.startTime, response.endTime, "Fallback auction request times")
		}
		val fallbackMode = AuditFormatter.Node(
			"Fallback mode",
			listOf(AuditFormatter.Node(requestResult.getAuctionResult().fallbackMode.name, emptyList()))
		)
		// listOfNotNull drops the timing nodes whose source was absent, so Detailed timings lists
		// only the stages that produced timestamps and may be empty.
		val detailedTimes = AuditFormatter.Node("Detailed timings", listOfNotNull(waterfallTimes, auctionTimes, fallbackTimes))
		val totalTime = AuditFormatter.timings(
			requestResult.getRequestStartTime(),
			requestResult.getRequestEndTime(),
			"Total Request time"
		)
		// trimMargin removes everything up to and including each leading '|', so the literal's
		// indentation never reaches the output; the bare margin lines become blank lines around
		// the detailed timings.
		val report = AuditFormatter.section(
			header,
			"""${AuditFormatter.describeRequest(request).render()}
            |${fallbackMode.render()}
            |${totalTime.render()}
            |$adapterStatus
            |
            |${detailedTimes.render()}
            |
            |$fs""".trimMargin()
		)
		return "\n\n" + report
	}

	override fun d(): List<*> = target as List<*>

	/**
	 * Piecewise curve: inputs at or above threshold e use (b*d + c)^a, lower inputs scale linearly
	 * by d. For example, with a=2, b=0.5, c=0.5 and e=0.1, an input of 0.5 gives (0.25 + 0.5)^2 =
	 * 0.5625.
	 */
	override fun apply(d: Double): Double {
		val transformer = target as TransferParameters
		return if (d >= transformer.e) {
			Math.pow(transformer.b * d + transformer.c, transformer.a)
		} else {
			d * transformer.d
		}
	}

	override fun timeUsToTargetTime(p0: Long): Long {
		return (target as com.applovin.exoplayer2.e.p_2).a(p0)
	}

	/**
	 * p0 must be a non-null Int; anything else fails the cast.
	 */
	override fun accept(p0: Any?) {
		Rewarded.a(target as ShowOptions, p0 as Int)
	}

	/**
	 * kind 15 forwards to g7_2.a(); any other kind finishes the target as a MyTargetActivity.
	 */
	override fun a() {
		when (kind) {
			15 -> (target as g7_2).a()
			else -> (target as MyTargetActivity).finish()
		}
	}

	override fun onPostMessage(view: WebView, message: WebMessage, uri: Uri, flag: Boolean, replyProxy: ReplyProxy) {
		(target as WebViewBridgeInterface).onHandleCallback(view, message, uri, flag, replyProxy)
	}

	/**
	 * kind 1 forwards to the static c0 helper; any other kind tells the given Player.Listener that
	 * target is the new DeviceInfo.
	 */
	override fun invoke(p0: Any?) {
		when (kind) {
			1 -> com.applovin.exoplayer2.a.a_2.c0(
				target as com.applovin.exoplayer2.a.b_2.a_2,
				p0 as com.applovin.exoplayer2.a.b_2
			)
			else -> {
				val deviceInfo = target as DeviceInfo
				val listener = p0 as Player.Listener
				listener.onDeviceInfoChanged(deviceInfo)
			}
		}
	}

	override fun a(o_: com.my.target.o_2?, p1: String?) {
		NativeBannerAd.a(target as NativeBannerAd, o_ as b6_2?, p1)
	}

	/**
	 * param1 is the completed value and param2 the error. Each kind casts them to its own types:
	 * kinds 4, 5 and 6 pass both to static helpers, 7 and 9 handle them here, and every other kind
	 * settles a SettableFuture.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun onComplete(param1: Any?, param2: Throwable?) {
		when (kind) {
			4 -> BannerView.b(target as BannerView, param1 as Void?, param2)
			5 -> AdapterStatusRepository.a(target as AdapterStatusRepository, param1 as List<Nothing>?, param2)
			6 -> UserSessionTracker.b(target as UserSessionTracker, param1 as Boolean?, param2)
			7 -> {
				val adapter = target as DtxAdapter
				// A DtxAuctionResponse counts as fill, and the ad registered for its payload gets
				// an AdListener if lookup finds one. A null or non-DTX response counts as NO_FILL.
				// The outcome is reported in both cases, even when lookup returns null.
				val auctionResponse = param1 as AuctionResponse?
				val outcome = when (auctionResponse) {
					is DtxAuctionResponse -> {
						val payload = auctionResponse.payload
						adapter.payloadRegistry.lookup(payload)?.addListener(DtxAdapter.AdListener(adapter))
						AuctionAttempt.Outcome.FILL
					}
					else -> {
						Logger.debug("This was not a DTX response, something is \uD83D\uDC21")
						AuctionAttempt.Outcome.NO_FILL
					}
				}
				adapter.reportOutcome(outcome)
			}
			9 -> {
				val controller = target as TestFullscreenAdController
				// A non-null result wins over param2. When both are null, nothing changes and
				// fetching keeps its value.
				val result = param1 as FetchResult?
				if (result != null) {
					val success = result.isSuccess
					val adRequest = controller.adRequest
					if (success) {
						// The DelegatingFutureListener with kind 5 runs on
						// TestAdController.executor once the display stream emits its first event.
						controller.adDisplayer.show(adRequest).displayEventStream.firstEventFuture
							.addListener(DelegatingFutureListener(controller, 5), TestAdController.executor)
					} else {
						// fetching is cleared and observers are notified before the failure is
						// routed, so observers see the controller idle first.
						controller.fetching = false
						controller.notifyObservers()
						val fetchFailure = result.fetchFailure
						if (fetchFailure != null) {
							// A NO_FILL failure skips onFetchFailure; instead message 10, carrying
							// the request id, is posted to the main-thread event bus handler.
							if (fetchFailure.errorType == RequestFailure.NO_FILL) {
								val handler = EventBus.eventBusMainThread
								val msg = handler.obtainMessage(10)
								msg.obj = adRequest.id
								handler.sendMessage(msg)
							} else {
								controller.onFetchFailure(fetchFailure)
							}
						} else {
							controller.onFetchFailure(FetchFailure.UNKNOWN)
						}
					}
				} else if (param2 != null) {
					// An exception with no result gets the same state reset and is always reported
					// as UNKNOWN.
					controller.fetching = false
					controller.notifyObservers()
					controller.onFetchFailure(FetchFailure.UNKNOWN)
				}
			}
			else -> {
				val future = target as SettableFuture<FetchResult>
				// Default kind: settles the target future once per call. When param1 and param2
				// are both null, the future is left unset.
				val networkResult = param1 as NetworkResult?
				if (param2 != null) {
					val internalMessage = param2.message
					// The match is case-sensitive because ignoreCase is false. A matching error
					// becomes a NO_FILL result stamped with the current time; any other error goes
					// to setException.
					if (internalMessage != null && internalMessage.contains("No fill", false)) {
						// Touches the lazily created fetch result factory.
						com.fyber.fairbid.internal.e_2.b.p_3.value
						val fetchResult = FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL)
						future.set(fetchResult)
					} else {
						future.setException(param2)
					}
				} else if (networkResult != null) {
					// networkModel.b() decides whether the network's own fetchResult is used;
					// otherwise a fresh NO_FILL result is set.
					if (networkResult.networkModel.b()) {
						future.set(networkResult.fetchResult)
					} else {
						// Touches the lazily created fetch result factory.
						com.fyber.fairbid.internal.e_2.b.p_3.value
						val fetchResult = FetchResult(System.currentTimeMillis(), FetchFailure.NO_FILL)
						future.set(fetchResult)
					}
				}
			}
		}
	}

	override fun a(list: List<Any?>) {
		(target as q0_2).b(list)
	}

	override fun a(z: Boolean) {
		e6.a(target as e6, z)
	}
}
