// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

public class d2_2 {
    /** Told whether a load succeeded. */
    public interface a_2 {
        void a(boolean success);
    }
}
