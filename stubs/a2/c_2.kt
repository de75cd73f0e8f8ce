// Stand-in for Kotlin's coroutine result check (obfuscated; the library keeps it internal): a failed result's exception is thrown.
package a2

object c_2 {
    @JvmStatic
    fun w(result: Any?) {
        if (result is Throwable) throw result
    }
}
