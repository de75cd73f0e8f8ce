/*
 * A single click listener that casts target according to kind. Kinds 0, 1, 3 and 4 close or pop
 * fragment screens, kind 2 reloads a banner, kind 6 invokes an action callback, and any other
 * unlisted value opens a drop-down popup. If target's real type doesn't match kind, the cast
 * throws ClassCastException at click time.
 */
package adapters

import android.view.View
import android.view.ViewGroup

import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.sdk.R
import ui.graphics.ListenerDispatcher

// kind selects which kind of target this click listener acts on
class ClickHandler2(val target: Any, val kind: Int) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        val fragment = target as PlacementsFragment
        fragment.activity.finish()
      }
      1 -> {
        val fragment = target as DetailFragment
        fragment.activity.fragmentManager.popBackStack()
      }
      2 -> {
        val it = target as SwitchItem
        val adContainer: ViewGroup? = it.adContainer
        adContainer?.removeAllViews()

        val adapter = it.bannerController
        val layout = it.layout
        val view: ViewGroup = layout.findViewById(R.id.banner_placeholder)

        val loadedBanner: BannerWrapper? = adapter.bannerWrapper
        // The old banner is destroyed before the replacement request, so two banners never share
        // the placeholder.
        loadedBanner?.destroyBanner(true)

        // Observers see loading = true before the load is issued.
        adapter.loading = true
        adapter.notifyObservers()

        val options = InternalBannerOptions()

        val networkModel = adapter.placementData

        // MREC placements get the fixed MREC size, and every other ad type requests SMART;
        // isAdaptive is set in both cases.
        if (networkModel.adType.isMrec) {
          options.bannerSize = BannerSize.MREC
        } else {
          options.bannerSize = BannerSize.SMART
        }
        options.isAdaptive = true
        // The new banner goes into the banner_placeholder view of the item's layout, not into the
        // adContainer cleared above.
        options.container = view

        val fetchResult = adapter.adLoader.loadBanner(networkModel, options)
        // The load result is handled on the controller's shared executor, by the banner controller's branch.
        fetchResult.addListener(ListenerDispatcher(adapter, 9), BaseAdController.executor)
      }
      3 -> {
        val fragment = target as SubPageFragment
        fragment.fragmentManager.popBackStack()
      }
      4 -> {
        val fragment = target as NetworkStatusFragment
        fragment.activity.finish()
      }
      5 -> {
        com.my.target.s3_2.b(target as com.my.target.s3_2, v)
      }
      6 -> {
        val fragment = target as actions.ActionView
        fragment.onAction.invoke()
      }
      else -> {
        val fragment = target as widgets.DropDownView
        fragment.popup.apply {
          // Selection is reset to the first row after any header before the popup is shown.
          listView?.setSelectionAfterHeaderView()
          show()
        }
      }
    }
  }
}
