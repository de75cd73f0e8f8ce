// Stand-in for the FairBid mediation core's Test Suite screen (com.fyber.fairbid.sdk.testsuite.views), which
// is not used here: a plain activity that hosts the Test Suite fragments in its fragment frame.
package com.fyber.fairbid.sdk.testsuite.views

import android.app.Activity
import android.os.Bundle
import com.fyber.fairbid.sdk.R

class TestSuiteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fb_activity_test_suite)
    }

    companion object {
        /** Handles a Test Suite event for the activity; true when it was handled. */
        @JvmStatic
        fun b(activity: TestSuiteActivity?, message: android.os.Message): Boolean = false
    }
}
