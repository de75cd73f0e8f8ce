package app.ui.screens

import components.ScreenBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.R
import theme.appFontFamily
import theme.scaledSp

/**
 * progress defaults to 0, so a caller that passes nothing shows the label at the start.
 */
@Composable
 fun SplashScreen(progress: Int = 0) {
     Box(modifier = Modifier.fillMaxSize()){
         // The background is drawn first so every child of the column paints over it.
         ScreenBackground(0.5f)
         // The column centres its children on both axes, so the logo, title and progress row sit as
         // one block in the middle of the screen.
         Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
             LogoImage()
             WidthSpacer(12f)
             // Twenty dp of horizontal padding keeps a long app name off the screen edges before
             // it wraps.
             Text(modifier = Modifier.fillMaxWidth().padding(20.dp,0.dp),text = stringResource(R.string.app_name), fontSize = scaledSp(25f), color = Color.White, fontFamily = appFontFamily, textAlign = TextAlign.Center)
             WidthSpacer(26f)
             // The same 20 dp of side padding as the title lines the label's start and end up with
             // the title's edges.
             Box(
                 modifier = Modifier
                     .fillMaxWidth()
                     .padding(20.dp,0.dp)
             ) {
                 // The three Texts share one Box and overlap; each shows the label only for its
                 // own progress value, so 0, 1 and 2 put it at the start, centre and end. Any
                 // other value leaves all three empty.
                 Text(modifier = Modifier.fillMaxWidth(),text = if (progress ==0){
                     // stringResource is only called in the branch that is taken, so only the Text
                     // whose value matches reads the label.
                     stringResource(R.string.road)
                 }else{
                     ""
                 },fontSize = scaledSp(15f), color = Color.White, fontFamily = appFontFamily, textAlign = TextAlign.Start)
                 // All three Texts share the size, colour and font, so moving the label between
                 // positions changes only its alignment.
                 Text(modifier = Modifier.fillMaxWidth(),text = if (progress ==1){
                     stringResource(R.string.road)
                 }else{
                     ""
                 },fontSize = scaledSp(15f), color = Color.White, fontFamily = appFontFamily, textAlign = TextAlign.Center)
                 Text(modifier = Modifier.fillMaxWidth(),text = if (progress ==2){
                     stringResource(R.string.road)
                 }else{
                     ""
                 },fontSize = scaledSp(15f), color = Color.White, fontFamily = appFontFamily, textAlign = TextAlign.End)
             }
         }
     }
}
