/*
 * Shows one wallpaper chosen from the asset folder listing and lets it be saved to the device's
 * Pictures collection. WallpaperScreen resolves the current file name from
 * AppSettings.wallpaperIndex, loading the index from preferences (default 0) when it is -1. It
 * hands that name to the image and button items, and a WallpaperObserver follows the composition's
 * lifecycle. saveWallpaper decodes the asset into a Bitmap and writes it as a PNG named by the
 * current time in milliseconds. It writes through MediaStore on Android 10 and later or straight
 * to the public Pictures directory on older versions, and shows a toast on success or failure.
 */
package zenrera.letsplay.app.screen

import app.ui.screens.AppSettings
import android.content.Context.MODE_PRIVATE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import components.ScreenFooter
import components.ScreenBackground
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import java.io.File
import java.io.FileOutputStream

@Composable
fun WallpaperScreen(activity: MainActivity) {
    // The listing order decides which file an index selects; an empty listing, or an index past
    // its end, throws at the lookup below.
    val wallapers = activity.assets.list("wallapers")!!
    if (AppSettings.wallpaperIndex == -1) {
        val prefs = activity.getSharedPreferences("", MODE_PRIVATE)
        AppSettings.wallpaperIndex = prefs.getInt("THIS_WALLAPER_INDEX", 0)
    }
    val currentName = wallapers[AppSettings.wallpaperIndex]
    ScreenBackground()
    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item { TitleItemLambda(activity)(this) }
            item { WallpaperImageLambda(currentName)(this) }
            item(content = ComposableLambdas.itemOneLambda)
            item(content = WallpaperButtonItem(activity, currentName))
            item(content = ComposableLambdas.itemTwoLambda)
        }
        ScreenFooter(activity)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = WallpaperObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

// Copies the wallpaper asset as a PNG into the public Pictures folder.
fun saveWallpaper(activity: MainActivity, fileName: String) {
    // A failure to open or decode the asset shows an error toast and returns before any output is
    // created.
    val bitmap = try {
        activity.assets.open("wallapers/$fileName").use {
            BitmapFactory.decodeStream(it)
        }
    } catch (e: Exception) {
        Toast.makeText(
            activity,
            activity.getString(R.string.error_open),
            Toast.LENGTH_LONG
        ).show()
        return
    }

    val outFileName = "${System.currentTimeMillis()}.png"

    try {
        // RELATIVE_PATH in MediaStore is only accepted from API 29, which is why the write path
        // splits on the SDK version here.
        val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val client = activity.contentResolver
            val details = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, outFileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
            }
            val uri = client?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                details
            )
            // If the insert returns no URI, outputStream is null, so nothing is written and no
            // toast is shown.
            if (uri != null) client.openOutputStream(uri) else null
        } else {
            val folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            val file = File(folder, outFileName)
            FileOutputStream(file)
        }

        if (outputStream != null) {
            // use closes the stream after compressing, and the success toast appears only when
            // compress did not throw; the quality value 100 is ignored for lossless PNG.
            outputStream.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                Toast.makeText(
                    activity,
                    activity.getString(R.string.saved_to_folder),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    } catch (e: Exception) {
        // Any exception while creating or writing the output shows the same error toast as a
        // failed open.
        Toast.makeText(
            activity,
            activity.getString(R.string.error_open),
            Toast.LENGTH_LONG
        ).show()
    }
}
