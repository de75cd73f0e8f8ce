/*
 * Opens the placement details fragment for a one-placement repository inside the test suite
 * activity, then posts finish events on the main-thread event bus and checks the fragment's status
 * icon. Only the event for 9, the number the placement was created with, is expected to change the
 * icon.
 */
package com.applovin.exoplayer2.l

import adapters.FullscreenPlacementDetailsFragment
import adapters.Placement
import adapters.PlacementRepository
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** b0_2's status icon branch, as the placement details screen registers it for the audit's finish event (17). */
@RunWith(RobolectricTestRunner::class)
class PlacementStatusIconTest {
    /** How an audit ends, in the order the branch reads it. */
    private enum class Finish { FILL, NO_FILL }

    @Test
    fun theAuditsFinishStateShowsOnTheOpenPlacementsIconOnly() {
        PlacementRepository.getInstance().placements.add(Placement("Inter", 9, Constants.AdType.INTERSTITIAL, emptyList(), false))
        val suite = Robolectric.buildActivity(TestSuiteActivity::class.java).setup().get()
        val details = FullscreenPlacementDetailsFragment().apply { arguments = Bundle().apply { putString("PLACEMENT_NAME", "Inter") } }
        suite.fragmentManager.beginTransaction().replace(R.id.fragment_frame, details).commit()
        shadowOf(Looper.getMainLooper()).idle()

        // A fill reported for 8, which is not the placement on screen, leaves the icon hidden.
        finish(8, Finish.FILL)
        assertEquals(View.GONE, details.statusIcon.visibility)
        finish(9, Finish.NO_FILL)
        assertEquals(View.VISIBLE, details.statusIcon.visibility)
        // Robolectric's shadow exposes the resource id the drawable was created from, which
        // identifies the no-fill image.
        assertEquals(R.drawable.fb_instance_no_fill, shadowOf(details.statusIcon.drawable).createdFromResId)
    }

    private fun finish(placementId: Int, state: Finish) {
        // Message what is 17, arg1 carries the placement id and obj the finish state; idling
        // delivers it before the caller asserts.
        EventBus.eventBusMainThread.sendMessage(EventBus.eventBusMainThread.obtainMessage(17).apply { arg1 = placementId; obj = state })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
