// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

public class d2_2 {
    /** Told whether a load succeeded. */
    public interface a_2 {
        void a(boolean success);
    }

    /** An image's load ended: its listener is told whether it loaded. */
    public static void a(java.lang.ref.WeakReference<?> view, com.my.target.common.models.ImageData image, a_2 listener, boolean loaded) {
        if (listener != null) listener.a(loaded);
    }
}
