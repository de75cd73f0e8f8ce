// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

public class l_2 {
    /** Told the response of a request, or its error. */
    public interface b_2 {
        void a(o_2 response, String error);
    }
}
