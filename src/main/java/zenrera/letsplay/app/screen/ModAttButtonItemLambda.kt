/*
 * Draws a lazy-list row holding a LabeledButton titled with update_title. Clicking it runs
 * NavigateToModAttLambda for this activity, which moves to the mod screen.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

internal class ModAttButtonItemLambda(private val activity: MainActivity) {
    @Composable
    fun Content(item: LazyItemScope) {

        val nameRes = stringResource(R.string.update_title)

        LabeledButton(
            nameRes,
            NavigateToModAttLambda(activity)
        )
    }
}
