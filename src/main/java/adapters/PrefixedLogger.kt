/*
 * Debug logger that prefixes each message with a tag and the hex identity hash of a given object,
 * then passes the result through a formatter.
 */
package adapters

import com.fyber.fairbid.internal.Logger

class PrefixedLogger(
        val tag: String,
        objectLogger: Any,
        val formatter: (String) -> String
) {

    val identityHash: String = Integer.toHexString(System.identityHashCode(objectLogger))

    fun log(message: String) {
        // The lambda form means the message is built only when Logger evaluates it.
        Logger.debug { formatter("$tag@$identityHash - $message") }
    }

    fun logFormatted(formatStr: String, vararg formatArgs: Any?) {
        // For example, tag "Ad", hash "1a2b", format "n=%d" and argument 3 give "Ad@1a2b - n=3"
        // before the formatter runs.
        Logger.debug { formatter("$tag@$identityHash - ${formatStr.format(*formatArgs)}") }
    }
}
