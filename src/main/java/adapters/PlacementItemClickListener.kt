/*
 * Handles taps in a placement list by choosing which details screen to open and pushing it into
 * the shared fragment frame. An ad unit row opens that unit's details under the fragment's
 * test-suite placement. A placement with exactly one instance opens its details directly, and any
 * other placement opens a PlacementsFragment identified by its name.
 */
package adapters

import android.app.Fragment
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.fyber.fairbid.sdk.R

class PlacementItemClickListener(
    private val owner: PlacementListFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        val item = parent.getItemAtPosition(position)
        // A variants list's rows are the ad units of its one placement: each opens its own details.
        val placement = if (item is AdUnit) owner.testSuitePlacement else item as Placement

        val fragment: Fragment =
            if (item is AdUnit) {
                PlacementFragments.factory.newInstance(placement, item)
            } else if (placement.instances.size == 1) {
                PlacementFragments.factory.newInstance(placement, null)
            } else {
                // Placements with zero or several instances arrive here; for example, a placement
                // with 3 instances gets a list of its variants.
                PlacementsFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("PLACEMENT_NAME", placement.name)
                    arguments = bundle
                }
            }

        // addToBackStack lets Back return to this list, and every kind of details fragment shares
        // the same tag.
        owner.fragmentManager.beginTransaction()
            .replace(R.id.fragment_frame, fragment, "PlacementDetailsFragment")
            .addToBackStack(null)
            .commit()
    }

}
