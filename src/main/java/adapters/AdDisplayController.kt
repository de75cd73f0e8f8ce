package adapters

import com.fyber.fairbid.mediation.config.AutoRequestConfig
import com.fyber.fairbid.mediation.config.MediationConfigLoader
import java.util.concurrent.Executor

/**
 * Shows the placements' ads; after a show ([PlacementFillListener]) the fills it invalidated go to the
 * auto-request manager, the config is refreshed and, where enabled, the next ad is requested.
 */
class AdDisplayController(
    val autoRequestManager: AutoRequestController,
    val configLoader: MediationConfigLoader,
    val executor: Executor,
    val autoRequestConfig: AutoRequestConfig,
)
