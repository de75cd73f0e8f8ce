package adapters

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.applovin.exoplayer2.l.b0_2
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.CopyOnWriteArrayList

/** One ad unit (variant) of a placement, with its network instances by kind. */
class AdUnit(val id: Int, val name: String, val instances: List<NetworkInstance>, val biddingInstances: List<NetworkInstance>, val customInstances: List<NetworkInstance>)

/** A placement as the Test Suite lists it: its ad units, and whether a banner placement is an MREC. */
class Placement(val name: String, val id: Int, val adType: Constants.AdType, val adUnits: List<AdUnit>, val isMrec: Boolean) {
    /**
     * The same id and ad units under other names.
     */
    val placementId: Int get() = id
    val instances: List<AdUnit> get() = adUnits
}

/** The placements the Test Suite shows, found by name. */
class PlacementRepository {
    /**
     * Reads and the iteration in findPlacement need no lock while placements are added, since each
     * write copies the list.
     */
    val placements = CopyOnWriteArrayList<Placement>()

    /**
     * The first placement with the name wins. A null name never matches, because every placement
     * has a name.
     */
    fun findPlacement(name: String?): Placement? = placements.find { it.name == name }

    companion object {
        private val instance = PlacementRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Shows a full-screen placement's ad. */
interface AdPresenter {
    fun show(adType: Constants.AdType, placementId: Int, options: Any?)
}

/** Makes the details screen of a placement's ad type. */
object PlacementFragments {
    @JvmField
    val factory = Factory()

    class Factory {
        // Banners get the banner screen and every other ad type gets the full-screen one. With no
        // ad unit, AD_UNIT_ID is left out, so the screen lists the placement's first ad unit.
        fun newInstance(placement: Placement, adUnit: AdUnit?): Fragment =
            (if (placement.adType == Constants.AdType.BANNER) BannerPlacementDetailsFragment() else FullscreenPlacementDetailsFragment()).apply {
                arguments = Bundle().apply {
                    putString("PLACEMENT_NAME", placement.name)
                    adUnit?.let { putInt("AD_UNIT_ID", it.id) }
                }
            }
    }
}

/**
 * A placement's details screen, for the placement named by the "PLACEMENT_NAME" argument: its header and
 * instances, and the ad it shows now. Back pops the screen and close finishes the Test Suite.
 */
abstract class BasePlacementDetailsFragment : Fragment() {
    /** The ads shown now, looked up by their placement's name. */
    val cachedAds = CachedAds(com.fyber.fairbid.internal.e_2.a.d())

    class CachedAds(private val ads: Map<Int, Any>) {
        // The ads are keyed by placement id, so the name is resolved through the repository first.
        // An unknown name gives null.
        fun find(placementName: String?): Any? = PlacementRepository.getInstance().findPlacement(placementName)?.let { ads[it.id] }
    }

    /** The icon of how the placement's last waterfall audit ended; [statusReceiver] sets it. */
    val statusIcon: ImageView get() = view!!.findViewById(R.id.fb_placement_status)

    private val statusReceiver = b0_2(this, 2)

    /**
     * An unknown or missing name falls back to the dummy placement, so this never returns null.
     */
    fun placementModel(): Placement =
        PlacementRepository.getInstance().findPlacement(arguments?.getString("PLACEMENT_NAME")) ?: PlacementsFragment.DUMMY_PLACEMENT

    abstract fun refresh()
    abstract fun onRequestStarted()
    abstract fun handleBackPressed(): Boolean
    abstract fun registerBannerListener()
    abstract fun unregisterBannerListener()

    open fun resetViews() {}

    /**
     * By default, having no cached ad just resets the views.
     */
    open fun onNoCachedAd() = resetViews()

    fun updateHeader() {
        val placement = placementModel()
        // For example, "Rewarded (ID: 42)".
        view?.findViewById<TextView>(R.id.fb_placement_name)?.text = "${placement.name} (ID: ${placement.id})"
    }

    /** Lists the network instances of the chosen ad unit, or of the placement's first. */
    fun updateInstances() {
        val adUnits = placementModel().adUnits
        // Without AD_UNIT_ID the id compared is -1, or null when there are no arguments. That
        // matches no ad unit unless one has id -1, so the first ad unit is used.
        val adUnit = adUnits.find { it.id == arguments?.getInt("AD_UNIT_ID", -1) } ?: adUnits.firstOrNull()
        // Regular instances come first, then bidding, then custom, one name per line. With no ad
        // units the text is null.
        view?.findViewById<TextView>(R.id.fb_placement_instances)?.text =
            adUnit?.let { (it.instances + it.biddingInstances + it.customInstances).joinToString("\n") { instance -> instance.name } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.back)?.setOnClickListener(ClickHandler2(this, 3))
        view.findViewById<View>(R.id.TestSuite_CloseImageButton)?.setOnClickListener(ClickHandler(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // Listener and receiver are registered only while resumed, so a paused screen gets no
        // banner or status events.
        registerBannerListener()
        EventBus.registerReceiver(17, statusReceiver)
        refresh()
    }

    override fun onPause() {
        unregisterBannerListener()
        // Same event id as in onResume, so the receiver registered there is the one removed.
        EventBus.unregisterReceiver(17, statusReceiver)
        super.onPause()
    }
}

typealias SubPageFragment = BasePlacementDetailsFragment
typealias CloseableFragment = BasePlacementDetailsFragment

/** An interstitial or rewarded placement's details: its show button shows the placement's ad. */
class FullscreenPlacementDetailsFragment : BasePlacementDetailsFragment() {
    fun placementInfo(): Placement = placementModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fb_fragment_fullscreen_placement_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.show_button).setOnClickListener(ClickHandler(this, 0))
    }

    override fun refresh() {
        updateHeader()
        updateInstances()
    }

    override fun onRequestStarted() {}
    override fun handleBackPressed() = false
    override fun registerBannerListener() {}
    override fun unregisterBannerListener() {}
}

/** The banner placement screen's show button: it shows the placement's banner, an MREC in its overlay. */
class FragmentClickListener(val fragment: BannerPlacementDetailsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = with(fragment) {
        val placement = placementModel()
        // The show button stays disabled until the views are reset. onLoad only hides the spinner
        // and enables destroy, so a second tap cannot start another show meanwhile.
        showPlacementButton.isEnabled = false
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        progressSpinnerPlacementShow.visibility = View.VISIBLE
        // An MREC goes into its placeholder with the overlay made visible. Any other banner goes
        // into the banner space, which must be a ViewGroup or the cast throws.
        val container = if (placement.isMrec) mrecPlaceholder.also { mrecOverlay.visibility = View.VISIBLE } else bannerSpacePlaceHolderView as ViewGroup
        container.visibility = View.VISIBLE
        val options = InternalBannerOptions().apply {
            // MREC placements get MREC size and all others SMART, matching the container picked
            // above.
            bannerSize = if (placement.isMrec) BannerSize.MREC else BannerSize.SMART
            this.container = container
        }
        Banner.show(placement.placementId, options, activity)
    }
}

/** Tells the banner placement screen of its banner: shown, it can be destroyed; failed, the screen starts over. */
class PlacementBannerListener(val fragment: BannerPlacementDetailsFragment) : BannerListener {
    /**
     * Destroying is enabled only once the banner has loaded.
     */
    override fun onLoad(placementId: String) = with(fragment) {
        progressSpinnerPlacementShow.visibility = View.GONE
        destroyPlacementButton.isEnabled = true
        destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    /**
     * A failed banner resets the screen, which also undoes the show button's disabled state.
     */
    override fun onError(placementId: String, error: BannerError) = fragment.resetViews()

    override fun onImpression(placementId: String, impressionData: ImpressionData) {}
}

typealias PlacementListFragment = PlacementsFragment
typealias DetailFragment = PlacementsFragment
typealias ViewClickListener = ClickHandler
typealias ActionClickListener = ClickHandler2
typealias CloseClickHandler = ClickHandler2
typealias BackClickHandler = ClickHandler2
typealias FragmentEventReceiver = events.PlacementEventListener
