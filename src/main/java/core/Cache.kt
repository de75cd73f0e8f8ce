package core

import dagger.Lazy

/**
 * The activity's cache: the API client, fetched on first use, and its two flags.
 */
class Cache(val client: Lazy<*>, val firstFlag: Boolean, val secondFlag: Boolean)
