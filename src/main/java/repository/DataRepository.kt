package repository

import android.content.Context
import app.model.AppData
import app.model.Games
import app.model.Info
import app.model.More
import com.google.gson.Gson
import storage.AppStorage
import zenrera.letsplay.app.MainActivity

/**
 * The lists of the backend data, read from AppStorage, or from the stored "DATA" when the
 * process has not loaded it yet.
 */
class DataRepository private constructor(private val activity: MainActivity) {

    val data: AppData
        get() {
            // The stored data is parsed only while AppStorage is empty. Later reads reuse the
            // parsed data.
            if (AppStorage.appData == null) {
                val json = activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("DATA", "")
                AppStorage.appData = Gson().fromJson(json, AppData::class.java)
            }
            // Throws a NullPointerException when the stored "DATA" does not parse to an AppData.
            return AppStorage.appData!!
        }

    /** The "more" items. */
    @get:JvmName("getMoreItems")
    val items: List<More> get() = data.more

    val games: List<Games> get() = data.games

    /** The news items. */
    fun getItems(): List<Info> = data.info

    companion object {
        /**
         * Each call makes a new repository. The data is shared through AppStorage.
         */
        fun getInstance(activity: MainActivity) = DataRepository(activity)
    }
}
