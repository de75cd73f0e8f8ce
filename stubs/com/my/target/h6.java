// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

/** A task run when its callback fires. */
public class h6 {
    public void b() {
    }
}
