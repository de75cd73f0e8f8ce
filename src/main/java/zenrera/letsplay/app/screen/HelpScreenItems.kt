/*
 * Holds two stateless help-screen items as singleton objects. Each object has a composable invoke
 * that takes a LazyItemScope, so a list builder can call it like a function. Neither item reads
 * that scope.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer
import theme.appFontFamily
import theme.scaledSp

/**
 * Shared stateless list items for the help screen, exposed as properties for use as item
 * content.
 */
internal object HelpScreenItems {
    /**
     * Each property points at the object itself, so calling contentLambda(scope) runs
     * TitleTextLambda.invoke.
     */
    val contentLambda = TitleTextLambda
    val settingsLambda = SpacerLambda

    object TitleTextLambda {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // The 60 dp side padding matches the image row in FirstItemTextLambda, so the centered
            // title sits over the picture.
            Text(
                text = stringResource(R.string.txt_wallpaper_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 60.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = scaledSp(15f),
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center
            )
        }
    }

    object SpacerLambda {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // Uses the same 20f value as LargeSpacerLambda in SettingsComposables.
            WidthSpacer(20f)
        }
    }
}
