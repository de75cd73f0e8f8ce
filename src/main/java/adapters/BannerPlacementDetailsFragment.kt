/*
 * Runs the detail screen for a banner placement: the layout is inflated in onCreateView, and
 * onViewCreated binds the views, wires the show button and both destroy buttons, then calls
 * resetViews. resetViews puts the screen back to its idle state, and destroyBannerAd tears the
 * banner down, removes it from displayCache, reports the placement as inactive and resets again.
 * All view fields are lateinit, so refresh, resetViews, handleBackPressed and destroyBannerAd
 * throw UninitializedPropertyAccessException if called before onViewCreated has assigned them.
 */
package adapters

import ad.AdTypeMapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R

class BannerPlacementDetailsFragment : BasePlacementDetailsFragment() {
    lateinit var showPlacementButton: View
    lateinit var destroyPlacementButton: View
    lateinit var progressSpinnerPlacementShow: View
    lateinit var mrecOverlay: View
    lateinit var destroyMrecBannerButton: Button
    lateinit var mrecPlaceholder: ViewGroup
    lateinit var bannerSpacePlaceHolderView: View
    val displayCache = com.fyber.fairbid.internal.e_2.a.d()

    override fun refresh() {
        updateHeader()
        updateInstances()
        // The !! throws if the fragment was created without arguments; onNoCachedAd runs only when
        // find returns null for this name.
        val placementName = arguments!!.getString("PLACEMENT_NAME")
        cachedAds.find(placementName) ?: onNoCachedAd()
    }

    override fun resetViews() {
        super.resetViews()
        progressSpinnerPlacementShow.visibility = View.GONE
        mrecOverlay.visibility = View.GONE
        bannerSpacePlaceHolderView.visibility = View.GONE
        // In the idle state only showing is possible: destroy is disabled and greyed out while
        // show is enabled with the default background.
        destroyPlacementButton.isEnabled = false
        destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        showPlacementButton.isEnabled = true
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fb_fragment_banner_placement_details, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the view destroys the banner but, unlike destroyBannerAd, neither clears
        // displayCache nor reports an event.
        Banner.destroy(placementModel().placementId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            showPlacementButton = findViewById(R.id.show_button)
            destroyPlacementButton = findViewById(R.id.destroy_button)
            progressSpinnerPlacementShow = findViewById(R.id.instance_status)
            mrecOverlay = findViewById(R.id.fb_mrec_overlay)
            destroyMrecBannerButton = findViewById(R.id.fb_mrec_banner_destroy_button)
            mrecPlaceholder = findViewById(R.id.fb_mrec_placeholder)
            bannerSpacePlaceHolderView = findViewById(R.id.fb_banner_placeholder)
        }

        showPlacementButton.setOnClickListener(FragmentClickListener(this, 2))
        destroyPlacementButton.setOnClickListener { destroyBannerAd() }
        destroyMrecBannerButton.setOnClickListener { destroyBannerAd() }
        // Called last because it touches every lateinit view field assigned just above.
        resetViews()
    }

    override fun onRequestStarted() {
    }

    override fun handleBackPressed(): Boolean {
        // Back is consumed only while the MREC overlay is visible, hiding it and destroying the
        // ad; otherwise false leaves the press to the caller.
        if (mrecOverlay.visibility == View.VISIBLE) {
            mrecOverlay.visibility = View.GONE
            destroyBannerAd()
            return true
        }
        return false
    }

    override fun registerBannerListener() {
        // Sets a PlacementBannerListener bound to this fragment; unregisterBannerListener sets the
        // same holder to null.
        com.fyber.fairbid.internal.e_2.a.j().f.set(PlacementBannerListener(this))
    }

    override fun unregisterBannerListener() {
        com.fyber.fairbid.internal.e_2.a.j().f.set(null)
    }

    fun destroyBannerAd() {
        // Only BANNER placements can be destroyed here; any other ad type throws RuntimeException.
        when (placementModel().adType) {
            Constants.AdType.BANNER -> {
                Banner.destroy(placementModel().placementId)
                // Banner.destroy takes placementId, while the cache and the event take
                // placementModel().id, a separate identifier.
                displayCache.remove(placementModel().id)
                val eventReporter = com.fyber.fairbid.internal.e_2.b.a()
                val placementId = placementModel().id
                val adType = placementModel().adType
                // Report event 92 for this placement
                val event = eventReporter.eventFactory.create(92)
                val eventData = PlacementEventData(null, null, AdTypeMapper.toEventType(adType), placementId, null, null)
                // Marks the placement inactive in the reported data, with the ad type converted
                // through AdTypeMapper.
                eventData.active = false
                event.placementData = eventData
                eventReporter.eventSender.send(event, false)
                resetViews()
            }

            else -> throw RuntimeException("Unsupported ad type ${placementModel().adType} trying to destroyed in incompatible Fragment")
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
