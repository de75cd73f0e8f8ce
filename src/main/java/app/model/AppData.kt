/*
 * Maps a JSON object with an ads setting, lists of mods, info, games and more entries, and two
 * about strings. Every field starts out empty or at its default.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppData(
    @SerializedName("ads")
    var ads: Ads = Ads(),

    @SerializedName("mods")
    var mods: ArrayList<Mod> = ArrayList(),

    @SerializedName("info")
    var info: ArrayList<Info> = ArrayList(),

    @SerializedName("games")
    var games: ArrayList<Games> = ArrayList(),

    @SerializedName("more")
    var more: ArrayList<More> = ArrayList(),

    @SerializedName("about")
    var about: String = "",

    @SerializedName("about_ru")
    var aboutRu: String = ""
)
