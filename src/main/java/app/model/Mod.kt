/*
 * Maps one JSON mod entry with a name, a description, a list of image strings and a "game_id"
 * string.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Mod(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("imgs")
    var imgs: ArrayList<String> = ArrayList(),

    @SerializedName("game_id")
    var gameId: String = ""
)
