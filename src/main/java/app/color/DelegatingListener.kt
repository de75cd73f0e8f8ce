/*
 * Works like DelegatingCallback: a target and an integer kind, where each override casts target
 * and forwards the call, and accept, invoke, onComplete, onDefaultDisplayChanged and a(o_, p1)
 * branch on kind. Some overrides hold logic of their own. These invert a piecewise power curve,
 * build a subtitle extractor for a Format and resolve expression variables. Others insert IME
 * content into a View and derive vsync timing from a display's refresh rate.
 */
package app.color

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import android.webkit.WebView

import com.chartboost.sdk.impl.v1_2
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.LossNotificationReason
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.my.target.b0_2
import com.my.target.c4_2
import com.my.target.d2_2
import com.my.target.e5_2
import com.my.target.i6_2
import com.my.target.l6
import com.my.target.nativeads.NativeAppwallAd
import com.my.target.o6
import com.my.target.v0_2
import com.my.target.w8_2
import com.my.target.z8_2
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.impl.fz0

import drm.DrmEventListener
import expressions.EvaluationException
import expressions.VariableProvider
import extractor.Extractor
import extractor.ExtractorsFactory
import hooks.Hooks
import inputmethod.CommitContentListener
import inputmethod.InputContent
import mediation.ValueConsumer
import player.Format
import player.Player
import player.PlayerImpl
import source.SourceEvents
import subtitles.ExtractorDefaults
import text.SubtitleDecoderFactory
import text.SubtitleExtractor
import util.FlagSet
import util.ListenerSet
import util.LogUtil
import variables.VariableController
import video.FrameReleaseHelper
import viewsupport.ContentInfo
import viewsupport.ViewContent
import webbridge.ReplyProxy
import webkit.WebMessage
import webkit.WebMessaging

class DelegatingListener(@JvmField val target: Any, @JvmField val kind: Int) :
	DoubleFunction, CommitContentListener, InitializationListener, com.applovin.exoplayer2.l.p_2.a_2<Any?>,
	com.applovin.exoplayer2.m.m_2.b_2.a_2, OnSuccessListener<Any?>, ValueConsumer<Any?>, SettableFuture.Listener<Any?>,
	ListenerSet.IterationFinishedEvent, ListenerSet.Event, SourceEvents.Listener, ExtractorsFactory,
	FrameReleaseHelper.DisplayHelper.Listener, b0_2.e_2.a_2, com.my.target.d_2.a_2, v0_2.a_2, i6_2.c_2, d2_2.a_2,
	com.my.target.l_2.b_2, WebMessaging.Listener, VariableProvider, Hooks.Receiver, fz0.b_2 {

	override fun a() {
		b0_2.g(target as b0_2)
	}

	/**
	 * kind 6 forwards to Interstitial with ShowOptions; any other kind forwards to Rewarded with a
	 * LossNotificationReason. In both cases o must be an Int.
	 */
	override fun accept(o: Any?) {
		when (kind) {
			6 -> Interstitial.a(target as ShowOptions, o as Int)
			else -> Rewarded.a(target as LossNotificationReason, o as Int)
		}
	}

	/**
	 * The iteration's FlagSet is wrapped in Player.Events and sent with the player held by the
	 * PlayerImpl target, not the PlayerImpl itself.
	 */
	override fun invoke(listener: Any?, flags: FlagSet) {
		val playerImpl = target as PlayerImpl
		val playerListener = listener as Player.Listener
		val event = Player.Events(flags)
		playerListener.onEvents(playerImpl.player, event)
	}

	/**
	 * The URI and response headers are ignored; the extractors depend only on the Format target.
	 */
	override fun createExtractors(uri: Uri, map: Map<String, List<String>>): Array<Extractor> {
		return createExtractors()
	}

	override fun d() {
		(target as e5_2.e_2).a()
	}

	/**
	 * Inverts a piecewise power curve: inputs at or above e*d take ((x - f)^(1/a) - c)/b, lower
	 * ones (x - g)/d. For example, with a=2, b=0.5, c=0.5 and f=0, x=0.5625 gives (0.75 - 0.5)/0.5
	 * = 0.5, the input that DelegatingCallback.apply maps to 0.5625 with the same a, b and c.
	 */
	override fun apply(x: Double): Double {
		val params = target as TransferParameters
		val e = params.e
		val d = params.d
		return if (x >= e * d) (Math.pow(x - params.f, 1.0 / params.a) - params.c) / params.b else (x - params.g) / d
	}

	/**
	 * Always returns exactly one extractor. It is a SubtitleExtractor when the default decoder
	 * factory supports the format, and an UnsupportedFormatExtractor otherwise.
	 */
	fun createExtractors(): Array<Extractor> {
		val format = target as Format
		val factory = SubtitleDecoderFactory.DEFAULT
		val extractor: Extractor = if (factory.supportsFormat(format)) {
			SubtitleExtractor(factory.createDecoder(format), format)
		} else {
			ExtractorDefaults.UnsupportedFormatExtractor(format)
		}
		return arrayOf(extractor)
	}

	/**
	 * A missing variable and a variable whose value is null both raise EvaluationException naming
	 * the variable.
	 */
	override fun get(name: String): Any {
		return (target as VariableController).variableSource.findVariable(name)?.getValue() ?: throw EvaluationException("Unknown variable $name")
	}

	/**
	 * Returns true only when ViewContent.performReceiveContent returns null; any other result, or
	 * a failed permission request, gives false.
	 */
	override fun onCommitContent(inputContent: InputContent, flags: Int, bundle: Bundle?): Boolean {
		val apiVersion = Build.VERSION.SDK_INT

		val v = target as View
		var opts = bundle
		// Bit 1 of the flags asks for the permission to be requested first.
		if (apiVersion >= 25 && (flags and 1) != 0) {
			try {
				inputContent.impl.requestPermission()
			} catch (e: Exception) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
				return false
			}
			val extras = inputContent.impl.unwrap() as Parcelable
			// The caller's bundle is copied, or replaced by a new empty one when null, before the
			// content info is added, so the original bundle is never modified.
			opts = if (opts == null) Bundle() else Bundle(opts)
			opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", extras)
		}

		val contentInfo = inputContent.impl
		val clip = ClipData(
			contentInfo.getDescription(),
			ClipData.Item(contentInfo.getContentUri()),
		)
		// The platform builder is used on API 31 and above and the compat builder below it; both
		// get the same clip, source 2, link URI and extras.
		val builder: ContentInfo.Builder = when {
			apiVersion >= 31 -> ContentInfo.PlatformBuilder(clip, 2)
			else -> ContentInfo.CompatBuilder(clip, 2)
		}
		builder.setLinkUri(contentInfo.getLinkUri())
		builder.setExtras(opts)
		val result = ViewContent.performReceiveContent(v, builder.build())

		return result == null
	}

	/**
	 * kind 3 forwards to the static q helper. kind 11 sends target as the cue list, and any other
	 * kind ignores target and calls the argument as a DrmEventListener.
	 */
	override fun invoke(o: Any?) {
		when (kind) {
			3 -> com.applovin.exoplayer2.a.a_2.q(
				target as com.applovin.exoplayer2.a.b_2.a_2,
				o as com.applovin.exoplayer2.a.b_2
			)
			11 -> {
				@Suppress("UNCHECKED_CAST")
				val captions = target as List<Nothing>
				val listener = o as Player.Listener
				listener.onCues(captions)
			}
			else -> (o as DrmEventListener).onDrmKeysRestored()
		}
	}

	/**
	 * kind 8 forwards the result to BannerView.a; every other kind forwards it to AdapterPool.c.
	 */
	override fun onComplete(param1: Any?, param2: Throwable?) {
		when (kind) {
			8 -> BannerView.a(target as BannerView, param1 as Boolean?, param2)
			else -> AdapterPool.c(target as AdapterPool, param1 as Boolean?, param2)
		}
	}

	/**
	 * kind 4 forwards to the static m_2.a; any other kind updates the FrameReleaseHelper target.
	 */
	override fun onDefaultDisplayChanged(display: Display?) {
		when (kind) {
			4 -> com.applovin.exoplayer2.m.m_2.a(target as com.applovin.exoplayer2.m.m_2, display)
			else -> {
				val helper = target as FrameReleaseHelper
				if (display != null) {
					// At 60 Hz the vsync duration is 1e9 / 60, truncated to 16,666,666 ns. The
					// offset is 80% of that in integer arithmetic, 13,333,332 ns.
					val newRefreshRateNs = (1_000_000_000.0 / display.refreshRate).toLong()
					helper.vsyncDurationNs = newRefreshRateNs
					helper.vsyncOffsetNs = newRefreshRateNs * 80 / 100
				} else {
					LogUtil.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
					helper.vsyncDurationNs = -9223372036854775807L
					helper.vsyncOffsetNs = -9223372036854775807L
				}
			}
		}
	}

	override fun onInitializationCompleted() {
		(target as InitializationCompleteCallback).onInitializationSucceeded()
	}

	override fun onSuccess(p0: Any?) {
		@Suppress("UNCHECKED_CAST")
		v1_2.a(target as (Any?) -> Unit, p0)
	}

	override fun a(context: Context) {
		c4_2.a(target as c4_2, context)
	}

	/**
	 * kind 19 forwards to NativeAppwallAd with an l6; any other kind forwards to w8_2 with a z8_2.
	 */
	override fun a(o_: com.my.target.o_2?, p1: String?) {
		when (kind) {
			19 -> NativeAppwallAd.a(target as NativeAppwallAd, o_ as l6, p1)
			else -> w8_2.a(target as w8_2, o_ as z8_2, p1)
		}
	}

	override fun a(fz: fz0, i: Int) {
		com.yandex.mobile.ads.exo.offline.c_2.b(target as com.yandex.mobile.ads.exo.offline.c_2, fz, i)
	}

	override fun a(z: Boolean) {
		o6.a(target as o6, z)
	}

	override fun onPostMessage(view: WebView, message: WebMessage, uri: Uri, flag: Boolean, replyProxy: ReplyProxy) {
		(target as WebViewBridgeInterface).onHandleInvocation(view, message, uri, flag, replyProxy)
	}
}
