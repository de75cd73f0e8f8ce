/*
 * Inflates the placement details layout and keeps the auction summary and no-fill views for later
 * use.
 */
package adapters

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.sdk.R

/** The Test Suite's placement details: the last auction's summary, or its no-fill notice. */
class PlacementDetailsFragment : Fragment() {
    class AuctionSummary(val container: View)

    /**
     * Set only in onCreateView.
     */
    lateinit var auctionSummary: AuctionSummary
    lateinit var auctionNoFillContainer: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fb_fragment_placement_details, container, false).also {
            // Both views must exist in the layout; the !! throws at creation otherwise, before
            // either field is read.
            auctionSummary = AuctionSummary(it.findViewById<View>(R.id.fb_auction_summary)!!)
            auctionNoFillContainer = it.findViewById<View>(R.id.fb_auction_no_fill)!!
        }
}
