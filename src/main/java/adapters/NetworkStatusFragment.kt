/*
 * Builds the test-suite screen for one mediation network: a ListView showing integration check
 * rows, then optional test-mode, custom, mediation and bidding instance sections, all merged
 * through a ConcatAdapter. Per-network state lives in a NetworkStatusHolder cached in
 * NetworkStatusHolder.instances under the network name. That holder is created on the first
 * onViewCreated, with a status checker, test info and EventBus receivers, and is reused when the
 * view is rebuilt. onViewCreated builds the check rows and sections, binds the holder's instance
 * lists through bindNetworkStatus and attaches the observers. onDestroyView detaches the
 * observers; only when the fragment is leaving for good does it switch off test placements, drop
 * the cached holder and unregister its receivers.
 */
package adapters

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.ListView
import android.widget.TextView

import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

import events.PlacementEventListener
import tasks.FutureCompletionTask
import util.StatusPair

class NetworkStatusFragment : Fragment() {

    /**
     * Assigned in onViewCreated before any header row is made, because createHeaderItem both
     * builds its FixedViewInfo from this list and inflates into it.
     */
    lateinit var statusList: ListView
    lateinit var headerSection: SectionAdapter
    /**
     * bindNetworkStatus replaces its items map, and onDestroyView scans whatever SwitchItems that
     * map holds at teardown time.
     */
    lateinit var instancesAdapter: NetworkInstanceAdapter
    lateinit var instancesSection: SectionAdapter
    lateinit var biddingAdapter: NetworkInstanceAdapter
    lateinit var biddingSection: SectionAdapter
    lateinit var customAdapter: NetworkInstanceAdapter
    lateinit var customSection: SectionAdapter
    /**
     * bindNetworkStatus replaces this with a new instance on every call, so any reference to an
     * older ConcatAdapter no longer matches what the list shows.
     */
    lateinit var concatAdapter: ConcatAdapter
    /**
     * Stays null unless the network supports test mode; bindNetworkStatus adds testModeSection
     * only when this is non-null, and the two are always set together.
     */
    var testModeAdapter: TestModeAdapter? = null
    var testModeSection: SectionAdapter? = null
    /**
     * Non-null from onViewCreated until onDestroyView clears it on removal; the non-null
     * assertions elsewhere rely on onViewCreated having run for the current view.
     */
    var networkStatus: NetworkStatusHolder? = null

    lateinit var statusItemAdapter: StatusItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // parent itself.
        return inflater.inflate(R.layout.fb_fragment_network_status, parent, false)
    }

    /**
     * Created once per fragment and registered on the EventBus only between onStart and onStop.
     */
    val eventReceiver = PlacementEventListener(this, 3)

    override fun onDestroyView() {
        super.onDestroyView()

        // Relies on onViewCreated having assigned the holder for this view.
        val networkStatus = networkStatus!!
        // Observers are detached on every view teardown because onViewCreated attaches them again;
        // otherwise a reused holder would keep calling into this fragment after its view is gone.
        networkStatus.deleteObserver(statusObserver)
        networkStatus.testInfo!!.deleteObserver(networkObserver)

        // On a plain view rebuild (configuration change) the holder stays cached in instances and
        // is reused by onViewCreated, so test placements keep their state; a fragment put on the
        // back stack is removing, so it is torn down below.
        if (isRemoving || activity.isFinishing) {
            // Each SwitchItem in the three instance adapters has its placement's test flag turned
            // off, so no placement stays in test state once the screen is gone.
            instancesAdapter.items.values.forEach {
                if (it is SwitchItem) {
                    it.placement.setTestActive(false)
                }
            }

            biddingAdapter.items.values.forEach {
                if (it is SwitchItem) {
                    it.placement.setTestActive(false)
                }
            }

            customAdapter.items.values.forEach {
                if (it is SwitchItem) {
                    it.placement.setTestActive(false)
                }
            }

            // Dropping the cached holder makes the next opening of this network build a fresh one,
            // with a new checker and new receivers.
            NetworkStatusHolder.instances.remove(networkStatus.networkName)
            val callback = networkStatus.eventCallback
            // These are the ids the factory in onViewCreated registered this callback on, so each
            // registration is undone exactly once per holder.
            EventBus.unregisterReceiver(33, callback)
            EventBus.unregisterReceiver(34, callback)
            EventBus.unregisterReceiver(35, callback)
            EventBus.unregisterReceiver(8, networkStatus.testInfo!!.eventCallback)
            val statusChecker = networkStatus.statusChecker
            val locator = ServiceLocator.instance
            // the placements listener is only removed while the SDK still holds a context
            if (ServiceLocator.dependencies.contextReference().applicationContext != null) {
                locator.placementsHandler().removePlacementsListener(statusChecker!!.placementsListener)
            }
            // Clearing the field marks the holder as discarded for this fragment.
            this.networkStatus = null
        }
    }

    override fun onStart() {
        super.onStart()

        // The same receiver and ids are removed in onStop, so events on 9, 10 and 11 reach it only
        // while the fragment is started.
        eventReceiver.also {
            EventBus.registerReceiver(9, it)
            EventBus.registerReceiver(10, it)
            EventBus.registerReceiver(11, it)
        }
    }

    override fun onStop() {
        eventReceiver.let {
            EventBus.unregisterReceiver(9, it)
            EventBus.unregisterReceiver(10, it)
            EventBus.unregisterReceiver(11, it)
        }

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.TestSuite_Network_BackImageButton)
                .setOnClickListener(ViewClickListener(this, 3))

        view.findViewById<View>(R.id.TestSuite_Network_CloseImageButton)
                .setOnClickListener(ActionClickListener(this, 4))

        statusList = view.findViewById(R.id.TestSuite_Network_StatusInfoList)

        // The network name from the arguments is both the cache key and the repository lookup key;
        // the factory's non-null assertion fails if the argument is missing.
        val networkName = arguments.getString("NETWORK_NAME")
        // getOrPut runs the block only when no holder is cached for this name, so a rebuilt view
        // gets the same holder and test state, and the receivers are registered once per holder.
        networkStatus = NetworkStatusHolder.instances.getOrPut(networkName) {
            NetworkStatusHolder().apply {
                val locator = ServiceLocator.instance
                // Either lookup failing throws IllegalArgumentException out of onViewCreated;
                // because getOrPut stores the value only after the block returns, nothing is
                // cached in that case.
                val networkData = locator.networkStatusRepository().forName(networkName!!)
                        ?: throw IllegalArgumentException("Unable to obtain network status for $networkName")
                val network = networkData.network
                val adapter = locator.adapterPool().getAdapter(network.canonicalName, false)
                        ?: throw IllegalArgumentException("Unable to get an adapter for " + network.canonicalName)
                val checker = AdapterStatusChecker(adapter, ServiceLocator.dependencies.configurationProvider().sdkConfiguration)
                statusChecker = checker
                this.networkName = networkName!!
                // The test info shares the checker just created, so both hold the same adapter
                // view of the network.
                testInfo = NetworkTestInfo(checker, locator.networkStatusRepository().forName(networkName))
                val callback = eventCallback
                EventBus.registerReceiver(33, callback)
                EventBus.registerReceiver(34, callback)
                EventBus.registerReceiver(35, callback)
            }
        }

        // Rows and adapters use the view's context, while the instance and bidding section headers
        // below inflate from the activity.
        val inflater = LayoutInflater.from(view.context)
        val statusPairs = arrayListOf(
                createHeaderItem(
                        inflater,
                        "Status",
                        R.layout.fb_row_section_header,
                        getString(R.string.fb_ts_network_integration_status_header)
                )
        )

        val locator = ServiceLocator.instance
        val networkStatusData = locator.networkStatusRepository().forName(arguments.getString("NETWORK_NAME"))
        (view.findViewById<View>(R.id.TestSuite_Network_TitleLabel) as TextView).setText(networkStatusData.displayName)
        // Rows are built fresh from the repository on every view creation; only the holder's
        // instance lists and test state carry over.
        val statusItems = buildStatusItems(networkStatusData)

        // instances can only be tested when no check has failed
        val allChecksPassed = statusItems.none { it.severity == 3 }

        // The header section pairs the Status header row with the check rows.
        statusItemAdapter = StatusItemAdapter(inflater, statusItems)
        headerSection = SectionAdapter(statusPairs, statusItemAdapter)

        // The test-mode row gets testInfo.toggleTestMode as its toggle callback and starts from
        // the current testModeEnabled value.
        if (networkStatusData.supportsTestMode) {
            val testInfo = networkStatus!!.testInfo!!
            testModeAdapter = TestModeAdapter(inflater, testInfo::toggleTestMode, testInfo.testModeEnabled)
            testModeSection = SectionAdapter(
                    arrayListOf(
                            createHeaderItem(
                                    inflater,
                                    "Test Mode",
                                    R.layout.fb_row_section_header,
                                    getString(R.string.fb_ts_network_test_mode_header)
                            )
                    ),
                    testModeAdapter!!
            )
        }

        instancesAdapter = NetworkInstanceAdapter(inflater)
        // Mediation instances need only the checks to pass; bidding instances also need bidding
        // support, and custom instances also need a custom integration.
        instancesAdapter.isTestable = allChecksPassed
        instancesAdapter.notifyDataSetChanged()

        instancesSection = SectionAdapter(
                arrayListOf(
                        createHeaderItem(
                                LayoutInflater.from(activity),
                                "Network Instances",
                                R.layout.fb_row_section_header,
                                getString(R.string.fb_ts_network_mediation_placements_header, getString(networkStatusData.displayNameResId))
                        )
                ),
                instancesAdapter
        )

        biddingAdapter = NetworkInstanceAdapter(inflater)
        biddingAdapter.isTestable = allChecksPassed && networkStatusData.supportsBidding
        biddingAdapter.notifyDataSetChanged()

        // When bidding is unsupported, the section gets a footer-layout row explaining it in
        // addition to its header; otherwise that list is empty.
        val biddingItems = if (!networkStatusData.supportsBidding) {
            arrayListOf(
                    createHeaderItem(
                            LayoutInflater.from(activity),
                            "Bidding is not supported yet on this version of FairBid",
                            R.layout.fb_row_section_footer,
                            getString(R.string.fb_ts_network_biding_not_supported)
                    )
            )
        } else {
            arrayListOf()
        }

        biddingSection = SectionAdapter(
                arrayListOf(
                        createHeaderItem(
                                LayoutInflater.from(activity),
                                "Programmatic Network Instances",
                                R.layout.fb_row_section_header,
                                getString(R.string.fb_ts_network_bidding_placements_header, getString(networkStatusData.displayNameResId))
                        )
                ),
                biddingItems,
                biddingAdapter
        )

        customAdapter = NetworkInstanceAdapter(inflater)
        customAdapter.isTestable = allChecksPassed && networkStatusData.isCustomIntegration
        customAdapter.notifyDataSetChanged()

        customSection = SectionAdapter(
                arrayListOf(
                        createHeaderItem(
                                LayoutInflater.from(activity),
                                "Custom Integration Instances",
                                R.layout.fb_row_section_header,
                                getString(R.string.fb_ts_network_non_traditional_placements_header, getString(networkStatusData.displayNameResId))
                        )
                ),
                customAdapter
        )

        // A listener is attached only while the adapter start is still pending; a finished future
        // has already been turned into its final row by buildStatusItems.
        if (allChecksPassed) {
            val future = networkStatusData.adapterStarted
            if (!future.isDone) {
                future.addListener(
                        FutureCompletionTask(14, this, networkStatusData),
                        locator.executorService()
                )
            }
        }

        // This header-only adapter is replaced right away by bindNetworkStatus, which builds the
        // full section list.
        concatAdapter = ConcatAdapter()
        concatAdapter.setAdapters(listOf(headerSection))

        // Binding runs after all sections exist because it may add any of them to the new
        // ConcatAdapter.
        bindNetworkStatus(networkStatus!!)

        val testInfo = networkStatus!!.testInfo!!
        testModeAdapter?.let { testModeAdapter ->
            testInfo.run {
                // The second StatusPair value is false only when test mode is enabled and not
                // expired; for example, enabled but expired gives true.
                testModeAdapter.testModeState = StatusPair(testModeStatus, if (!isExpired && testModeEnabled) false else true)
                testModeAdapter.notifyDataSetChanged()
            }
        }

        // Observers are attached after binding, so any update they handle finds the adapters and
        // sections already built.
        networkStatus!!.apply {
            addObserver(statusObserver)
            testInfo!!.addObserver(networkObserver)
        }

        // concatAdapter at this point is the one bindNetworkStatus created, which it already set
        // on the list.
        statusList.adapter = concatAdapter

        // An analytics event with id 85 carrying the network's canonical name is tracked each time
        // the view is created, and skipped if the repository has no status for the name.
        locator.networkStatusRepository().forName(networkName)?.let {
            val reporter = ServiceLocator.dependencies.analyticsReporter()
            val canonicalName = it.network.canonicalName
            val event = reporter.eventFactory.createEvent(85)
            event.details = NetworkNameDetails(canonicalName)
            EventUtils.track(reporter.eventSender, event, event, false)
        }
    }

    /**
     * Rows are added in a fixed order: configuration, SDK integration, credentials, activities,
     * permissions and adapter start. Credentials and adapter start are skipped for custom
     * integrations, so a custom network gets 4 rows and any other network 6, which the initial
     * capacity covers.
     */
    fun buildStatusItems(networkStatusData: NetworkStatus): ArrayList<StatusItem> {
        val statusItems = ArrayList<StatusItem>(6)
        statusItems.add(
                if (networkStatusData.isConfigured) {
                    StatusItem(
                            3,
                            R.string.fb_ts_network_configuration_ok,
                            R.drawable.fb_ic_configured_success,
                            1
                    )
                } else if (networkStatusData.isPartiallyConfigured) {
                    StatusItem(
                            R.string.fb_ts_network_configuration_failed,
                            R.drawable.fb_ic_configured_failure,
                            if (networkStatusData.network === Network.ADMOB) R.string.fb_ts_mediation_network_status_only_admob_missing_configuration
                            else R.string.fb_ts_mediation_network_status_only_gam_missing_configuration
                    )
                } else {
                    StatusItem(
                            3,
                            R.string.fb_ts_network_configuration_failed,
                            R.drawable.fb_ic_configured_failure,
                            3
                    )
                }
        )
        statusItems.add(
                if (networkStatusData.isIntegrated) {
                    // sdkVersion and isBelowMinimumVersion are functions evaluated now; the
                    // boolean passed with the version is false exactly when the version is "?".
                    val version = networkStatusData.sdkVersion.invoke()

                    // Compared by identity against OptionalBoolean.TRUE, so any other result
                    // produces the success row showing the version.
                    if (networkStatusData.isBelowMinimumVersion.invoke() === OptionalBoolean.TRUE) {
                        StatusItem(
                                resources.getString(R.string.fb_ts_mediation_network_status_below_minimum_version, version, networkStatusData.minimumVersion),
                                5,
                                R.string.fb_ts_network_sdk_integrated,
                                R.drawable.fb_ic_sdk_integrated_failure,
                                !version.equals("?"),
                                3
                        )
                    } else {
                        StatusItem(
                                version,
                                5,
                                R.string.fb_ts_network_sdk_integrated,
                                R.drawable.fb_ic_sdk_integrated_success,
                                !version.equals("?"),
                                1
                        )
                    }
                } else {
                    // A known reason maps to its own text, and any other reason gets the
                    // not-specified text; a null reason falls back to a row with no description.
                    networkStatusData.notIntegratedReason?.let {
                        var description = getString(R.string.fb_ts_mediation_network_status_reason_not_specified)
                        if (it === NotIntegratedReason.CLEAR_TEXT_PERMITTED_IS_FALSE) {
                            description = getString(R.string.fb_ts_mediation_network_status_clear_text_traffic_permitted_false)
                        } else if (it === NotIntegratedReason.MINIMUM_OS_REQUIREMENTS_NOT_MET) {
                            description = getString(R.string.fb_ts_mediation_network_status_minimum_os_requirements_not_met)
                        }
                        StatusItem(
                                description,
                                5,
                                R.string.fb_ts_network_sdk_not_integrated,
                                R.drawable.fb_ic_sdk_integrated_failure,
                                true,
                                3
                        )
                    } ?: StatusItem(
                            5,
                            R.string.fb_ts_network_sdk_not_integrated,
                            R.drawable.fb_ic_sdk_integrated_failure,
                            3
                    )
                }
        )
        val isCustomIntegration = networkStatusData.isCustomIntegration
        if (!isCustomIntegration) {
            statusItems.add(
                    if (networkStatusData.hasCredentials) {
                        // Credentials are joined with a comma and a line break, so ["a", "b"]
                        // becomes "a,\nb"; an empty credential list leaves the builder empty and
                        // passes false.
                        val builder = StringBuilder()
                        networkStatusData.credentials.forEach { credential ->
                            if (builder.isNotEmpty()) {
                                builder.append(",\n")
                            }

                            builder.append(credential)
                        }
                        StatusItem(
                                builder.toString(),
                                4,
                                R.string.fb_ts_network_credentials_found,
                                R.drawable.fb_ic_credentials_success,
                                builder.isNotEmpty(),
                                1
                        )
                    } else {
                        StatusItem(
                                4,
                                R.string.fb_ts_network_credentials_not_found,
                                R.drawable.fb_ic_credentials_failure,
                                3
                        )
                    }
            )
        }
        statusItems.add(
                if (networkStatusData.missingActivities.isEmpty()) {
                    StatusItem(
                            2,
                            R.string.fb_ts_network_all_activities_present,
                            R.drawable.fb_ic_activities_success,
                            1
                    )
                } else {
                    StatusItem(
                            2,
                            R.string.fb_ts_network_missing_activities,
                            R.drawable.fb_ic_activities_failure,
                            3
                    )
                }
        )
        statusItems.add(
                if (!networkStatusData.hasMissingPermissions()) {
                    StatusItem(
                            1,
                            R.string.fb_ts_network_all_permissions_present,
                            R.drawable.fb_ic_permissions_success,
                            1
                    )
                } else {
                    StatusItem(
                            1,
                            R.string.fb_ts_network_missing_permissions,
                            R.drawable.fb_ic_permissions_failure,
                            2
                    )
                }
        )
        // The future is read only when already done, so get() returns immediately instead of
        // blocking the UI thread.
        if (!isCustomIntegration) {
            val future = networkStatusData.adapterStarted
            statusItems.add(
                    if (future.isDone) {
                        try {
                            // A future that completed exceptionally throws from get(), and that
                            // case is handled by the catch below.
                            val started = future.get() as Boolean
                            if (started) {
                                StatusItem(
                                        6,
                                        R.string.fb_ts_network_adapter_started,
                                        R.drawable.fb_ic_network_started,
                                        1
                                )
                            } else {
                                StatusItem(
                                        6,
                                        R.string.fb_ts_network_adapter_failed_to_start,
                                        R.drawable.fb_ic_network_failed_to_start,
                                        3
                                )
                            }
                        } catch (exception: Exception) {
                            // When the cause is an AdapterException, its reason's description
                            // replaces the exception's own message; a null message becomes an
                            // empty string.
                            var message = exception.message
                            if (exception.cause is AdapterException) {
                                val adapterException = exception.cause as AdapterException
                                message = adapterException.reason.description
                            }

                            StatusItem(
                                    message.orEmpty(),
                                    6,
                                    R.string.fb_ts_network_adapter_failed_to_start,
                                    R.drawable.fb_ic_network_failed_to_start,
                                    true,
                                    3
                            )
                        }
                    } else {
                        // A pending start shows the not-started-yet row; onViewCreated attaches a
                        // completion listener only when all checks passed.
                        StatusItem(
                                6,
                                R.string.fb_ts_network_adapter_not_started_yet,
                                R.drawable.fb_ic_network_started,
                                1
                        )
                    }
            )
        }
        return statusItems
    }

    /**
     * Points the three instance adapters at the holder's custom, mediation and bidding lists, and
     * gives each a new empty items map. It then rebuilds the section list in this order: the
     * header always, test mode when present, then custom, mediation and bidding sections only when
     * they have instances. Finally it installs a new ConcatAdapter on the list.
     */
    fun bindNetworkStatus(holder: NetworkStatusHolder) = holder.run {
        customAdapter.instances = customInstances
        // The fresh map discards items from any earlier binding, so onDestroyView sees only items
        // created since this call.
        customAdapter.items = HashMap()
        customAdapter.notifyDataSetChanged()
        instancesAdapter.instances = mediationInstances
        instancesAdapter.items = HashMap()
        instancesAdapter.notifyDataSetChanged()
        biddingAdapter.instances = biddingInstances
        biddingAdapter.items = HashMap()
        biddingAdapter.notifyDataSetChanged()

        mutableListOf<Adapter>().apply {
            add(headerSection)

            if (testModeAdapter != null) {
                add(testModeSection!!)
            }

            // Empty sections are left out; for example, a network with only bidding instances
            // shows the header, optional test mode and the bidding section.
            if (customAdapter.instances.size > 0) {
                add(customSection)
            }

            if (instancesAdapter.instances.size > 0) {
                add(instancesSection)
            }

            if (biddingAdapter.instances.size > 0) {
                add(biddingSection)
            }
        }.let {
            concatAdapter = ConcatAdapter()
            concatAdapter.setAdapters(it)
            statusList.adapter = concatAdapter
        }
    }

    /**
     * Builds a non-selectable ListView fixed row whose data is the given tag string and whose view
     * is the inflated TextView showing the text; it is inflated against statusList without
     * attaching, so statusList must already be set.
     */
    fun createHeaderItem(inflater: LayoutInflater, data: String?, layoutId: Int, text: String) =
            statusList.FixedViewInfo().apply {
                this.data = data
                this.isSelectable = false
                this.view = (inflater.inflate(layoutId, statusList, false) as TextView).also { it.text = text }
            }

    companion object {

        const val DEFAULT_VALUE = 0
    }

    // region observers

    val networkObserver = NetworkObserver(this)
    /**
     * Both observers get this fragment; onViewCreated attaches them to the holder and its test
     * info, and onDestroyView detaches them.
     */
    val statusObserver = StatusObserver(this)

    // endregion
}
