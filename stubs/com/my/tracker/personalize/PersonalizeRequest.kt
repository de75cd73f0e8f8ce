// Stand-in for the myTracker SDK's personalization client, which can't be had here: only the called members.
package com.my.tracker.personalize

/** A personalization request. */
open class PersonalizeRequest
