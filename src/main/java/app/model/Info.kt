/*
 * Maps one JSON entry with an image string and text, plus a "text_ru" variant.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Info(
    @SerializedName("img")
    var img: String = "",

    @SerializedName("text")
    var text: String = "",

    @SerializedName("text_ru")
    var textRu: String = ""
)
