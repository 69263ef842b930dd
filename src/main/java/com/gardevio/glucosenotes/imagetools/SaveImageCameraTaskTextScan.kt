/*
 * Writes a lower-quality copy of the image at a camera Uri in the background and returns its path
 * through an ImageSavedInterface callback. The constructor opens a spinner dialog that cannot be
 * cancelled. onPostExecute closes it and invokes the callback only on success. It then always
 * deletes the source Uri and resets the cameraPic preference.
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

class SaveImageCameraTaskTextScan constructor(imageString: ImageSavedInterface, private val mContext: Context, private val selectedImage: Uri, imagefile:String?, resize: Boolean, rotating: Boolean) : AsyncTask<Void, Void, Boolean>()
{
    private val imageStringInterface: ImageSavedInterface = imageString
    private var mProgressDialog: ProgressDialog? = null
    var realImage: Bitmap? = null
    private var image:String? = imagefile
    private val resizeit: Boolean = resize
    private val prefs = Prefs(mContext)
    private var isrotating = rotating
    init {
        try {
            this.mProgressDialog = null
            mProgressDialog = ProgressDialog(mContext)
            mProgressDialog!!.setMessage("Saving image please wait !")
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.show()
        } catch (e: Exception) {
            Log.e("Saving image failed", " $e")
        }
    }


    override fun doInBackground(vararg arg0: Void?): Boolean {
        return try {
            // The previous file is removed only after the new save succeeds.
            val oldImage = image
            image = PictureTools.saveImageLowerQuality(selectedImage, mContext, resizeit, isrotating)
            // For example, old "/p/1.jpg" and new "/p/2.jpg" deletes 1.jpg. An empty old path or
            // an identical new path leaves the files alone, and a delete error is only logged.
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
            image = ""
            false
        }
    }
    override fun onPostExecute(result: Boolean) {

        if (mProgressDialog != null)
        {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
        if (result) {
            imageStringInterface.onSavedImage(image!!)
        }

        // This runs on both outcomes, and cameraPic is emptied in the catch too, so a failed Uri
        // delete still resets it.
        try{
            mContext.contentResolver.delete(selectedImage, null, null)
            Log.e("Gardevio"," Camera image uri deleted sucessfully")
            prefs.cameraPic = ""
        } catch (e:Exception){
            e.printStackTrace()
            prefs.cameraPic = ""
        }
    }
}
