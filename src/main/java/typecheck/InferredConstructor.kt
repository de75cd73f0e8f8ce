package typecheck

/**
 * The constructor of an inferred type, as TypeOperations.inferredConstructorOf gives it.
 */
interface InferredConstructor
