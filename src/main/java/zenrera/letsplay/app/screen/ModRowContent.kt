/*
 * Fills a lazy list with a leading item and then one ModRowItem per mod. On first use it parses
 * the stored DATA JSON from shared preferences into AppStorage.appData, and later calls reuse that
 * cached object.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyListScope
import zenrera.letsplay.app.MainActivity
import com.google.gson.Gson
import app.model.AppData
import storage.AppStorage

class ModRowContent(private val activity: MainActivity) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = GameRowItems.leadingItem)
        // The stored JSON is parsed once and then kept in the cache.
        if (AppStorage.appData == null) {
            val prefs = activity.getSharedPreferences("", 0)
            val data = prefs.getString("DATA", "")
            AppStorage.appData = Gson().fromJson(data, AppData::class.java)
        }
        val size = AppStorage.appData!!.mods.size
        // Each slot creates a new ModRowItem and passes it the slot index, which is forwarded to
        // ModListItem.
        scope.items(count = size) { index -> ModRowItem(activity)(index) }
    }
}
