package com.velvovik.internal.mediation

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * One ad unit of the remote configuration: its network, its placement id, flags (the low two
 * bits are its priority group) and the network's own options as a JSON string.
 */
class MediationInfo(
    @SerializedName("net") private val network: String,
    @SerializedName("id") private val label: String,
    @SerializedName("flags") private val flags: Int
) {
    @SerializedName("settings")
    private val settings: String? = null

    @Transient
    var copyForRuntime: MediationInfo? = null

    /**
     * For example, network "a" with id "b" gives "a:b".
     */
    val identifier: String get() = "$network:$label"

    fun networkName(): String = network

    fun placementId(): String = label

    /**
     * Flags 6 (binary 110) give priority 2; higher bits are ignored here.
     */
    fun priority(): Int = flags and 3

    /**
     * Null or empty settings give an empty object; malformed JSON throws a JSONException.
     */
    fun options(): JSONObject = if (settings.isNullOrEmpty()) JSONObject() else JSONObject(settings)
}
