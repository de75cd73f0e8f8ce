package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R
import app.ui.screens.WidthSpacer
import theme.AppFontFamily
import theme.textSize
import widgets.Spacer

/**
 * Stateless list items for the theme section, exposed as properties so callers can pass them as
 * item content.
 */
internal object SettingsComposables {
    val titleLambda = DividerLambda
    val bodyLambda = TitleBodyLambda
    val smallSpacerLambda = SmallSpacerLambda
    val descriptionLambda = DescriptionTextLambda
    val largeSpacerLambda = LargeSpacerLambda

    object DividerLambda {
        @Composable
        operator fun invoke(scope: LazyListItemScope) {
            // fillMaxSize is overridden by size, so the spacer ends up a fixed 20dp square.
            Spacer(
                Modifier
                    .fillMaxSize()
                    .size(20.dp),
            )
        }
    }

    object TitleBodyLambda {
        @Composable
        operator fun invoke(scope: LazyListItemScope) {
            // The 28dp height includes 20dp of padding on each side, leaving almost no room for
            // text, so the title may be clipped or ellipsized.
            Text(
                text = stringResource(R.string.txt_theme_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(28.dp)
                    .padding(20.dp),
                color = Color.White,
                fontSize = textSize(20f),
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    object SmallSpacerLambda {
        @Composable
        operator fun invoke(scope: LazyListItemScope) {
            // A small gap between the title and the description.
            WidthSpacer.widthSpacer(7f)
        }
    }

    object DescriptionTextLambda {
        @Composable
        operator fun invoke(scope: LazyListItemScope) {
            // Unlike the title, this text has no line limit and wraps to as many lines as it
            // needs.
            Text(
                text = stringResource(R.string.txt_theme_body),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = textSize(15f),
                fontFamily = AppFontFamily
            )
        }
    }

    object LargeSpacerLambda {
        @Composable
        operator fun invoke(scope: LazyListItemScope) {
            WidthSpacer.widthSpacer(20f)
        }
    }
}
