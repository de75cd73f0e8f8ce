/*
 * Both the header's click action and the nested row's content are built from the same activity.
 * One baseSize of 20 sets the header's horizontal padding, the title size and the trailing spacer,
 * so changing it rescales all three together.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.screens.WidthSpacer
import theme.appFontFamily
import theme.scaledSp
import zenrera.letsplay.app.R

// List item: a clickable row with two texts, then a nested lazy list and a spacer.
class AboutGameItemContent(val activity: zenrera.letsplay.app.MainActivity) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val baseSize = 20f
        Row(
            // Tapping the row opens the mod list.
            Modifier.fillMaxWidth().height(28.dp).clickable(onClick = OpenListModScreenAction(activity))
                .padding(horizontal = baseSize.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val fontFamily = appFontFamily
            // Weight 1f gives the title only the width left after the 8.dp gap and the see-all
            // text. With softWrap off and maxLines 1, a long title ends in an ellipsis instead of
            // crowding out the link.
            Text(
                stringResource(R.string.mods_row_title),
                Modifier.weight(1f),
                color = Color.White,
                fontSize = scaledSp(baseSize),
                fontFamily = fontFamily,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // Fixed 8.dp gap between title and link, which stays even when the title is cut short.
            Spacer(Modifier.fillMaxHeight().width(8.dp))
            // The see-all text has no weight, so the Row measures it first at its full width. Its
            // size of 15 does not follow baseSize.
            Text(
                stringResource(R.string.mods_see_all),
                color = Color(4291348680L),
                fontSize = scaledSp(15f),
                fontFamily = fontFamily,
                textDecoration = TextDecoration.Underline
            )
        }
        // The nested list has a fixed height of 230 and fills the width; its rows come from
        // ModRowContent.
        LazyRow(Modifier.fillMaxWidth().height(230.dp), content = ModRowContent(activity))
        WidthSpacer(baseSize)
    }
}
