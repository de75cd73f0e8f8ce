/*
 * Maps a smaller JSON object that holds only the ads setting and the mod list.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("ads")
    var ads: Ads = Ads(),

    @SerializedName("mods")
    var mods: ArrayList<Mod> = ArrayList()
)
