package module

import factory.Repository
import token.TokenStore

/**
 * The session's settings; handed in as they are.
 */
interface Settings

/**
 * Joins the repository to the session's settings and token.
 */
class Bridge(val repository: Repository, val settings: Settings, val tokenStore: TokenStore)
