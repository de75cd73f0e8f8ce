// Stand-in for the myTracker SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.tracker.obfuscated;

import com.google.android.gms.tasks.Task;

public class o_2 {
    /** Handed a finished Play services task. */
    public static class c_2 {
    }

    public static class b_2 {
        public static void b(c_2 target, Task<?> task) {
        }
    }
}
