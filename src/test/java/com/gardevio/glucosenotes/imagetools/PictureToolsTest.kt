/*
 * Writes a large, noisy JPEG into the app's files folder and passes its file Uri to
 * PictureTools.saveImageLowerQuality. The returned path is then checked for its folder, for a file
 * size below the source's, for the pixel size read by a bounds-only decode, and for the JPEG start
 * bytes.
 */
package com.gardevio.glucosenotes.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Asserts the folder, the size drop, the scaled dimensions and the format of the picture that
 * saveImageLowerQuality writes.
 */
@RunWith(RobolectricTestRunner::class)
class PictureToolsTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun saveImageLowerQualityWritesASmallerJpegInTheInsulinFolder() {
        val source = File(ctx.filesDir, "camera.jpg")
        // Each pixel gets a scattered value with the alpha byte forced opaque, so the quality-100
        // source cannot compress to a tiny file.
        val pixels = IntArray(2000 * 1500) { i -> (i * 2654435761L).toInt() or 0xFF000000.toInt() }
        source.outputStream().use { Bitmap.createBitmap(pixels, 2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }

        val saved = File(PictureTools.saveImageLowerQuality(Uri.fromFile(source), ctx, true, false))

        // getExternalFilesDir creates the folder if needed and returns it, so this pins the output
        // location.
        assertEquals(ctx.getExternalFilesDir("Insulindirectory/"), saved.parentFile)
        // The size must be at least one byte and strictly below the source's; the message prints
        // both sizes on failure.
        assertTrue("${saved.length()} < ${source.length()}", saved.length() in 1 until source.length())
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without decoding
        // the pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, bounds)
        // Traced: 2000 × 1500 scaled by 0.64 gives 1280 × 960, so the 4:3 shape is kept.
        assertEquals(listOf(1280, 960), listOf(bounds.outWidth, bounds.outHeight))
        assertEquals(listOf(0xFF, 0xD8), saved.readBytes().take(2).map { it.toInt() and 0xFF })   // a JPEG
    }
}
