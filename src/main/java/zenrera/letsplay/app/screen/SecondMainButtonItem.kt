/*
 * Shows LabeledButton with the title_text2 string paired with OpenSecondMainAction, which
 * navigates to ShluguqSecondMain, then adds WidthSpacer(10) after it.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer

class SecondMainButtonItem(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        LabeledButton(stringResource(R.string.title_text2), OpenSecondMainAction(activity))
        WidthSpacer(10)
    }
}
