/*
 * Maps the JSON "enable" key to a flag that defaults to false.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Ads(
    @SerializedName("enable")
    var enable: Boolean = false
)
