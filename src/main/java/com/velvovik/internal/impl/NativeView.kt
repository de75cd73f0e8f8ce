/*
 * A FrameLayout that keeps an inner contentLayout as its one direct child and sends children that
 * callers add or remove into that layout. wrapInLayout puts a frame supplied by the caller between
 * this view and contentLayout. removeAllViews, removeView and a check made 2000 ms after attach
 * rebuild the link to contentLayout when it is missing. Layout params using WRAP_CONTENT are
 * logged as an error but are still applied.
 */
package com.velvovik.internal.impl

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvovik.internal.AdsUtils
import com.velvovik.internal.services.SdkServices
import com.velvovik.sdk.base.ThreadUtils

abstract class NativeView(context: Context) : FrameLayout(context, null, 0) {

    private val contentLayout: FrameLayout = FrameLayout(context, null, 0, 0)

    init {
        super.addView(contentLayout)
    }

    fun wrapInLayout(layout: FrameLayout) {
        AdsUtils.detachFromParent(layout)
        setOnClickListener(null)
        super.removeAllViews()
        AdsUtils.detachFromParent(contentLayout)
        layout.addView(
            contentLayout,
            -1,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        super.addView(layout, -1, generateDefaultLayoutParams())
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params != null && (params.height == ViewGroup.LayoutParams.WRAP_CONTENT || params.width == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            // The Error is created only so the log line carries a stack trace.
            val e = Error()
            Log.e("CAS.AI", "Native View does not support LayoutParams.WRAP_CONTENT size.: ${e.javaClass.name}", e)
        }
        super.setLayoutParams(params)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The first add, made by init when there are no children, goes to this view itself. Every
        // later add except contentLayout goes into contentLayout.
        if (super.getChildCount() != 0 && contentLayout != child) {
            contentLayout.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ThreadUtils.runDelayed(2000) {
            if (indexOfChild(contentLayout) < 0) {
                if (SdkServices.debugMode) {
                    Log.w("CAS.AI", "${javaClass.name} lost parent layout and reattached")
                }
                // Calling super.removeAllViews first leaves no children, so the overridden addView
                // below places contentLayout directly on this view.
                super.removeAllViews()
                AdsUtils.detachFromParent(contentLayout)
                addView(contentLayout, -1, generateDefaultLayoutParams())
            }
        }
    }

    override fun removeAllViews() {
        setOnClickListener(null)
        // Only contentLayout's children are cleared; the rebuild happens only when contentLayout
        // is no longer a direct child.
        contentLayout.removeAllViews()
        if (indexOfChild(contentLayout) < 0) {
            super.removeAllViews()
            AdsUtils.detachFromParent(contentLayout)
            addView(contentLayout, -1, generateDefaultLayoutParams())
        }
    }

    override fun removeView(child: View) {
        if (child != contentLayout) {
            contentLayout.removeView(child)
        } else {
            (child.parent as? ViewGroup ?: return).also { parent ->
                if (parent == this) {
                    super.removeView(child)
                } else {
                    parent.removeView(child)
                    super.removeView(parent)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
