// Stand-in for the InMobi SDK, which can't be had here: only the called members.
package com.inmobi.ads

class AdMetaInfo(val creativeID: String?)
