// Stand-in for the myTarget SDK (com.my.target.common.models), which can't be had here: only the called members.
package com.my.target.common.models

/** An ad's image, by its url. */
class ImageData(val url: String)
