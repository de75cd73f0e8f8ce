package com.velvovik.adapters.mintegral

import ads.AdSize
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler

/** A native campaign's assets, drawn as a banner-sized view registered with its handler. */
internal class MintegralNativeContent(
    private val campaign: Campaign,
    private val handler: MBBidNativeHandler?,
    private val agent: MintegralNativeBannerAgent
) {
    /** The view of the campaign at the size, or null when there is no handler to show it. */
    fun createView(agent: MintegralNativeBannerAgent, size: AdSize): View? {
        val handler = handler ?: return null
        val context = agent.contextService.getContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // The layout takes the banner's size converted to pixels for this context.
        layout.layoutParams = LinearLayout.LayoutParams(size.widthPixels(context), size.heightPixels(context))
        layout.addView(TextView(context).apply { text = campaign.appName })
        layout.addView(TextView(context).apply { text = campaign.appDesc })
        // The view is registered with its campaign only after its text is added, then returned for
        // the agent to show.
        handler.registerView(layout, campaign)
        return layout
    }

    fun destroy() {
        // Nothing is released when the content was made without a handler.
        handler?.bidRelease()
    }
}
