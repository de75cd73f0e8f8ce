package deferred

/** Something whose value comes later; [Value] holds one that has come. */
open class DeferredSource {
    /**
     * A Value is itself a DeferredSource, so it can stand wherever a pending source is expected.
     */
    class Value(val source: DeferredSource) : DeferredSource()
}
