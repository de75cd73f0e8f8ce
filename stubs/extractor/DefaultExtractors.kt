// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package extractor

import java.lang.reflect.Constructor

class DefaultExtractors {
    class ExtensionLoader {
        /** Gives the constructor of an extension's extractor, or null when the extension is not available. */
        fun interface ConstructorSupplier {
            fun loadFlacConstructor(): Constructor<out Extractor>?
        }
    }
}
