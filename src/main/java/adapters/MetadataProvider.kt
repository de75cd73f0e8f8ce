/*
 * Looks up an instance's metadata by ad type and id, answering through the callback.
 */
package adapters

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Constants

interface MetadataProvider {
    fun getMetadataForInstance(adType: Constants.AdType, instanceId: String, callback: MetadataStore.MetadataCallback)
}
