package cache

/** What is kept about a cached ad besides the ad. */
interface CachedAdInfo
