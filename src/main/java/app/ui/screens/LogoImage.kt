/*
 * Draws the app logo drawable as a 110 dp square, clipped to a rounded shape with a 3 dp white
 * border. It has no content description, so screen readers skip it.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R

@Composable
fun LogoImage() {
    val logo = painterResource(R.drawable.power)
    // A 55 dp corner radius is half of the 110 dp size, so the clip and the border form a circle.
    val shape = RoundedCornerShape(55.dp)
    Image(painter = logo, contentDescription = null,
        modifier = Modifier
            .size(110.dp)
            .clip(shape)
            .border(3.dp, Color.White, shape), contentScale = ContentScale.Fit)

}
