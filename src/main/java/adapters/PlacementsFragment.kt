/*
 * Shows the ad units of the test-suite placement named by the PLACEMENT_NAME argument as a list,
 * with one row per unit. An event receiver is registered under key 6 in onCreate and removed in
 * onDestroy. onViewCreated looks up the placement, falling back to a dummy placement, and fills
 * the adapter. onResume leaves the screen when the placement can no longer be found.
 */
package adapters

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

class PlacementsFragment : Fragment() {

    lateinit var adUnitsListAdapter: PlacementsAdapter
    lateinit var testSuitePlacement: Placement
    lateinit var testSuiteAdUnits: List<AdUnit>
    val placementRepository = PlacementRepository.getInstance()

    val eventReceiver = FragmentEventReceiver(this, 0)

    /**
     * The dummy has id -1 and type UNKNOWN, so its single "Dummy AdUnit" row gets the warning
     * icon.
     */
    companion object {
        @JvmField
        val DUMMY_PLACEMENT = Placement(
            "Dummy placement",
            -1,
            Constants.AdType.UNKNOWN,
            listOf(AdUnit(-1, "Dummy AdUnit", emptyList(), emptyList(), emptyList())),
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy under the same key 6.
        EventBus.registerReceiver(6, eventReceiver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fb_fragment_placements_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregisterReceiver(6, eventReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Requires arguments to be set. The lookup repeats on every resume, so a placement removed
        // while the screen was paused pops this fragment off the back stack.
        if (placementRepository.findPlacement(arguments.getString("PLACEMENT_NAME")) == null) {
            activity.fragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the name is not found, the view is still built from the dummy placement. onResume
        // runs after this and pops the fragment, so the dummy row shows only briefly.
        testSuitePlacement = placementRepository.findPlacement(arguments.getString("PLACEMENT_NAME"))
            ?: DUMMY_PLACEMENT
        testSuiteAdUnits = testSuitePlacement.adUnits

        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener(CloseClickHandler(this, 0))
        view.findViewById<View>(R.id.back).setOnClickListener(BackClickHandler(this, 1))
        view.findViewById<TextView>(R.id.placements_header).setText(R.string.fb_ts_variants)
        view.findViewById<TextView>(R.id.placements_header_2).setText(R.string.fb_ts_variants_header_2)
        view.findViewById<TextView>(R.id.placements_header_3).setText(R.string.fb_ts_variants_header_3)

        // The search field is hidden because this screen lists a single placement's units.
        view.findViewById<View>(R.id.placement_name_search).visibility = View.GONE

        adUnitsListAdapter = PlacementsAdapter(
            LayoutInflater.from(view.context),
            testSuitePlacement.adType,
        )

        val variantsList = view.findViewById<ListView>(R.id.placements_list)
        variantsList.adapter = adUnitsListAdapter
        variantsList.setOnItemClickListener(PlacementItemClickListener(this))

        // Units are set after the adapter is attached, so notifyDataSetChanged is needed for the
        // list to render them.
        adUnitsListAdapter.adUnits = testSuiteAdUnits
        adUnitsListAdapter.notifyDataSetChanged()
    }

    class PlacementsAdapter(inflater: LayoutInflater, val adType: Constants.AdType) : InflaterListAdapter(inflater) {

        var adUnits: List<AdUnit> = emptyList()

        override fun createView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View {
            return inflater.inflate(R.layout.fb_row_fyber_placement, parent, false)
        }

        /**
         * Items reaching here must be AdUnit. A unit with id 12 shows "ID: 12", and the type label
         * is hidden.
         */
        override fun bindView(view: View, item: Any) {
            val adUnit = item as AdUnit
            (view.findViewById<View>(R.id.text_placement_name) as TextView).text = adUnit.name
            (view.findViewById<View>(R.id.text_placement_id) as TextView).text = "ID: ${adUnit.id}"
            (view.findViewById<View>(R.id.text_placement_type) as TextView).visibility = View.GONE

            // icon
            val iconRes = when (adType) {
                // The icon depends on the placement's ad type, not on the unit, so every row
                // shares it.
                Constants.AdType.INTERSTITIAL -> R.drawable.fb_ic_interstitial
                Constants.AdType.REWARDED     -> R.drawable.fb_ic_rewarded
                Constants.AdType.BANNER       -> R.drawable.fb_ic_banner
                else                          -> R.drawable.fb_ic_warning
            }
            (view.findViewById<View>(R.id.placement_type_icon) as ImageView).setImageResource(iconRes)
        }

        override fun getCount() = adUnits.size

        override fun itemAt(position: Int): Any {
            return adUnits[position]
        }

        /**
         * The row position doubles as the item id, so ids change if the list is reordered.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }
}
