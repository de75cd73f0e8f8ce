/*
 * Shows the splash screen while the app's data is loaded from the API and handles the result. On
 * success, the parsed AppData is kept in AppStorage, written to preferences, ads are set up and
 * the app moves to the post-load route. Any failure raises a non-cancelable error dialog.
 * handleDialogConfirm starts loadAppData again, so each retry repeats the whole request.
 */
package zenrera.letsplay.app.screen

import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import zenrera.letsplay.app.Ahluguq
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import app.ui.screens.SplashScreen
import app.model.AppData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import storage.AppStorage
import utils.getLanguage

@Composable
fun ShowLoadScreen(activity: MainActivity) {
    SplashScreen(0)

    //Observe the lifecycle while the screen is shown
    val lifecycleOwner  = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, the observer is registered when the screen enters composition
    // and removed on dispose or when the owner changes, so a stale observer is not left attached.
    DisposableEffect(lifecycleOwner) {
        val observerGot = LoadObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observerGot)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observerGot)
        }
    }
}

fun showLoadError(activity: MainActivity) {
    // An analytics failure is swallowed so the dialog is still shown.
    try {
        YandexMetrica.reportEvent("LoadScreen:LoadError")
    } catch (e: Exception) {
        //Ignored
    }
    val dialog = AlertDialog.Builder(activity)
        .setTitle(activity.getString(R.string.load_dialog_header))
        .setMessage(activity.getString(R.string.load_dialog_content))
        .setPositiveButton(activity.getString(R.string.load_dialog_confirm), ConfirmClickListener(activity))
        .create()
    // With cancel disabled, back presses and outside taps do not close the dialog, so the confirm
    // button is its only exit.
    dialog.setCancelable(false)
    dialog.show()
}

/**
 * The load error dialog's button: the data is asked for again.
 */
fun handleDialogConfirm(activity: MainActivity) {
    loadAppData(activity)
}

fun loadAppData(activity: MainActivity) {
    val lang = getLanguage(activity)
    // The server is told the app's package name and the language that getLanguage returns.
    val headerMap = hashMapOf(
        "Content-Type" to "application/json; charset=UTF-8",
        "X-BUNDLE" to activity.packageName,
        "X-LANGUAGE" to lang
    )
    Ahluguq.apiService
        .getData(activity.getString(R.string.URL_API_DATA), headerMap)
        .enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val responseSuccess = response.isSuccessful
                if (!responseSuccess) {
                    showLoadError(activity)
                    return
                }
                // A missing body or one that is not the data's JSON fails the load as well.
                val appData = try {
                    Gson().fromJson(response.body()!!.string().toByteArray().toString(Charsets.UTF_8), AppData::class.java)!!
                } catch (e: Exception) {
                    showLoadError(activity)
                    return
                }
                // The data is kept in memory and also saved as JSON under "DATA"; commit writes
                // synchronously, so it is saved before setupAds runs and navigation happens.
                AppStorage.appData = appData
                val prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE)
                val spe = prefs.edit()
                spe.putString("DATA", Gson().toJson(AppStorage.appData))
                spe.commit()
                activity.setupAds()
                activity.navController.navigate("ShluguqPostload", NavigatePopUpPostloadAction.instance)
            }

            // A transport error, such as no network, ends in the same retryable dialog as a bad
            // status or an unparsable body.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showLoadError(activity)
            }
        })
}
