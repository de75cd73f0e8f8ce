// Stand-in for a player library's hooks under their renamed names: only the called members.
package hooks

class Hooks {
    /** Handed a context to work in. */
    interface Receiver {
        fun a(context: android.content.Context)
    }

    /** Hands out a list. */
    interface Provider {
        fun d(): List<*>
    }
}
