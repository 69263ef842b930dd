/*
 * Saves a lower-quality copy of the image at a Uri on a background thread, removes the file it
 * replaces, and hands the new path to an ImageSavedInterface callback. A spinner dialog that
 * cannot be cancelled is opened in the constructor and dismissed in onPostExecute. The path is
 * carried between those two methods in the image field.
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

class SaveImageTaskNew constructor(imageString: ImageSavedInterface, private val mContext: Context, private val selectedImage: Uri, imagefile:String?, resize: Boolean?, rotating: Boolean?) : AsyncTask<String, Int, Boolean>() {

    var realImage: Bitmap?=null
    private var mProgressDialog: ProgressDialog? = null
    private val imageStringInterface: ImageSavedInterface = imageString
    private var image:String? = imagefile
    private val resizeit: Boolean? = resize
    private val prefs = Prefs(mContext)
    private var isRotating = rotating

    init {
        try {
            mProgressDialog = null
            mProgressDialog = ProgressDialog(mContext)
            mProgressDialog?.setMessage("Saving image please wait !")
            mProgressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog?.setCancelable(false)
            mProgressDialog?.show()
        } catch (e: Exception) {
            Log.e("Saving image failed", " $e")
        }
    }

    // Saves the selected image at lower quality, then deletes the previous image file.
    override fun doInBackground(vararg params: String): Boolean 
    {
        return try {
            val oldImage = image
            // resizeit and isRotating must be non-null, because a null makes !! throw inside the
            // try, giving a false result with an empty path.
            image = PictureTools.saveImageLowerQuality(selectedImage, mContext, resizeit!!, isRotating!!)

            // The previous file is deleted only after the save succeeds.
            if (!TextUtils.isEmpty(oldImage) && oldImage != image) {
                try {
                    val file = File(oldImage)
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (e: Exception) {
                    Log.e("File delete error", "" + e.toString())
                }

            }

            true
        } catch (e: Exception) {
            e.printStackTrace()
            // Clearing the path on failure keeps a stale value from reaching onPostExecute.
            image = ""
            false
        }
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        if (mProgressDialog != null)
        {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
        // The callback runs only for a true result, and the source Uri is not deleted here.
        if (result!!) {

            imageStringInterface.onSavedImage(image!!)

        }
    }
}
