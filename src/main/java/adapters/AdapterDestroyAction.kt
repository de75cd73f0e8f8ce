/*
 * Singleton function object that destroys whichever Amazon rewarded adapter it is invoked with.
 */
package adapters

object AdapterDestroyAction : (AmazonRewardedAdapter) -> Unit {
    override fun invoke(adapter: AmazonRewardedAdapter) {
        adapter.destroy()
    }
}
