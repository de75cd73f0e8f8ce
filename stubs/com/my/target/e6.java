// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

/** Told whether a load succeeded. */
public class e6 {
    public static void a(e6 target, boolean success) {
    }

    public static void c(e6 target, boolean success) {
    }
}
