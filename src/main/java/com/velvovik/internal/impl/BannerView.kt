/*
 * A ViewGroup that hosts one mediated banner at a time. loadNextAd posts a manager task to a
 * background thread. A result arrives through bindAd, which moves the listeners to the new ad and
 * posts onAdReady to the UI thread. onAdReady makes that ad current, resets refreshCountdown and
 * calls updateVisibility, which attaches the agent's view when sizes match and schedules
 * BannerRefreshJob. Hiding the view cancels the job and detaches the content, while finishAd and
 * AdCleanupTask tear an ad down and optionally reload, with the loading flag stopping loadIfIdle
 * from starting duplicate requests.
 */
package com.velvovik.internal.impl

import ads.AdError
import ads.AdEvent
import ads.AdListener
import ads.AdManager
import ads.AdSize
import ads.AdType
import ads.AdViewBase
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvovik.internal.AdsUtils
import com.velvovik.internal.content.ContentParams
import com.velvovik.internal.lastpagead.LastPageImpression
import com.velvovik.internal.mediation.LoadListener
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.AdInstance
import com.velvovik.sdk.base.CancelableJob
import com.velvovik.sdk.base.ThreadUtils
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import logging.logInternalError

internal open class BannerView(context: Context, adManager: AdManager?)
    : ViewGroup(context, null, 0), LoadListener, AdViewBase {

    /**
     * Set by loadNextAd and cleared by onAdReady, onLoadFailed and onAdFinished. loadIfIdle skips
     * requests while this is true.
     */
    var loading = false
    /**
     * Set by BannerRefreshJob for FLEXIBLE banners. It is cleared when an ad becomes ready or when
     * the hidden branch of updateVisibility starts the reload.
     */
    var loadOnShow = false
    var currentAd: ContentParams? = null
    /**
     * Refresh ticks left before a reload; it stays -1 until an ad is ready with a positive
     * interval. A negative value seen in updateVisibility means the refresh time has already
     * passed, so it reloads instead of rescheduling.
     */
    var refreshCountdown = -1
    var windowVisible = true

    private var size: AdSize? = null
    /**
     * A negative mediationTimeout is read as 2, so autoload is off only when the timeout is
     * exactly 5. For example, -1 gives 2 and autoload is on, while 5 turns it off.
     */
    private var autoloadEnabled: Boolean = AdsSettings.instance.run {
        mediationTimeout.run { if (this < 0) 2 else this }.run {
            this != 5
        }
    }
    private var refreshInterval = -1
    private var gravity = Gravity.CENTER
    private var refreshJob: CancelableJob? = null
    /**
     * Set in bindAd and cleared in onAdReady. It makes hasActiveAd true while an ad is waiting for
     * the UI thread.
     */
    private val adPending = AtomicBoolean(false)
    /**
     * One instance is reused for every scheduling, holding this view only weakly.
     */
    private val refreshTask = BannerRefreshJob(WeakReference(this))

    /**
     * This is null when the given manager is not a ManagerImpl; getManager fills it lazily from
     * AdsSettings.manager.
     */
    var manager: ManagerImpl? = adManager as? ManagerImpl

    init {
        // The size field is still null here, so the preview always uses AdSize.DEFAULT. With mode
        // 2 the preview takes the full screen width.
        if (isInEditMode) {
            val adSize = size ?: AdSize.DEFAULT
            addView(TextView(context).apply {
                setBackgroundColor(Color.rgb(0, 196, 147))
                setTextColor(Color.BLACK)
                text = "CAS Banner View"
                gravity = Gravity.CENTER
            },
                if (adSize.mode == 2) context.resources.displayMetrics.widthPixels else adSize.widthPixels(context),
                adSize.heightPixels(context))
        }
    }

    override fun handleAgentClosed(agent: AdInstance) {
        // Only the current agent counts. The argument-less cleanup task carries no error, so it
        // re-runs onAdReady on whatever ad is current.
        if (agent == currentAd?.agent) {
            ThreadUtils.runOnUi(AdCleanupTask())
        }
    }

    override fun onMessage(message: String) {
    }

    override fun onAdLoaded() {
        getAdListener()
    }

    override fun onAdDisplayed(ad: AdEvent) {
    }

    override fun onAdImpression(ad: AdEvent) {
        getAdListener()
    }

    override fun onAdFinished(agent: AdInstance) {
        loading = false
        agent.log("The ad has ended, the next ad is loading.")
        // Detaching the load listener stops the finished agent from calling back into this view.
        // finishAd then reloads only when autoload is on.
        agent.loadListener = null
        finishAd(1001, isAutoloadEnabled())
    }

    fun onLoadFailed(error: AdError?) {
        loading = false
        // With an ad still shown, a failure leaves it displayed. Otherwise the cleanup task, which
        // carries an error and no reload, just calls getAdListener.
        if (currentAd == null) {
            ThreadUtils.runOnUi(AdCleanupTask(error = error))
        }
    }

    /**
     * @return `true` if an ad is shown or is pending to be shown.
     */
    open fun hasActiveAd() = currentAd != null || adPending.get()

    /**
     * Callback for processing banner result actions.
     */
    open fun getAdListener(): AdListener? {
        return null
    }

    /**
     * Gets the gravity of the child view.
     */
    fun getGravity(): Int {
        return gravity
    }

    /**
     * Gets the Mediation Manager used to load ads, or the shared one if none was set.
     */
    open fun getManager(): AdManager? {
        var target = manager
        // The shared manager is cached into the field, because loadNextAd reads the field directly
        // and returns 1002 while it is null.
        if (target == null) {
            target = AdsSettings.manager as? ManagerImpl
            manager = target
        }
        return target
    }

    /**
     * Gets the refresh interval.
     */
    open fun getRefreshInterval(): Int {
        // Precedence runs view value, then settings value, then 30. View -1 with settings -1 gives
        // 30, view -1 with settings 0 gives 0, and view 45 gives 45 whatever the settings hold.
        return refreshInterval.takeIf { it >= 0 } ?: AdsSettings.instance.bannerRefreshInterval.takeIf { it >= 0 } ?: 30
    }

    /**
     * Gets the size of the banner.
     */
    open fun getSize(): AdSize {
        return size ?: AdSize.DEFAULT
    }

    /**
     * @return `true` if ads are loaded automatically.
     */
    open fun isAutoloadEnabled() = autoloadEnabled

    /**
     * Loads the next ad and reports an error when loading can't start.
     */
    open fun requestLoad() {
        val error = loadNextAd()
        // loadNextAd returns 1002 only when no manager is attached and -1 otherwise, so this
        // failure path runs only when no manager is attached.
        if (error > -1) {
            if (error == 1002) {
                Log.w("CAS.AI", "BannerView Load ad ignored because CAS are not initialized yet")
            }
            onLoadFailed(AdError(error))
        }
    }

    /**
     * Подключает загруженный объект и показывает его в основном потоке.
     */
    fun bindAd(ad: ContentParams) {
        // getAndSet marks an ad as pending. Only LastPageImpression agents are dropped when
        // another bind is already pending; any other agent replaces the pending one.
        if (adPending.getAndSet(true) && ad.agent is LastPageImpression) {
            return
        }
        // The previous ad's listeners are cut so it no longer reports to this view once the new
        // one is hooked up.
        currentAd?.apply {
            this.agent.loadListener = null
            this.listener = null
        }
        ad.agent.loadListener = this
        ad.listener = this
        // onAdReady touches child views, so it must run on the UI thread.
        ThreadUtils.runOnUi {
            onAdReady(ad)
        }
    }

    /**
     * Starts loading the next ad.
     * @return 1002 if no manager is attached, otherwise -1.
     */
    fun loadNextAd(): Int {
        val target = manager ?: return 1002

        // The refresh job is cancelled so the countdown cannot trigger another load while this one
        // runs.
        refreshJob?.cancel()
        refreshJob = null

        loading = true

        if (SdkServices.debugMode) {
            Log.v("CAS.AI", "BannerView${getSize()} Load next ad")
        }
        val from = currentAd
        ThreadUtils.runOnBackground(target.ManagerTask(11, this, from))
        return -1
    }

    /**
     * Отменяет показ активной страницы, разрушает старый отображаемый контент и при необходимости запускает загрузку следующего.
     */
    fun finishAd(code: Int, reload: Boolean) {
        // currentAd is cleared at once, so hasActiveAd and later calls already see no ad. The
        // cleanup task itself reloads through loadNextAd, while the branch below with no ad goes
        // through loadIfIdle.
        val ad = currentAd
        if (ad != null) {
            currentAd = null
            ThreadUtils.runOnUi(AdCleanupTask(ad, AdError(code), reload))
            return
        }
        if (reload) {
            if (SdkServices.debugMode) {
                Log.v("CAS.AI", "BannerView${getSize()} Try load ad after current ad destroyed")
            }
            loadIfIdle()
        }
    }

    fun onAdReady(ad: ContentParams) {
        val lastAd = currentAd
        adPending.set(false)
        // Calling again with the same ad, as the no-error cleanup task does, skips the swap but
        // still resets the loading state, the countdown and the visibility.
        if (lastAd != ad) {
            if (lastAd != null) {
                lastAd.detach(this)
                lastAd.listener = null
                ThreadUtils.runOnBackground {
                    lastAd.unload()
                }
            }
            currentAd = ad
        }
        loading = false
        loadOnShow = false
        ad.flags = ad.flags and 2.inv()
        // With an interval of 0 the countdown keeps its old value and no refresh is scheduled
        // later.
        if (getRefreshInterval() > 0) {
            refreshCountdown = getRefreshInterval()

            if (SdkServices.debugMode) {
                Log.v("CAS.AI", "BannerView${getSize()} The ad refresh interval has been reset")
            }
        }
        // Listener errors are only logged, so updateVisibility still runs.
        try {
            getAdListener()
        } catch (e: Throwable) {
            logInternalError(e, "BannerView On Banner ready: ", e)
        }

        updateVisibility()
    }

    /**
     * Loads the next ad unless a load is already in progress.
     */
    fun loadIfIdle() {
        if (loading) {
            if (SdkServices.debugMode) {
                Log.v("CAS.AI", "BannerView${getSize()} Already loading")
            }
            return
        }
        loadNextAd()
    }

    override fun onClosed() {
    }

    override fun onComplete() {
    }

    /**
     * Places the single child by gravity. Vertical centering clamps to zero, so an oversized child
     * stays at the top padding, while RIGHT or END replace paddingLeft outright. For example, with
     * a height of 100 and a 50-pixel child under CENTER_VERTICAL, top = paddingTop + 25; with a
     * width of 400, a 320-pixel child and no padding under CENTER_HORIZONTAL, left = 40.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        getChildAt(0)?.let { child ->
            if (child.visibility != View.GONE) {
                val cWidth = child.measuredWidth
                val cHeight = child.measuredHeight

                var childTop = paddingTop
                val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
                when (verticalGravity) {
                    Gravity.BOTTOM -> {
                        childTop += b - t - cHeight
                    }
                    Gravity.CENTER_VERTICAL -> {
                        val height = (b - t - cHeight).coerceAtLeast(0)
                        childTop += height / 2
                    }
                }

                var childLeft = paddingLeft
                val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
                when (horizontalGravity) {
                    Gravity.RIGHT, Gravity.END -> {
                        childLeft = r - l - cWidth
                    }
                    Gravity.CENTER_HORIZONTAL -> {
                        val width = (r - l - childLeft - paddingRight - cWidth).coerceAtLeast(0)
                        childLeft += width / 2
                    }
                }
                child.layout(childLeft, childTop, childLeft + cWidth, childTop + cHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var cWidth = 0
        var cHeight = 0
        // With no visible child the view reserves the banner's own pixel size, so it does not
        // collapse before an ad arrives. The size is then raised to the minimum and resolved
        // against the parent's spec.
        getChildAt(0).also { child ->
            if (child == null || child.visibility == View.GONE) {
                getSize().also { size ->
                    cHeight = size.heightPixels(context)
                    cWidth = size.widthPixels(context)
                }
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)

                cWidth = child.measuredWidth
                cHeight = child.measuredHeight
            }
        }

        cWidth = cWidth.coerceAtLeast(suggestedMinimumWidth)
        cHeight = cHeight.coerceAtLeast(suggestedMinimumHeight)

        val width = resolveSize(cWidth, widthMeasureSpec)
        val height = resolveSize(cHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateVisibility()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Each visibility or window change re-runs updateVisibility, which starts or stops the
        // refresh job.
        windowVisible = visibility == View.VISIBLE
        updateVisibility()
    }

    /**
     * Decides between attaching and refreshing while the view is shown, and detaching and pausing
     * while it is hidden. isShown is false unless this view and every ancestor are visible and
     * attached to a window.
     */
    fun updateVisibility() {
        when {
            windowVisible && isShown -> {
                val content = currentAd
                val manager = getManager()
                // With banners disabled in the manager, it loads directly (bypassing the loading
                // check) when autoload is on and never attaches the content.
                if (manager != null && !manager.isTypeEnabled(AdType.Banner)) {
                    if (isAutoloadEnabled()) {
                        loadNextAd()
                    }
                    return
                }
                if (content != null) {
                    val agent = content.agent
                    val view = agent.view
                    val attached = if (view == null) {
                        agent.warning("Attached banner view are null")
                        false
                    } else if (getSize() == agent.size) {
                        if (view.parent != this) {
                            AdsUtils.detachFromParent(view)
                            try {
                                removeAllViews()
                            } catch (e: Throwable) {
                                agent.warning("Remove all child: $e")
                            }
                            try {
                                view.visibility = View.VISIBLE
                                addView(view)
                                agent.resume()
                                // Flag bit 1 marks content already shown; otherwise show tracking
                                // starts here.
                                if ((content.flags and 1) == 1) {
                                    agent.log("Shown")
                                } else {
                                    content.onShowStart(agent)
                                    content.trace(agent, "TryShow")
                                }
                                true
                            } catch (e: Throwable) {
                                agent.warning("Attach banner view: $e")
                                // If attaching fails, a LastPageImpression agent also drops the
                                // manager's lastPageAdContent before a new load is requested.
                                if (agent is LastPageImpression) {
                                    getManager()?.lastPageAdContent = null
                                }
                                requestLoad()
                                false
                            }
                        } else {
                            true
                        }
                    } else {
                        agent.warning("Size not match with required: ${getSize()}")
                        false
                    }

                    if (attached) {
                        if (getRefreshInterval() >= 5 && agent.refreshable) {
                            val job = refreshJob
                            // An active job is left running, so repeated visibility events never
                            // stack jobs. A negative countdown means the refresh came due while no
                            // job ran, so the view loads now.
                            if (job == null || !job.isActive()) {
                                if (refreshCountdown < 0) {
                                    if (SdkServices.debugMode) {
                                        Log.v("CAS.AI", "BannerView${getSize()} Refresh job restored but impression already done.")
                                    }
                                    loadIfIdle()
                                    return
                                }
                                refreshJob = ThreadUtils.runDelayed(1000, refreshTask)
                            }
                            return
                        }
                        // Reached when the interval is under 5 or the agent is not refreshable, so
                        // any leftover job stops.
                        refreshJob?.cancel()
                        refreshJob = null
                        return
                    }
                }

                // Reached when there is no content or the content could not be attached.
                if (isAutoloadEnabled()) {
                    if (SdkServices.debugMode) {
                        Log.v("CAS.AI", "BannerView${getSize()} Try load ad after container view presented but Ad not ready")
                    }
                    loadIfIdle()
                }
            }
            else -> {
                // Hidden branch: refresh stops and the content is detached. A pending loadOnShow
                // fetches the replacement while the view is hidden.
                refreshJob?.cancel()
                refreshJob = null
                currentAd?.detach(this@BannerView)
                if (loadOnShow && getRefreshInterval() > 0) {
                    val next = currentAd
                    if (next != null && next.agent.refreshable) {
                        loadOnShow = false
                        if (SdkServices.debugMode) {
                            Log.v("CAS.AI", "BannerView${getSize()} Try load new ad on hidden")
                        }
                        loadIfIdle()
                    }
                }
            }
        }
    }

    open fun setAdListener(adListener: AdListener?) {
    }

    override fun setAlpha(alpha: Float) {
        // The alpha is never applied; the call only logs a warning.
        Log.w("CAS.AI", "The Banner Ad View does not support changing alpha")
    }

    /**
     * Enables or disables automatic ad loading.
     * @param enabled If `true` - auto load ad is enabled.
     */
    open fun setAutoloadEnabled(enabled: Boolean) {
        this.autoloadEnabled = enabled
    }

    /**
     * Устанавливает выравнивание дочернего View внутри объекта AdView.
     * По умолчанию значение свойства равно Gravity.CENTER.
     * @param gravity Значение, задающее новое выравнивание для дочернего View.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
        requestLayout()
    }

    /**
     * Enables external management of Mediation Manager for ad display.
     */
    open fun setManager(manager: AdManager?) {
        // Only a real change does anything. An AdManager that is not a ManagerImpl is stored as
        // null, and a load starts only when there is no active or pending ad.
        if (this.manager != manager) {
            val target = manager as? ManagerImpl
            this.manager = target
            if (target != null && !hasActiveAd() && isAutoloadEnabled()) {
                if (SdkServices.debugMode) {
                    Log.v("CAS.AI", "BannerView${getSize()} Try load ad after Mediation manager changed")
                }
                loadIfIdle()
            }
        }
    }

    /**
     * Sets the refresh interval for the banner ad.
     * @param seconds The time interval in seconds by which the ad will be updated.
     * Values below 6 disable auto refresh.
     * Set 0 to also cancel the running refresh job.
     */
    open fun setRefreshInterval(seconds: Int) {
        // For example, 45 stores 45 and sets the countdown to 45, while 3 stores 0 and the
        // countdown to 0. Only exactly 0 cancels the job here; with 3, the job's next invoke sees
        // an interval under 5 and ends.
        val newValue = if (seconds < 6) 0 else seconds
        refreshInterval = newValue
        if (seconds == 0) {
            refreshJob?.cancel()
            refreshJob = null
        } else {
            refreshCountdown = newValue
        }
    }

    /**
     * Sets the size of the banner.
     */
    open fun setSize(newSize: AdSize) {
        // A new size finishes the current ad, because updateVisibility attaches only ads whose
        // size matches. With the same size, a load starts only when nothing is active.
        val sizeChanged = getSize() != newSize
        size = newSize
        if (sizeChanged) {
            finishAd(1001, isAutoloadEnabled())
        } else if (!hasActiveAd() && isAutoloadEnabled()) {
            if (SdkServices.debugMode) {
                Log.v("CAS.AI", "BannerView${getSize()} Try load ad after Size changed")
            }
            loadIfIdle()
        }
    }

    /**
     * Runs in one of three modes. A given ad is detached on the UI thread and unloaded on a
     * background thread; an error then either reloads or notifies the listener; with no error,
     * onAdReady re-runs on the current ad.
     */
    inner class AdCleanupTask(
        private val ad: ContentParams? = null,
        private val error: AdError? = null,
        private val reloadAfter: Boolean = false
    ) : Runnable {

        override fun run() {
            val view = this@BannerView
            ad?.apply {
                detach(view)
                listener = null
                ThreadUtils.runOnBackground {
                    unload()
                }
            }
            if (error != null) {
                if (reloadAfter) {
                    // This calls loadNextAd directly, so the loading flag is not checked here.
                    view.loadNextAd()
                } else {
                    view.getAdListener()
                }
                return
            }

            view.currentAd?.let {
                view.onAdReady(it)
            }
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
