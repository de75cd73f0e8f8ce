package zenrera.letsplay.app.screen

import zenrera.letsplay.app.MainActivity
import model.AppItem
import util.openStorePage

class CopyTextAction(
    val activity: MainActivity,
    val item: AppItem
) : () -> Unit {
    /**
     * Opens the store page for the item's package name and does not copy any text.
     */
    override fun invoke() {
        openStorePage(activity, item.packageName)
    }
}
