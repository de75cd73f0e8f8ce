// Stand-in for an internal class of the activity library under its obfuscated name, which the published artifact does not have: only the called members.
package androidx.activity

/** A class whose one deferred step runs through its static [a]. */
open class n_2 {
    open fun run() {}

    companion object {
        @JvmStatic fun a(owner: n_2) = owner.run()
    }
}
