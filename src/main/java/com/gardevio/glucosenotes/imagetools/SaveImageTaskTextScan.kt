/*
 * Saves the image behind a content Uri as a lower-quality file on a background thread and reports
 * the new file path through ImageSavedInterface. The constructor shows a non-cancelable spinner
 * dialog at once. doInBackground writes the file through PictureTools and removes the previous
 * one. onPostExecute then dismisses the dialog and calls onSavedImage only when the save returned
 * true.
 */
package com.gardevio.glucosenotes.imagetools

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.io.File

class SaveImageTaskTextScan(
    imageString: ImageSavedInterface,
    mContext: Context,
    selectedImage: Uri,
    imagefile: String?,
    resize: Boolean?,
    rotating: Boolean?
) : AsyncTask<String, Int, Boolean>() {
    private val imageStringInterface: ImageSavedInterface = imageString
    private val resizeit: Boolean?
    private val selectedImage: Uri
    private val prefs: Prefs
    var realImage: Bitmap? = null
    /**
     * Holds the path passed in, then the newly saved path, or an empty string after a failed save.
     */
    private var image: String?
    private val mContext: Context = mContext
    private var mProgressDialog: ProgressDialog? = null
    private var isRotating: Boolean?

    init {
        resizeit = resize
        this.selectedImage = selectedImage
        image = imagefile
        prefs = Prefs(mContext)
        isRotating = rotating

        // If building or showing the dialog fails, the error is only logged and construction still
        // completes; the later dismiss checks isShowing first.
        try {
            mProgressDialog = null
            mProgressDialog = ProgressDialog(mContext)
            mProgressDialog!!.setMessage("Saving image please wait !")
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.show()

        } catch (e: Exception) {
            Log.e("Saving image failed", " $e")
        }
    }


    override fun doInBackground(vararg params: String?): Boolean {
        try {
            // The previous path is kept before image is overwritten, so the old file can still be
            // found for deletion.
            val oldImage = image

            // A null resize or rotating flag makes the !! throw here, and the outer catch turns
            // that into a false result.
            image = PictureTools.saveImageLowerQuality(
                selectedImage,
                mContext,
                resizeit!!,
                isRotating!!
            )

            // Any earlier file at the old path is removed once the new save has succeeded. A null
            // or empty path skips this, and a failed delete is logged without failing the save.
            if (!TextUtils.isEmpty(oldImage) && oldImage != image)
                try {
                    val file = File(oldImage)
                    if (file.exists())
                        file.delete()
                } catch (e: Exception) {
                    Log.e("File delete error", "$e")
                }
            return true

        } catch (e: Exception) {
            e.printStackTrace()

            image = ""
            return false
        }
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        // hide progress dialog
        if (mProgressDialog != null && mProgressDialog!!.isShowing())
            mProgressDialog!!.dismiss()

        // On false the interface is not called; only the dialog is closed.
        if (result!!) {
            Log.e("Gardevio", " OnPostExecute image path is $image")

            imageStringInterface.onSavedImage(image!!)
        }
    }
}
