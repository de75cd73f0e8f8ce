/*
 * Maps one JSON game entry with a title, an image string and text, plus "_ru" keys for the title
 * and the text.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Games(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("title_ru")
    var titleRu: String = "",

    @SerializedName("img")
    var img: String = "",

    @SerializedName("text")
    var text: String = "",

    @SerializedName("text_ru")
    var textRu: String = ""
)
