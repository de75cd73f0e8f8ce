// Stand-in for the myTarget SDK's activity, which can't be had here: only the named type.
package com.my.target.common

open class MyTargetActivity : android.app.Activity()
