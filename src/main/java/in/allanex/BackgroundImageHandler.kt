/*
 * Keeps one PNG in the app's private "images" directory. It saves a bitmap there, checks for it,
 * deletes it, and reads its modification time to throttle interstitial ads. Every method resolves
 * the same path through loadFile. Saving the image therefore also restarts the one-minute ad
 * interval, and deleting it allows an ad at once.
 */
package `in`.allanex

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.util.Date

object BackgroundImageHandler {
    private val TAG: String = "BackgroundImageHandler"
    private val IMAGE_DIR: String = "images"
    private val BACKGROUND_IMAGE: String = "background.png"
    /**
     * One minute in milliseconds: 1 * 60 * 1000 = 60000.
     */
    private val INTERVAL_FOR_AD_DISPLAY: Int = 1 * 60 * 1000

    @JvmStatic
    fun loadFile(context: Context?): File {
        val cw = ContextWrapper(context)
        // the app's private "images" directory
        val directory = cw.getDir(IMAGE_DIR, Context.MODE_PRIVATE)

        return File(directory, BACKGROUND_IMAGE)
    }

    @JvmStatic
    fun saveFile(context: Context?, bmp: Bitmap) {
        val f = loadFile(context)
        var fos: FileOutputStream
        try {
            fos = FileOutputStream(f)
            try {
                // PNG is lossless, so the quality of 100 has no effect. The stream is closed in
                // finally even if compress throws.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            } finally {
                fos.close()
            }
        } catch (e: Exception) {
            // Failures are only logged, and the caller receives no result either way.
            Log.d(TAG, Log.getStackTraceString(e))
        }

    }

    fun isBackgroundImageExists(c: Context?): Boolean {
        val f = loadFile(c);
        return f.exists();
    }

    @JvmStatic
    fun deleteFile(c: Context?) {
        val f = loadFile(c);
        f.delete()
    }

    fun isAllowedToDisplayInterstitialAd(c: Context?): Boolean {
        val f = loadFile(c)
        val currentTime = Date().time

        var result = true
        // The background file's modification time serves as the timestamp. A missing file gives
        // lastModified() of 0, so elapsed is large and the ad is allowed.
        val elapsed = currentTime - f.lastModified()
        // Example: a file written 30000 ms ago gives elapsed 30000 < 60000, so the ad is refused.
        if (elapsed < INTERVAL_FOR_AD_DISPLAY) {
            Log.d(TAG, "hogehoge recently displayed")
            result = false
        } else {
            Log.d(TAG, "ok you can display ad")
        }
        return result
    }
}
