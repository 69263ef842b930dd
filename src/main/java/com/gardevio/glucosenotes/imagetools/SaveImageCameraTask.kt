/*
 * Saves a lower-quality copy of the image behind a camera Uri on a background thread, deletes the
 * file it replaces, then reports and displays the result. A spinner dialog that cannot be
 * cancelled opens in the constructor and closes in onPostExecute. The new path travels from
 * doInBackground to onPostExecute through the image field. onPostExecute passes the path to the
 * ImageString callback and loads the file into the ImageView with Glide. It then deletes the
 * source Uri and resets the cameraPic preference.
 */
package com.gardevio.glucosenotes.imagetools

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gardevio.glucosenotes.utilskotlin.Prefs
import java.io.File

class SaveImageCameraTask constructor(imageString: ImageString, private val mContext: Context, private val selectedImage: Uri, imagefile:String?, ivphoto: ImageView, resize: Boolean, rotating: Boolean) : AsyncTask<Void, Void, Boolean>()
{
    private val imageStringInterface: ImageString = imageString
    private var mProgressDialog: ProgressDialog? = null
    var realImage: Bitmap? = null
    private var image:String? = imagefile
    private val resizeit: Boolean = resize
    private val thephoto: ImageView = ivphoto
    private val prefs = Prefs(mContext)
    private var isrotating = rotating
    /**
     * A failure while creating or showing the dialog is only logged, and onPostExecute checks both
     * for null and isShowing before it dismisses the dialog.
     */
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
            // The new image is saved first. The old file is deleted only after the save succeeds.
            val newImage = PictureTools.saveImageLowerQuality(selectedImage, mContext, resizeit, isrotating)
            // The old file is removed only when a path was stored and it differs from the new
            // path. For example, replacing "/x/a.jpg" with "/x/b.jpg" deletes a.jpg, while equal
            // paths keep the file just written. A failed delete is logged and does not fail the
            // save.
            if (!TextUtils.isEmpty(image) && image != newImage) {
                try {
                    val file = File(image)
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (e: Exception) {
                    Log.e("File delete error", "" + e.toString())
                }

            }
            image = newImage
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the path becomes empty and false is returned, so onPostExecute skips both
            // the callback and the display.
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

            try {
                val file = File(image)
                if (file.exists()){
                    Log.e("Gardevio"," the new camera image exists")
                }
                if (thephoto.visibility == View.GONE){
                    thephoto.visibility=View.VISIBLE
                }

                // Both caches are bypassed so that the file is read fresh, even when a new image
                // reuses a path already shown.
                Glide.with(mContext)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(thephoto)
                Log.e("Image File String: ", (file.toString()))

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // This runs whether or not the save succeeded, and cameraPic is reset to an empty string
        // even when deleting the Uri throws.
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
