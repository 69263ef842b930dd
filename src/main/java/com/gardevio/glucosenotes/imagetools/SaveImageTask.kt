/*
 * Saves a lower-quality copy of a selected image Uri on a background thread and deletes the file
 * it replaces. It then reports the path through an ImageString callback and shows the file in an
 * ImageView. A spinner dialog that cannot be cancelled is opened by the constructor and closed in
 * onPostExecute. The new path passes from doInBackground to onPostExecute through the image field.
 * The source Uri and the preferences are left untouched.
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

class SaveImageTask constructor(imageString: ImageString, private val mContext: Context, private val selectedImage: Uri, imagefile:String?, ivphoto: ImageView, resize: Boolean?, rotating: Boolean?) : AsyncTask<String, Int, Boolean>() {

    var realImage: Bitmap?=null
    private var mProgressDialog: ProgressDialog? = null
    private val imageStringInterface: ImageString = imageString
    private var image:String? = imagefile
    private val resizeit: Boolean? = resize
    private val prefs = Prefs(mContext)
    private val thephoto: ImageView = ivphoto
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
            // resizeit and isRotating are nullable but are forced with !!, so a null makes this
            // call throw, and the catch turns that into a false result.
            image = PictureTools.saveImageLowerQuality(selectedImage, mContext, resizeit!!, isRotating!!)
            // The old file is deleted only when its path is non-empty and differs from the new
            // path, for example "/d/old.jpg" to "/d/new.jpg". A delete error is logged and the
            // save still counts as a success.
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
            // The empty path and false result make onPostExecute skip the callback and the image
            // load.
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
        // result is forced non-null here. On success the callback runs before the image is loaded,
        // and the view is made visible if it was GONE.
        if (result!!) {

            imageStringInterface.onSavedImage(image!!)

            try {
                val file = File(image)
                if (file.exists()){
                    Log.e("Gardevio"," the image exists")
                }
                if (thephoto.visibility == View.GONE){
                    thephoto.visibility=View.VISIBLE
                }
                // Disk and memory caching are disabled so that a file rewritten at a path already
                // displayed is decoded fresh.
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
    }
}
