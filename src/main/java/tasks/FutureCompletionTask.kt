package tasks

import adapters.NetworkStatus
import adapters.NetworkStatusFragment
import com.fyber.fairbid.common.concurrency.SettableFuture

/** When a network's adapter start completes, the network status screen shows its checks anew on the main thread. */
class FutureCompletionTask(val kind: Int, val fragment: NetworkStatusFragment, val status: NetworkStatus) : SettableFuture.Listener<Boolean> {
    override fun onComplete(result: Boolean?, error: Throwable?) {
        // The result and the error are ignored. Nothing runs once the fragment has no activity.
        fragment.activity?.runOnUiThread {
            // Skips the refresh after the fragment's view is gone.
            if (fragment.view != null) {
                fragment.statusItemAdapter.items = fragment.buildStatusItems(status)
                fragment.statusItemAdapter.notifyDataSetChanged()
            }
        }
    }
}
