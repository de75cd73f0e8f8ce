// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

public class q0_2 {
    /** A callback with no arguments. */
    public interface a_2 {
        void a();
    }
}
