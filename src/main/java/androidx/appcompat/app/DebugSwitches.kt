package androidx.appcompat.app

/** Debug switches of the SDK: [c] logs the ad screenshots ("Snoopy"). */
object h_2 {
    @JvmField
    var c: Boolean = false
}
