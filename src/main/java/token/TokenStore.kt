package token

/**
 * Holds the session token; handed in as it is.
 */
interface TokenStore
