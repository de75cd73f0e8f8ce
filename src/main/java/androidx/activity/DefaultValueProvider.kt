/*
 * Holds a provider whose get always returns ProvidedValue.DEFAULT, plus a companion of static
 * helpers. The main helper searches the node tree outward from a provider node for a value stored
 * under a key, and falls back to the key's default factory. The other helpers build strings, write
 * a JSON key and value, start a composition group, or pass messages to loggers and error
 * reporters. The helpers keep no state between calls; each one works only on its arguments, so
 * they can be called in any order.
 */
package androidx.activity

import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.inmobi.media.z1_2
import com.inmobi.media.z2_2
import com.ironsource.mediationsdk.logger.IronLog

import collections.GrowableArray

import composition.CompositionWriter

import locals.LocalKey
import locals.LocalProviderNode

import nodes.DelegatingNode
import nodes.NodeUtils
import nodes.UiNode

import org.json.JSONException
import org.json.JSONStringer

import provider.ValueProvider

import kotlin.reflect.KProperty0

import values.ProvidedValue

class b_2 : ValueProvider<Any> {

    /**
     * Ignores all context and returns the same shared default marker on every call.
     */
    override fun get(): Any {
        return ProvidedValue.DEFAULT
    }

    companion object {

        @JvmStatic
        fun anyElement(
            element: androidx.compose.ui.Modifier.Element,
            predicate: (androidx.compose.ui.Modifier.Element) -> Boolean,
        ): Boolean {
            // Only this one element is tested, and the predicate's answer is returned unchanged.
            return predicate(element)
        }

        /**
         * Looks up [key] in the nearest ancestor node that provides it,
         * else returns the key's default value.
         */
        @JvmStatic
        fun visitAncestors(node: LocalProviderNode, key: LocalKey): Any? {
            // Lookup is only allowed while getNode().o is true; otherwise an exception is thrown
            // before any traversal starts.
            require(node.getNode().o)
            check(node.getNode().o) { "visitAncestors called on an unattached node" }
            // The scan begins from getNode().g; after each outer step it restarts at the next
            // layout node's x.d.
            var ancestor = node.getNode().g
            var layoutNode = NodeUtils.requireLayoutNode(node)
            // The outer loop visits layout nodes from requireLayoutNode(node) onward through y().
            // Chains are scanned only when that layout node's x.e.f has bit 32 set, so layout
            // nodes without that bit are skipped whole.
            while (layoutNode != null) {
                if (layoutNode.x.e.f and 32 != 0) {
                    while (ancestor != null) {
                        // Only nodes with bit 32 in e are searched. Each one is searched
                        // depth-first together with its delegates before the chain advances
                        // through g.
                        if (ancestor.e and 32 != 0) {
                            var current: androidx.compose.ui.e_2.c_2? = ancestor
                            var stack: GrowableArray<androidx.compose.ui.e_2.c_2>? = null
                            while (current != null) {
                                // The first provider that contains the key wins, so nearer
                                // providers hide farther ones. A provider that lacks the key does
                                // not stop the search.
                                if (current is LocalProviderNode) {
                                    if (current.getProvidedValues().contains(key)) {
                                        return current.getProvidedValues().get(key)
                                    }
                                } else if ((current.e and 32) != 0 && current is DelegatingNode) {
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.e and 32) != 0) {
                                            // Example: with one matching delegate, current simply
                                            // becomes that delegate and no stack is needed. With
                                            // three, the first match goes onto a stack created
                                            // with room for 16, followed by the second and the
                                            // third, and popNext hands them out later.
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = GrowableArray(arrayOfNulls<androidx.compose.ui.e_2.c_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.h
                                    }
                                    // Exactly one match means current already holds it, so the pop
                                    // is skipped and that delegate is searched next.
                                    if (count == 1) continue
                                }
                                // Otherwise the next pending node is taken from the stack; the
                                // inner loop ends once current is null.
                                current = NodeUtils.popNext(stack)
                            }
                        }
                        ancestor = ancestor.g
                    }
                }
                layoutNode = layoutNode.y()
                ancestor = layoutNode?.x?.d
            }
            // No visited provider held the key, so the result of the key's defaultFactory is
            // returned.
            return key.defaultFactory()
        }

        /**
         * Wraps the owner class, property name, JVM signature and flags in a
         * PropertyReference0Impl and passes it through Reflection.property0 to get a zero-argument
         * property reference.
         */
        @JvmStatic
        fun makeReference(
            owner: Class<*>, name: String, signature: String, flags: Int
        ): KProperty0<*> = kotlin.jvm.internal.Reflection.property0(
            kotlin.jvm.internal.PropertyReference0Impl(owner, name, signature, flags)
        )

        @JvmStatic
        fun concatMixed(a: String, b: Int, c: String, d: Int, e: String): String {
            // Joins the five parts in order, with the ints written as decimal text: ("a", 1, "b",
            // 2, "c") gives "a1b2c".
            return StringBuilder(a)
                .append(b)
                .append(c)
                .append(d)
                .append(e)
                .toString()
        }

        @JvmStatic
        fun concat(a: String, b: String): String {
            return a + b
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, a: Int, b: Char): String {
            // Appends to the caller's builder, which keeps the added text, and returns its whole
            // contents: a builder holding "x", given 5 and ';', yields "x5;".
            return builder
                .append(a)
                .append(b)
                .toString()
        }

        @JvmStatic
        fun newBuilderWith(a: String, b: String): StringBuilder {
            return StringBuilder()
                .append(a)
                .append(b)
        }

        @JvmStatic
        fun appendAndFlush(builder: StringBuilder, a: Int, b: String, buffer: StringBuffer, c: String): StringBuilder {
            // Moves the builder's text plus a and b into buffer, changing both objects, then
            // returns a new builder that starts with c.
            buffer.append(
                builder
                    .append(a)
                    .append(b)
                    .toString()
            )
            return StringBuilder(c)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun writeKeyValue(stringer: JSONStringer, key: String, value: Long, nextKey: String): JSONStringer {
            // Writes key with its value, then only opens nextKey. The caller must supply that
            // key's value next, or JSONStringer throws JSONException.
            return stringer.key(key).value(value)
                .key(nextKey)
        }

        @JvmStatic
        fun writeItem(position: Int, writer: CompositionWriter, hashCode: Int, setter: UiNode.Companion.KeyHashSetter) {
            // The group is started at position before the update is applied, so the hash is set
            // inside that group.
            writer.startGroup(position)
            writer.applyUpdate(hashCode, setter)
        }

        @JvmStatic
        fun reportError(e: Exception, reporter: z2_2) {
            reporter.a(z1_2(e))
        }

        @JvmStatic
        fun logWithCode(prev: String, code: Int, message: String) {
            com.applovin.exoplayer2.l.q_2.c(message, StringBuilder(prev).append(code).toString())
        }

        @JvmStatic
        fun logVerbose(prev: String, message: String, log: IronLog) {
            log.verbose(
                StringBuilder(prev).append(message).toString()
            )
        }

        @JvmStatic
        fun logToSink(prev: String, first: String, second: String, logger: com.applovin.impl.sdk.y_2, tag: String) {
            logger.b(tag, StringBuilder(prev).append(first).append(second).toString())
        }

        @JvmStatic
        fun logToAdapter(builder: StringBuilder, message: String, adapter: GoogleMediationAdapter) {
            // The message stays appended to the caller's builder after logging.
            builder.append(message)
            adapter.log(builder.toString())
        }
    }
}
