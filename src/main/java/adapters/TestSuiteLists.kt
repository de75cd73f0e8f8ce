package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.sdk.R
import util.StatusPair

/** A list adapter whose rows are inflated once and then bound to their item. */
abstract class InflaterListAdapter(val inflater: LayoutInflater) : BaseAdapter() {
    abstract fun createView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View
    abstract fun bindView(view: View, item: Any)
    abstract fun itemAt(position: Int): Any

    override fun getItem(position: Int): Any = itemAt(position)

    /**
     * Reused rows are bound again, so bindView must set every view it touches, or a recycled row
     * shows the previous item's values.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (convertView ?: createView(inflater, position, parent)).also { bindView(it, itemAt(position)) }
}

/** A section of the status list: its header rows (and footer rows) around its adapter's rows. */
class SectionAdapter(headers: ArrayList<ListView.FixedViewInfo>, footers: ArrayList<ListView.FixedViewInfo>, adapter: ListAdapter) :
    HeaderViewListAdapter(headers, footers, adapter) {
    /**
     * A section with headers only and no footers.
     */
    constructor(headers: ArrayList<ListView.FixedViewInfo>, adapter: ListAdapter) : this(headers, arrayListOf(), adapter)
}

/** The rows of several adapters, one after another. */
class ConcatAdapter : BaseAdapter() {
    private var adapters: List<Adapter> = emptyList()

    fun setAdapters(adapters: List<Adapter>) {
        this.adapters = adapters
        notifyDataSetChanged()
    }

    /** The adapter that holds a row, and the row's position in it. */
    private fun locate(position: Int): Pair<Adapter, Int> {
        // For example, with adapters of 2 and 3 rows, position 3 is row 1 of the second adapter.
        // Positions past the total throw.
        var rest = position
        for (adapter in adapters) {
            if (rest < adapter.count) return adapter to rest
            rest -= adapter.count
        }
        throw IndexOutOfBoundsException("No row $position")
    }

    override fun getCount(): Int = adapters.sumOf { it.count }
    override fun getItem(position: Int): Any? = locate(position).let { (adapter, at) -> adapter.getItem(at) }
    /**
     * Ids are overall positions, so they shift when an earlier adapter changes size.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * ListView rejects a view type count below 1, which is what an empty adapter list would
     * otherwise give.
     */
    override fun getViewTypeCount(): Int = adapters.sumOf { it.viewTypeCount }.coerceAtLeast(1)

    override fun getItemViewType(position: Int): Int {
        val (adapter, at) = locate(position)
        val type = adapter.getItemViewType(at)
        // Each adapter's types are shifted by the type counts of the adapters before it, so types
        // never collide. For example, with counts 2 and 1 the second adapter's type 0 becomes 2.
        // Negative types, such as the ignored type, pass through unshifted.
        return if (type < 0) type else type + adapters.takeWhile { it !== adapter }.sumOf { it.viewTypeCount }
    }

    /**
     * Rows from an adapter that is not a ListAdapter are always enabled.
     */
    override fun isEnabled(position: Int): Boolean = locate(position).let { (adapter, at) -> (adapter as? ListAdapter)?.isEnabled(at) ?: true }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        locate(position).let { (adapter, at) -> adapter.getView(at, convertView, parent) }
}

/**
 * One check of a network's integration: its category, title, icon and optional detail, and its severity
 * (1 passed, 2 a warning, 3 failed; a failed check blocks testing the network's instances).
 */
class StatusItem(
    val description: String?,
    val category: Int,
    val titleRes: Int,
    val iconRes: Int,
    val showDescription: Boolean,
    val severity: Int,
    val descriptionRes: Int = 0,
) {
    constructor(category: Int, titleRes: Int, iconRes: Int, severity: Int) : this(null, category, titleRes, iconRes, false, severity)

    /** A failed configuration check whose detail is a string resource. */
    constructor(titleRes: Int, iconRes: Int, descriptionRes: Int) : this(null, 3, titleRes, iconRes, true, 3, descriptionRes)
}

/** The rows of a network's integration checks. */
class StatusItemAdapter(inflater: LayoutInflater, var items: List<StatusItem>) : InflaterListAdapter(inflater) {
    override fun createView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View =
        inflater.inflate(R.layout.fb_row_status_item, parent, false)

    override fun bindView(view: View, item: Any) {
        item as StatusItem
        view.findViewById<ImageView>(R.id.fb_status_icon).setImageResource(item.iconRes)
        view.findViewById<TextView>(R.id.fb_status_title).setText(item.titleRes)
        view.findViewById<TextView>(R.id.fb_status_description).apply {
            // A description resource, if non-zero, wins over the description text.
            text = if (item.descriptionRes != 0) context.getString(item.descriptionRes) else item.description
            visibility = if (item.showDescription) View.VISIBLE else View.GONE
        }
    }

    override fun getCount() = items.size
    override fun itemAt(position: Int): Any = items[position]
    override fun getItemId(position: Int) = position.toLong()
}

/** The network's test mode row: a switch that turns it on or off, and its status. */
class TestModeAdapter(inflater: LayoutInflater, val toggle: (Boolean) -> Unit, var enabled: Boolean) : InflaterListAdapter(inflater) {
    var testModeState: StatusPair? = null

    override fun createView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View =
        inflater.inflate(R.layout.fb_row_test_mode, parent, false)

    override fun bindView(view: View, item: Any) {
        view.findViewById<CompoundButton>(R.id.fb_test_mode_switch).apply {
            // The listener is cleared first, so setting isChecked while binding a reused row does
            // not call toggle.
            setOnCheckedChangeListener(null)
            isChecked = enabled
            // enabled is updated before toggle runs, so a later rebind shows the switch as the
            // user left it.
            setOnCheckedChangeListener { _, checked -> enabled = checked; toggle(checked) }
        }
        view.findViewById<TextView>(R.id.fb_test_mode_status).text = testModeState?.status
    }

    /**
     * A single row whose item is the adapter itself.
     */
    override fun getCount() = 1
    override fun itemAt(position: Int): Any = this
    override fun getItemId(position: Int) = position.toLong()
}

/** One instance of a network in a placement, which the Test Suite can test on its own. */
class NetworkInstance(val instanceId: String, val name: String) {
    var testActive = false
        private set

    fun setTestActive(active: Boolean) {
        testActive = active
    }
}

/** A testable instance's row: its instance, its banner controller, the row's view and the container its banner shows in. */
class SwitchItem(val placement: NetworkInstance, val bannerController: BannerAdController, val layout: View) {
    var adContainer: ViewGroup? = null
}

/** The rows of a network's instances; [items] holds the row item of each instance shown. */
class NetworkInstanceAdapter(inflater: LayoutInflater) : InflaterListAdapter(inflater) {
    var isTestable = false
    var instances: List<NetworkInstance> = emptyList()
    var items: HashMap<Int, Any> = HashMap()

    override fun createView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View =
        inflater.inflate(R.layout.fb_row_section_header, parent, false)

    override fun bindView(view: View, item: Any) {
        (view as TextView).text = (item as NetworkInstance).name
        // Rows cannot be tapped unless the network is testable.
        view.isEnabled = isTestable
    }

    override fun getCount() = instances.size
    /**
     * Records each instance the first time its position is fetched. getOrPut keeps that first item
     * even if instances is replaced later.
     */
    override fun itemAt(position: Int): Any = instances[position].also { items.getOrPut(position) { it } }
    override fun getItemId(position: Int) = position.toLong()
}
