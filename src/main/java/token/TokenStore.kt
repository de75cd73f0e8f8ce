package token

/**
 * Holds the session token; the activity graph builds it from its token flag.
 */
class TokenStore(val flag: Any)
