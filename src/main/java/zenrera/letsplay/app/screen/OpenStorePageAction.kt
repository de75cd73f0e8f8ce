package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity
import app.model.More
import util.openStorePage

class OpenStorePageAction(
    val activity: MainActivity,
    val item: More
) : () -> Unit {
    /**
     * Opens the store page for the item's package name.
     */
    override fun invoke() {
        // item.bundle is passed through as is, with no check here.
        openStorePage(activity, item.bundle)
    }
}
