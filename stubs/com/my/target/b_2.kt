// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

/** An ad section. */
open class b_2
