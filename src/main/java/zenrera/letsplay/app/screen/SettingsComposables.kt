/*
 * Groups five stateless settings-list items as singleton objects, each with a composable invoke
 * that takes an unused LazyItemScope. Each object is exposed through a property so callers can
 * hand it to a list as item content. The property names do not describe what is drawn: titleLambda
 * draws a blank spacer and bodyLambda draws the title text. The spacers come in two sizes, 7f and
 * 20f, and both go through WidthSpacer.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer
import theme.appFontFamily
import theme.scaledSp
import androidx.compose.foundation.layout.Spacer

internal object SettingsComposables {
    /**
     * Each property refers to the object itself, not a copy, so bodyLambda(scope) runs
     * TitleBodyLambda.invoke.
     */
    val titleLambda = DividerLambda
    val bodyLambda = TitleBodyLambda
    val smallSpacerLambda = SmallSpacerLambda
    val descriptionLambda = DescriptionTextLambda
    val largeSpacerLambda = LargeSpacerLambda

    object DividerLambda {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // In a vertical lazy list the height constraint is unbounded, so fillMaxSize only
            // fixes the width. size(20.dp) is then held to that width and sets a 20 dp height,
            // which gives a full-width gap 20 dp tall.
            Spacer(
                Modifier
                    .fillMaxSize()
                    .size(20.dp),
            )
        }
    }

    /**
     * The 20 dp side padding matches DescriptionTextLambda, so the title and the body share the
     * same left edge. The fixed 28 dp height keeps this row the same height whatever the text
     * length.
     */
    object TitleBodyLambda {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // Long titles are cut to one line with an ellipsis.
            Text(
                text = stringResource(R.string.txt_theme_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(28.dp)
                    .padding(horizontal = 20.dp),
                color = Color.White,
                fontSize = scaledSp(20f),
                fontFamily = appFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    object SmallSpacerLambda {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // A small gap of 7f, used between the title and its description.
            WidthSpacer(7f)
        }
    }

    object DescriptionTextLambda {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // With no maxLines, the body wraps onto as many lines as the string needs, unlike the
            // one-line title above it.
            Text(
                text = stringResource(R.string.txt_theme_body),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = scaledSp(15f),
                fontFamily = appFontFamily
            )
        }
    }

    object LargeSpacerLambda {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            WidthSpacer(20f)
        }
    }
}
