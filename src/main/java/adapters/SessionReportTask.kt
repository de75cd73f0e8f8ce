/*
 * Reports an active user to the configured URL, then records a session event tagged with the raw
 * user id. The event is 79 when backgroundTimeout strictly exceeds the configured session
 * background timeout. In that case start() is first called on a manager component. Otherwise the
 * event is 81.
 */
package adapters

import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.user.UserInfo

class SessionReportTask(
  val manager: MediationManager,
  val backgroundTimeout: Long
) : Runnable {
  override fun run() {
    ActiveUserReporter.report(
      MediationManager.f(manager).getReportActiveUserUrl(),
      MediationManager.d(manager),
      com.fyber.fairbid.internal.e_2.b.j()
    )
    // For example, 40000 against a configured 30000 takes this branch, while equal values fall to
    // the else branch.
    if (backgroundTimeout > MediationManager.f(manager).getSessionBackgroundTimeout()) {
      MediationManager.h(manager).start()
      val reporter = MediationManager.b(manager)
      val rawUserId = UserInfo.getRawUserId()
      val event = reporter.eventFactory.create(79)
      event.customParams.put("user_id", rawUserId)
      EventUtils.track(reporter.eventSender, event, event, false)
    } else {
      val reporter = MediationManager.b(manager)
      val rawUserId = UserInfo.getRawUserId()
      val event = reporter.eventFactory.create(81)
      event.customParams.put("user_id", rawUserId)
      EventUtils.track(reporter.eventSender, event, event, false)
    }
  }
}
