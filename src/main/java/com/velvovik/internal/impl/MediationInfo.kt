/*
 * Plain mutable holder for mediation config, listener, consent request and string extras; it
 * starts disabled with priority 7, and id cannot be reassigned.
 */
package com.velvovik.internal.impl

import ads.ConsentRequest
import ads.InitListener
import com.velvovik.mediation.MediationConfig
import java.util.HashMap

internal class MediationInfo {
    var settings: MediationConfig? = null
    var listener: InitListener? = null
    var enabled = false
    var priority = 7
    var appId: String = ""
    val id: String = ""
    val extras: HashMap<String, String> = HashMap()
    var consentFlow: ConsentRequest? = null
}
