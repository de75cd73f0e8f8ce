// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

/** A response of an ad request. */
public class o_2 {
}
