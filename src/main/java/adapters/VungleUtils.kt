/*
 * Static metadata for the Vungle integration: supported ad types, required permissions, the SDK's
 * activity class, and an SDK version read from BuildConfig.VERSION_NAME, with "0" passed as the
 * default. It also maps VungleException codes to RequestFailure categories.
 */
package adapters

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Utils
import com.vungle.warren.error.VungleException

import java.util.EnumSet

object VungleUtils {
  /**
   * Exactly interstitial, rewarded and banner are listed as supported.
   */
  @JvmField
  val adTypes: EnumSet<Constants.AdType> = EnumSet.of(
    Constants.AdType.INTERSTITIAL,
    Constants.AdType.REWARDED,
    Constants.AdType.BANNER
  )

  @JvmField
  val permissions: List<String> =
    arrayOf(
      "android.permission.ACCESS_NETWORK_STATE",
      "android.permission.INTERNET"
    ).toList()


  @JvmField
  val activityClasses: List<String> = listOf(
    "com.vungle.warren.ui.VungleActivity"
  )

  /**
   * Computed once, when the object is first initialized.
   */
  @JvmField
  val sdkVersion: String =
    Utils.getValueWithoutInlining("com.vungle.warren.BuildConfig", "VERSION_NAME", "0")

  // Maps a Vungle exception code to a request failure; unlisted codes count as no fill.
  @JvmStatic
  fun VungleException.toRequestFailure(): RequestFailure = when (exceptionCode) {
    // Codes 1 and 12 map to NO_FILL explicitly, matching the else branch, so for example 35 or -1
    // also give NO_FILL.
    1 -> RequestFailure.NO_FILL

    // Code 2 is the only one that maps to UNKNOWN.
    2 -> RequestFailure.UNKNOWN

    // INTERNAL covers 3–5, 7, 8, 10, 15–19, 25–27 and 29–32.
    3 -> RequestFailure.INTERNAL

    4 -> RequestFailure.INTERNAL

    5 -> RequestFailure.INTERNAL

    // CONFIGURATION_ERROR comes only from codes 6, 13, 28 and 34.
    6 -> RequestFailure.CONFIGURATION_ERROR

    7 -> RequestFailure.INTERNAL

    8 -> RequestFailure.INTERNAL

    // Code 9 is the only one that maps to ADAPTER_NOT_STARTED.
    9 -> RequestFailure.ADAPTER_NOT_STARTED

    10 -> RequestFailure.INTERNAL

    // NETWORK_ERROR comes only from codes 11, 14, 20–24 and 33.
    11 -> RequestFailure.NETWORK_ERROR

    12 -> RequestFailure.NO_FILL

    13 -> RequestFailure.CONFIGURATION_ERROR

    14 -> RequestFailure.NETWORK_ERROR

    15 -> RequestFailure.INTERNAL

    16 -> RequestFailure.INTERNAL

    17 -> RequestFailure.INTERNAL

    18 -> RequestFailure.INTERNAL

    19 -> RequestFailure.INTERNAL

    20 -> RequestFailure.NETWORK_ERROR

    21 -> RequestFailure.NETWORK_ERROR

    22 -> RequestFailure.NETWORK_ERROR

    23 -> RequestFailure.NETWORK_ERROR

    24 -> RequestFailure.NETWORK_ERROR

    25 -> RequestFailure.INTERNAL

    26 -> RequestFailure.INTERNAL

    27 -> RequestFailure.INTERNAL

    28 -> RequestFailure.CONFIGURATION_ERROR

    29 -> RequestFailure.INTERNAL

    30 -> RequestFailure.INTERNAL

    31 -> RequestFailure.INTERNAL

    32 -> RequestFailure.INTERNAL

    33 -> RequestFailure.NETWORK_ERROR

    34 -> RequestFailure.CONFIGURATION_ERROR

    else -> RequestFailure.NO_FILL
  }
}
