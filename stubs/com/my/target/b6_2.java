// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

/** A native ad's response. */
public class b6_2 extends o_2 {
}
