/*
 * Renders one card of the mod list and handles tapping it. The card reads the mod at the given
 * index from the shared AppStorage data, loading that data from preferences the first time, and
 * shows the mod's first image, its name and an open button. Tapping the card or the button calls
 * saveModIndex. That function stores the index in AppSettings and in preferences, then navigates
 * to the mod page.
 */
package app.ui.screens

import android.content.Context
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import com.google.gson.Gson
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import images.AssetImage
import storage.AppStorage
import components.AppButton
import app.model.AppData
import theme.appFontFamily
import theme.scaledSp

@Composable
fun ModListItem(mainActivity: MainActivity,index: Int) {

    // Load the mod list from preferences on first use
    if (AppStorage.appData==null){
        // Uses the same preferences name as saveModIndex, so the card and that function read and
        // write one store.
        val sharedPreferences=mainActivity.getSharedPreferences("", Context.MODE_PRIVATE)
        val json = sharedPreferences.getString("DATA","")
        // Gson returns null for an empty string, so with no saved "DATA" the data stays null
        // and the force unwrap below throws.
        AppStorage.appData = Gson().fromJson(json, AppData::class.java)
    }

    val data = AppStorage.appData!!
    // The index must lie within data.mods or the lookup throws. Likewise mod.imgs[0] below needs
    // at least one image.
    val mod=data.mods[index]
Column(modifier = Modifier
    .fillMaxSize()
    .clip(RoundedCornerShape(10.dp))
    .clickable {
        saveModIndex(mainActivity,index)
    }
    .background(Color.White)) {

    AssetImage(
        mod.imgs[0],
        Modifier.fillMaxWidth().aspectRatio(0.78571427f)
    )
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Text(text = mod.name,Modifier.fillMaxWidth().padding(8.dp,0.dp),color = Color.Black,fontSize = scaledSp(15f), fontFamily = appFontFamily, textAlign = TextAlign.Start, overflow = TextOverflow.Ellipsis, maxLines = 2)
    }
    Box(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp, bottom = 10.dp)) {
        AppButton(stringResource(R.string.mod_open), { saveModIndex(mainActivity, index) })
    }
}}
fun saveModIndex(context: MainActivity,i: Int){

    AppSettings.modIndex= i

    val sharedPreferences=context.getSharedPreferences("", Context.MODE_PRIVATE)
    val editor=sharedPreferences.edit()
    editor.putInt("THIS_MOD_INDEX", AppSettings.modIndex)
    // commit writes synchronously, so the index is stored before navigation opens the mod page.
    // Its boolean result is ignored.
    editor.commit()

    // Open the page of the selected mod
    context.navController.navigate("ShluguqMod")

}
