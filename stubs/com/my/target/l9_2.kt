// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

class l9_2 {
    /** Told a text. */
    interface a_2 {
        fun a(text: String?)
    }
}
