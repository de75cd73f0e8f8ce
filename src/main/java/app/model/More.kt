/*
 * Maps one JSON entry with a name, an image, a description and a "bundle" string. The name and the
 * description each have a "_ru" counterpart, and every field defaults to empty.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class More(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("name_ru")
    var nameRu: String = "",

    @SerializedName("img")
    var img: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("description_ru")
    var descriptionRu: String = "",

    @SerializedName("bundle")
    var bundle: String = ""
)
