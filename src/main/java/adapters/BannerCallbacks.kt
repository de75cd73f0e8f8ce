/*
 * Packs three unrelated callbacks into one function object; each kind casts target and argument to
 * the types that its branch expects.
 */
package adapters

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.amazon.AmazonAdapter

// Kinds 0 and 1 handle banner errors on a BannerView; any other kind looks up an Amazon price point
class BannerCallbacks(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(argument: Any?): Any {
        when (kind) {
            0 -> {
                val error = argument as Throwable
                val bannerView = target as BannerView
                // Wraps the throwable's message in a BannerError with RequestFailure.UNKNOWN, and
                // the caller receives Unit.
                bannerView.a(BannerError(error.message, RequestFailure.UNKNOWN))
                return Unit
            }
            1 -> {
                val error = argument as Throwable
                Logger.debug(("BannerView - Banner request finished with an error - " + error.message
                        + "\n                        |Setting its result to be used on the next time interval").trimMargin())
                (target as BannerView).o.setException(error)
                return Unit
            }
            else -> {
                val encodedPricePoint = argument as String
                // Returns the stored price for the encoded key, or -1.0 when the key is absent.
                return (target as AmazonAdapter).pricePoints[encodedPricePoint] ?: -1.0
            }
        }
    }
}
