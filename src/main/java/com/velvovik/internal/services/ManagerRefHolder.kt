package com.velvovik.internal.services

import ads.AdCallback
import com.velvovik.internal.impl.ManagerImpl
import java.lang.ref.WeakReference

/**
 * The manager that holds the tester screen, weakly, with its callback.
 */
internal class ManagerRefHolder(manager: ManagerImpl, val callback: AdCallback) {

    /**
     * Weak, so the tester screen never keeps the manager alive.
     */
    private val reference = WeakReference(manager)

    val manager: ManagerImpl? get() = reference.get()

    var skipNextAd = false
}
