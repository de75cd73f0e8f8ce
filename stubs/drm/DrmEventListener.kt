// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package drm

/** Hears DRM session events. */
interface DrmEventListener {
    fun onDrmKeysRestored()
}
