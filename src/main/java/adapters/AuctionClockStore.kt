/*
 * Holds the given Utils.a_2 and an empty, insertion-ordered map of nullable entries.
 */
package adapters

import com.fyber.fairbid.internal.Utils

class AuctionClockStore(val clockHelper: Utils.a_2) {

    val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

}
