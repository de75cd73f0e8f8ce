/*
 * Converts Google Mobile Ads errors into FairBid display errors, picks a banner AdSize from the
 * banner options and the screen, and derives an MD5 hex hash of the device's Android ID. The
 * object holds no state, and each function stands on its own, so they can be called in any order.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object AdHelper {
    /**
     * The error's integer code selects the DisplayResult.Error type and message. A null error
     * gives a null code, which falls to the else branch, as does any code outside 0 to 4, and
     * yields INTERNAL_ERROR "Unknown". No RequestFailure is attached in any branch.
     */
    fun toDisplayError(e: AdError?): DisplayResult.Error {
        return when (e?.code) {
            0 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Something happened internally",
                    null)
            }
            2 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.NOT_READY,
                    "The ad has not been successfully loaded",
                    null)
            }
            3 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.APP_NOT_FOREGROUND,
                    "The ad can not be shown when the app is not in foreground",
                    null)
            }
            1 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.AD_REUSED,
                    "The rewarded ad has already been shown. RewardedAd objects are one-time use objects and can only be shown once. Instantiate and load a new RewardedAd to display a new ad",
                    null)
            }
            4 -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.AD_EXPIRED,
                    "There was an error on show",
                    null)
            }
            else -> {
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    "Unknown",
                    null)
            }
        }
    }

    /**
     * Returns the banner ad size that fits the given options and screen
     */
    fun getBannerAdSize(
        activity: Activity,
        screenUtils: ScreenUtils,
        options: InternalBannerOptions?,
    ): AdSize {
        // MREC takes priority over both the adaptive and the tablet choice. A null options value
        // skips this check, because null never equals MREC.
        if (options?.bannerSize == BannerSize.MREC) {
            return AdSize.MEDIUM_RECTANGLE
        }

        // Determine the screen density and width to use for the ad width.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val scalingFactor = outMetrics.density

        val widthPixels = outMetrics.widthPixels
        // With null options, or options that are not adaptive, the fixed-size branch below is
        // used.
        val isAdaptive = options?.isAdaptive ?: false

        return if (isAdaptive) {
            // Make the width of the ad to be the width of the included container, or the
            // default screen width if that isn't available.
            val container = options?.container
            val adWidthPixels =
                container?.width?.toFloat() ?: widthPixels.toFloat()
            // The adaptive width is in dp: pixels divided by density, then truncated. For example,
            // a 1080 px container at density 2.625 gives 411.4, which becomes 411. With no
            // container, the screen's full pixel width is used instead.
            val adWidth = (adWidthPixels / scalingFactor).toInt()

            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        } else {
            // Tablets get LEADERBOARD and every other device gets BANNER.
            if (screenUtils.isTablet()) {
                AdSize.LEADERBOARD
            } else {
                AdSize.BANNER
            }
        }
    }

    fun getHashedDeviceId(context: Context): String? {
        val contentResolver = context.contentResolver
        var id = if (contentResolver == null) null else Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // A missing ID, or any device name containing "generic", falls back to the literal
        // "emulator", so all such devices produce the same hash.
        if (id == null || Build.DEVICE.contains("generic")) {
            id = "emulator"
        }
        var hashedDeviceId: String? = null
        // The loop runs at most two passes. A NoSuchAlgorithmException retries once, and if both
        // passes fail the result stays null. An ArithmeticException stops at once with null. A
        // successful digest breaks after the first pass.
        for (i in 0..1) {
            hashedDeviceId = try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(id.toByteArray())
                // BigInteger with signum +1 reads the digest bytes as unsigned, and %032X
                // left-pads with zeros to 32 uppercase hex digits, so digests with leading zero
                // bytes keep a fixed length.
                String.format(
                    Locale.US,
                    "%032X",
                    BigInteger(+1, digest.digest())
                )
            } catch (ignored: NoSuchAlgorithmException) {
                continue
            } catch (ignored: ArithmeticException) {
                break
            }
            break
        }
        return hashedDeviceId
    }
}
