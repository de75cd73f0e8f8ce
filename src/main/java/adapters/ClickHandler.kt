/*
 * Sends a view click to one of several actions, chosen by the integer kind, and casts target to
 * the type that action needs. Kinds 0 to 5 each expect a fixed target type. Any other value treats
 * target as a MenuAnchor and shows a popup menu. If a kind is paired with a target of the wrong
 * type, the click fails with a ClassCastException.
 */
package adapters

import ad.AdFormats
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.fyber.fairbid.internal.Constants
import devmode.DeveloperModeEntry
import menu.MenuAnchor

/**
 * Click listener shared by several views: [kind] selects the action, [target] is the object it acts on.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as FullscreenPlacementDetailsFragment).run {
                val config = this.placementInfo()
                val creativeId = config.id
                val type = config.adType
                when (type) {
                    // Only interstitial and rewarded types are shown from this fragment; any other
                    // type throws a RuntimeException out of onClick.
                    Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED -> {
                        val eventTracker = com.fyber.fairbid.internal.e_2.b
                        (eventTracker.P.value as AdPresenter).show(type, creativeId, null)
                        val impressionTracker = eventTracker.a()
                        // After the show call, an event built from id 91 is tracked. Its placement
                        // params carry the ad format and the placement's id, and enabled is set to
                        // false.
                        val event = impressionTracker.eventFactory.create(91)
                        val adFormat = AdFormats.fromAdType(type)
                        val subClass = PlacementParams(null, null, adFormat, creativeId, null, null)
                        subClass.enabled = false
                        event.placementParams = subClass
                        EventUtils.track(impressionTracker.eventSender, event, event, false)
                    }

                    else -> throw RuntimeException(
                        "Trying to show unsupported ad type $type in a FullScreenPlacementDetails view"
                    )
                }
            }

            1 -> (target as BannerPlacementDetailsFragment).run {
                // Be sure the Mrec overlay is not visible
                mrecOverlay.visibility = View.GONE
                destroyBannerAd()
            }

            2 -> (target as CloseableFragment).run {
                activity.finish()
            }

            3 -> (target as NetworkStatusFragment).run {
                activity.fragmentManager.popBackStack()
            }

            4 -> com.my.target.t7_2.a(target as com.my.target.t7_2, view)

            5 -> (target as DeveloperModeEntry).run {
                onGoToDeveloperMode()
            }

            else -> (target as MenuAnchor).run {
                // The popup is anchored to the clicked view with bottom-left gravity. When a
                // listener is set, it can prepare the menu before it appears and is told once it
                // is shown.
                val popup = PopupMenu(view.context, view, Gravity.BOTTOM or Gravity.LEFT)
                // The listener is read separately for each call, and each null check guards only
                // the call that follows it.
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener!!.onPrepare(popup)
                }
                popup.show()
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener!!.onShow()
                }
            }
        }
    }
}
