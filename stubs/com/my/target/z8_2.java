// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target;

/** A view ad's response. */
public class z8_2 extends o_2 {
}
