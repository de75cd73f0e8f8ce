package adapters

/** Why a network adapter failed to start. */
class FailureReason(val message: String)
