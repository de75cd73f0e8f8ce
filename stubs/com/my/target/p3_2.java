// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

/** An interstitial ad's response. */
public class p3_2 extends o_2 {
}
