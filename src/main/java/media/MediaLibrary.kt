/*
 * Holds the config and flags a media library is built with.
 */
package media

import flags.Flags

class MediaLibrary(val config: Any, val flags: Flags)
