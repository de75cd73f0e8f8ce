package app.util

/**
 * A JSON value that writes itself as JSON text ([f]).
 */
internal abstract class JsonValue {
    /**
     * Abstract: every concrete value supplies its own text, and none is inherited.
     */
    abstract fun f(): String
}
