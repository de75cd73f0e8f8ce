// Stand-in for AndroidX WebKit's internals under their renamed names, which no published artifact exposes: only the named types.
package webbridge

/** Replies to the page that posted a message. */
open class ReplyProxy
