package logging

/** Where the application's log goes: its handler. */
class LogSink(val handler: Any)

/** Writes the activity's log with its settings ([Config], handed in by the activity's module). */
class LogWriter(val config: Config) {
    /**
     * These settings come from ActivityModule.logConfig.
     */
    interface Config
}

/** The activity's logger: its helper, its writer (none while logging is off) and the application's sink. */
class Logger(val helper: Any, val writer: LogWriter?, val sink: LogSink)
