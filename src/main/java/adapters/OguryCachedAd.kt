package adapters

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.CachedAd

/** An Ogury cached ad of one ad unit, shown through [display]. */
abstract class OguryCachedAd(val adUnitId: String, val context: Context, val display: AdDisplay) : CachedAd
