package adapters

/** The app the Test Suite is opened for. */
class AppInfo(val appId: String)

/** Whether the Test Suite is on screen. */
enum class SuiteState { CLOSED, OPEN }

/** How the Test Suite was opened, as the activity's "opening_method" extra. */
enum class OpeningMethod(val value: String) { API("api"), SHAKE("shake") }
