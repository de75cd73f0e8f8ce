// Stand-in for the Google Play services app set id (com.google.android.gms:play-services-appset), which can't
// be had here: the id and its scope (1 app, 2 developer).
package com.google.android.gms.appset

class AppSetIdInfo(val id: String, val scope: Int) {
    companion object {
        const val SCOPE_APP = 1
        const val SCOPE_DEVELOPER = 2
    }
}
