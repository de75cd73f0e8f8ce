/*
 * Supplies Analytics instances through a factory that has one shared instance.
 */
package analytics

class Analytics

class Reporter(val format: Any, val analytics: Analytics)

class AnalyticsFactory : app.di.InstanceFactory<Analytics> {
    /**
     * Each call builds a new Analytics.
     */
    override fun get() = Analytics()

    object InstanceHolder {
        @JvmField
        val INSTANCE = AnalyticsFactory()
    }
}
