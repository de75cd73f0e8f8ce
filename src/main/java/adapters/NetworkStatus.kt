package adapters

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.Observable
import java.util.Observer

/**
 * Adds a third value to true and false for when neither can be given.
 */
enum class OptionalBoolean { TRUE, FALSE, UNDEFINED }

/** Why a network's SDK is not taken as integrated. */
enum class NotIntegratedReason { CLEAR_TEXT_PERMITTED_IS_FALSE, MINIMUM_OS_REQUIREMENTS_NOT_MET }

/**
 * How a network is integrated in this app: its configuration, SDK, credentials, the activities and
 * permissions its SDK needs (checked against the app's manifest), and whether its adapter started.
 */
class NetworkStatus(
    context: Context,
    val network: Network,
    val displayNameResId: Int,
    val isConfigured: Boolean,
    val isPartiallyConfigured: Boolean,
    val isIntegrated: Boolean,
    val sdkVersion: () -> String,
    val isBelowMinimumVersion: () -> OptionalBoolean,
    val minimumVersion: String?,
    val notIntegratedReason: NotIntegratedReason?,
    val isCustomIntegration: Boolean,
    val credentials: List<String>,
    requiredActivities: List<String>,
    requiredPermissions: List<String>,
    val adapterStarted: SettableFuture<Boolean>,
    val supportsTestMode: Boolean,
    val supportsBidding: Boolean,
) {
    val displayName: Int get() = displayNameResId
    /**
     * Any credential at all counts; an empty list means none.
     */
    val hasCredentials: Boolean get() = credentials.isNotEmpty()

    /**
     * Worked out once at construction, so the result does not change later. An activity counts as
     * missing whenever the package manager lookup throws.
     */
    val missingActivities: List<String> = requiredActivities.filter {
        runCatching { context.packageManager.getActivityInfo(ComponentName(context.packageName, it), 0) }.isFailure
    }

    /**
     * Also fixed at construction. If the package declares no permissions, the list is empty and
     * every required permission counts as missing.
     */
    private val missingPermissions: List<String> =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
            .let { declared -> requiredPermissions.filter { it !in declared } }

    fun hasMissingPermissions(): Boolean = missingPermissions.isNotEmpty()
}

/** Checks a network's adapter in the SDK's configuration; it follows the placements while it is shown. */
class AdapterStatusChecker(val adapter: NetworkAdapter, val sdkConfiguration: ChainedConfig) {
    /**
     * The checker registers itself as a placements listener at construction; nothing here removes
     * it.
     */
    val placementsListener: Any = this

    init {
        ServiceLocator.instance.placementsHandler().addPlacementsListener(placementsListener)
    }
}

/**
 * What the network status screen shows of one network, kept across its view's rebuilds: its instances
 * by kind, its checker and test mode. An instance event (33, 34, 35) tells its observers.
 */
class NetworkStatusHolder : Observable() {
    lateinit var networkName: String
    var statusChecker: AdapterStatusChecker? = null
    var testInfo: NetworkTestInfo? = null
    var customInstances: List<NetworkInstance> = emptyList()
    var mediationInstances: List<NetworkInstance> = emptyList()
    var biddingInstances: List<NetworkInstance> = emptyList()

    /**
     * The message's content is not read: any message marks the holder changed and notifies
     * observers. Returning true tells the Handler the message is handled.
     */
    val eventCallback = Handler.Callback { _: Message ->
        setChanged()
        notifyObservers()
        true
    }

    companion object {
        /**
         * One holder per network name, shared across the whole process in a plain HashMap; the key
         * may be null.
         */
        @JvmField
        val instances: MutableMap<String?, NetworkStatusHolder> = HashMap()
    }
}

/** Rebinds the screen's sections when the network's instances change. */
class StatusObserver(val fragment: NetworkStatusFragment) : Observer {
    override fun update(observable: Observable?, arg: Any?) {
        // The cast throws if this observer is attached to anything other than a holder.
        fragment.bindNetworkStatus(observable as NetworkStatusHolder)
    }
}

/** Shows the network's test mode anew when it changes. */
class NetworkObserver(val fragment: NetworkStatusFragment) : Observer {
    override fun update(observable: Observable?, arg: Any?) {
        // The cast throws if this observer is attached to anything other than a test info.
        val testInfo = observable as NetworkTestInfo
        fragment.testModeAdapter?.apply {
            enabled = testInfo.testModeEnabled
            // The status is flagged when test mode has expired or is off.
            testModeState = util.StatusPair(testInfo.testModeStatus, testInfo.isExpired || !testInfo.testModeEnabled)
            notifyDataSetChanged()
        }
    }
}
