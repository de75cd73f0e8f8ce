/*
 * Draws a 70 dp top bar holding a back arrow and a single-line white title. Tapping the arrow pops
 * the activity's navigation back stack and returns to the previous screen.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import theme.appFontFamily
import theme.scaledSp

@Composable
fun ScreenHeader(mainActivity: MainActivity, title: String) {
    // The interaction source is remembered so it survives recomposition. With a null indication,
    // the arrow takes taps but shows no ripple.
    val interactionSource = remember{ MutableInteractionSource() }
    // The 20 dp padding applies on every side. That leaves 30 dp of the 70 dp height for content,
    // which the 30 dp arrow fills exactly.
    Row(modifier = Modifier.fillMaxWidth().height(70.dp).padding(20.dp), verticalAlignment = Alignment.CenterVertically){
        Image(painterResource(R.drawable.back_caret), contentDescription = null, modifier = Modifier
            .size(30.dp, 30.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                mainActivity.navController.popBackStack()
            }, contentScale = ContentScale.Fit)
        Spacer(modifier = Modifier.fillMaxHeight().width(15.dp))
        // Long titles are cut to one line with an ellipsis. The text gets the width left after the
        // 30 dp arrow and the 15 dp spacer.
        Text(text = title, color = Color.White, fontSize = scaledSp(25f), fontFamily = appFontFamily, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }

}
