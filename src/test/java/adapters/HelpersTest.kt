/*
 * Checks small helpers in isolation. It covers AdHelper's banner sizing by screen width and
 * options, its mapping of ad errors to display errors and its hashed device id. It also covers
 * FillCooldownCalculator's lookup of fill_cooldown_time through a settings chain, and
 * ShowConstraintChecker's rule for fetching while an ad is on screen. The sw320dp and sw720dp
 * qualifiers make Robolectric report a phone-width and a tablet-width screen.
 */
package adapters

import adapters.FairBidCore.app
import android.provider.Settings
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.c_2
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.FetchConstraintsWhileOnScreen
import com.fyber.fairbid.mediation.display.NetworkModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 2: banner size, GMA error mapping and hashed device id; fill cooldown; fetching while an ad is on screen. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    @Config(qualifiers = "sw320dp")
    fun adHelperSizesBannersMapsErrorsAndHashesTheDeviceId() {
        // Only the activity is used; the provider returned by foreground() is ignored.
        val activity = FairBidCore.foreground().second
        // An explicit MREC option gives the medium rectangle. No options at all gives the standard
        // banner at this width.
        assertSame(AdSize.MEDIUM_RECTANGLE, AdHelper.getBannerAdSize(activity, ScreenUtils(activity), InternalBannerOptions().apply { bannerSize = BannerSize.MREC }))
        assertSame(AdSize.BANNER, AdHelper.getBannerAdSize(activity, ScreenUtils(activity), null))
        // Only the adaptive size's height is checked, which is 50 at this width.
        assertEquals(50, AdHelper.getBannerAdSize(activity, ScreenUtils(activity), InternalBannerOptions().apply { isAdaptive = true }).height)
        // Error code 1 maps to AD_REUSED and code 3 to APP_NOT_FOREGROUND. A null error still
        // yields an error, with the message Unknown.
        assertEquals(DisplayResult.ErrorType.AD_REUSED, AdHelper.toDisplayError(AdError(1, "reused", "")).errorType)
        assertEquals(DisplayResult.ErrorType.APP_NOT_FOREGROUND, AdHelper.toDisplayError(AdError(3, "", "")).errorType)
        assertEquals("Unknown", AdHelper.toDisplayError(null).message)
        // ANDROID_ID is written into Robolectric's secure settings, so the hash input is fixed.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device")
        // MD5("device") in upper-case hex
        assertEquals("913F9C49DCB544E2087CEE284F4A00B7", AdHelper.getHashedDeviceId(app))
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun tabletsGetALeaderboard() {
        val activity = FairBidCore.foreground().second
        // These are the same null options as in the phone case, but at 720 dp the standard banner
        // becomes a leaderboard.
        assertSame(AdSize.LEADERBOARD, AdHelper.getBannerAdSize(activity, ScreenUtils(activity), null))
    }

    @Test
    fun fillCooldownIsReadFromTheSettingsChain() {
        // The banner object is empty, so the 30 must come from the ConfigNode passed alongside it.
        val settings = JsonConfigMap(JSONObject("""{"banner":{}}"""), ConfigNode(JSONObject("""{"fill_cooldown_time":30}"""), null))
        // The result is the owner's 1,000 ms base plus 30 s, giving 31,000.
        assertEquals(1_000L + 30_000L, FillCooldownCalculator(CooldownOwner(1_000L, CooldownOwner.Config(settings)))())
        // With no value anywhere, the cooldown falls back to 120 s, giving 121,000.
        assertEquals(1_000L + 120_000L, FillCooldownCalculator(CooldownOwner(1_000L, CooldownOwner.Config(ConfigNode(null, null))))())
    }

    @Test
    fun fetchWhileOnScreenFollowsTheConstraint() {
        // The showing set holds one BANNER model, banner-1, from AdMob, the same network that
        // allows() checks against.
        val showing = c_2().apply { c.add(NetworkModel("AdMob", "banner-1", Constants.AdType.BANNER)) }
        fun allows(constraint: FetchConstraintsWhileOnScreen, id: String, type: Constants.AdType) =
            ShowConstraintChecker.allowsFetch(constraint, showing, id, type, "AdMob")
        // INSTANCE blocks only the instance id that is already showing; another banner id may
        // fetch.
        assertFalse(allows(FetchConstraintsWhileOnScreen.INSTANCE, "banner-1", Constants.AdType.BANNER))
        assertTrue(allows(FetchConstraintsWhileOnScreen.INSTANCE, "banner-2", Constants.AdType.BANNER))
        // BANNER_INSTANCE allows a different ad type, even with the same id.
        assertTrue(allows(FetchConstraintsWhileOnScreen.BANNER_INSTANCE, "banner-1", Constants.AdType.INTERSTITIAL))
        // ADTYPE blocks any banner while a banner shows, but allows a rewarded fetch.
        assertFalse(allows(FetchConstraintsWhileOnScreen.ADTYPE, "banner-9", Constants.AdType.BANNER))
        assertTrue(allows(FetchConstraintsWhileOnScreen.ADTYPE, "x", Constants.AdType.REWARDED))
        // ALL blocks every fetch while something shows. NONE blocks nothing, not even the showing
        // instance.
        assertFalse(allows(FetchConstraintsWhileOnScreen.ALL, "x", Constants.AdType.REWARDED))
        assertTrue(allows(FetchConstraintsWhileOnScreen.NONE, "banner-1", Constants.AdType.BANNER))
    }
}
