// Stand-in for a player library's media loader under its renamed name: only the called members.
package media

class MediaLoader {
    /** Registered with the loader; the loader's calls are the SDK's. */
    interface Callback
}
