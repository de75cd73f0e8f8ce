package com.velvovik.internal

import ads.AdSize
import com.velvovik.internal.impl.ManagerImpl

/**
 * The key under which a manager's configuration is cached.
 */
internal val ManagerImpl.cacheKey: String
    get() = "config_$id"

/**
 * The bit of a banner size in the mask of sizes in use: 1 banner, 2 leaderboard, 4 medium
 * rectangle, 8 adaptive.
 */
internal val AdSize.sizeFlag: Int
    get() = when {
        // Adaptive modes are checked first, so an adaptive size gets 8 whatever its height.
        mode == 2 || mode == 3 -> 8
        // Height comes before width, so 728x250 counts as a medium rectangle (4).
        height >= 250 -> 4
        width >= 728 -> 2
        else -> 1
    }
