/*
 * Takes a photo with the legacy android.hardware.Camera API, saves it upright as a JPEG in
 * app-specific external storage, and passes the file path to ReminderAddActivity. onCreate builds
 * the CameraPreview and buttons through initialize, onResume opens the back camera and gives it to
 * the preview, and onPause and back release it. The open camera lives in a companion field shared
 * by every instance, and releaseCamera detaches it from the preview before releasing it. Pressing
 * capture autofocuses and calls takePicture, whose picCallback writes the file, starts the next
 * screen and leaves this one.
 */
package com.gardevio.glucosenotes.medicine.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.hardware.Camera.AutoFocusCallback
import android.hardware.Camera.PictureCallback
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import com.getbase.floatingactionbutton.FloatingActionButton
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.medicine.components.CameraPreview
import es.dmoral.toasty.Toasty
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class CameraActivity : Activity() {


    /**
     * Set to this in onCreate and used as the context for toasts and the preview.
     */
    private var myContext: Context? = null
    private lateinit var cameraPreview: LinearLayout

    private var mPreview: CameraPreview? = null

    /**
     * Stays null until onResume or chooseCamera assigns picCallback, and takePicture receives
     * whatever it holds.
     */
    private var mPicture: PictureCallback? = null
    private var picName: String? = null
    private lateinit var capture: FloatingActionButton
    private lateinit var switchCamera: FloatingActionButton
    /**
     * Records which camera is open. The find methods write it as a side effect whenever they find
     * a match, and chooseCamera reads it to decide which way to switch.
     */
    private var cameraFront = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_camera)

        // 스크린 off가 되지 않도록 하는 옵션
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        myContext = this
        initialize()
    }

    /**
     * Turns the capture button on when focusing ends, whatever the success flag says.
     */
    var myAutoFocusCallback = AutoFocusCallback { success, camera -> capture!!.isEnabled = true }

    /**
     * Returns the index of the first front-facing camera, or -1 when there is none. It sets
     * cameraFront to true only on a match. For example, with the back camera at 0 and the front at
     * 1, it returns 1.
     */
    private fun findFrontFacingCamera(): Int {
        var cameraId: Int = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i
                cameraFront = true
                break
            }


        }
        return cameraId
    }

    /**
     * Mirrors findFrontFacingCamera and sets cameraFront to false only when a back camera is
     * found.
     */
    private fun findBackFacingCamera(): Int {
        var cameraId: Int = -1
        //Search for the back facing camera
        //get the number of cameras
        val numberOfCameras: Int = Camera.getNumberOfCameras()
        //for every camera check
        for (i in 0 until numberOfCameras) {

            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i
                cameraFront = false
                break
            }

        }
        return cameraId


    }


    override fun onResume() {
        super.onResume()
        if (!hasCamera(myContext!!)) {
            finish()
        }


        // The camera is only opened when none is held, as after onPause released it. In onResume
        // the front lookup runs first and the back lookup second, so when a back camera exists
        // cameraFront ends up false, matching the camera actually opened.
        if (mCamera == null) {

            //if the front facing camera does not exist
            if (findFrontFacingCamera() < 0) {
                Toasty.error(this, "The front camera does not exist !", Toast.LENGTH_LONG).show()
                switchCamera!!.visibility = View.GONE
            }

            try {
                releaseCamera()
                // If the camera cannot be opened, for example with an id of -1 or while another
                // app holds it, a RuntimeException is thrown and only logged.
                mCamera = Camera.open(findBackFacingCamera())
                mPicture = picCallback

                mPreview!!.refreshCamera(mCamera)
            } catch (e: RuntimeException) {
                Log.e("Camera on resume ", " " + e)
            }

        }
    }

    fun initialize() {
        cameraPreview = findViewById(R.id.camera_preview)

        //카메라 인스턴스 생성
        mPreview = CameraPreview(myContext, mCamera)

        // When this runs, the shared camera is normally still null. onResume later hands the
        // opened camera to the preview through refreshCamera.
        cameraPreview!!.addView(mPreview)


        capture = findViewById(R.id.button_capture)

        // If mCamera is null the !! throws a NullPointerException, which is a RuntimeException.
        // That case and camera failures end in the error toast.
        capture!!.setOnClickListener {
            try {
                mCamera!!.autoFocus(myAutoFocusCallback)
                mCamera!!.takePicture(null, null, mPicture)

            } catch (e: RuntimeException) {
                Toasty.error(myContext!!, "An error occured. ", Toast.LENGTH_LONG).show()
                Log.v("Capture picture", " " + e)
            }

        }


        switchCamera = findViewById(R.id.button_ChangeCamera)

        switchCamera!!.setOnClickListener {
            //get the number of cameras
            val camerasNumber = Camera.getNumberOfCameras()
            // Only one camera can be open at a time, so the current one is released before
            // chooseCamera opens the other. With a single camera nothing is reopened.
            if (camerasNumber > 1) {
                //release the old camera instance
                //switch camera, from the front and the back and vice versa

                releaseCamera()
                chooseCamera()
            } else {
                Toasty.info(myContext!!, "Camera switched", Toast.LENGTH_SHORT).show()

            }
        }


    }


    /**
     * Switches to the opposite side. If cameraFront is false, findFrontFacingCamera returns, say,
     * 1, sets cameraFront to true, and camera 1 is opened. If no camera is found on that side,
     * mCamera stays null after the earlier release.
     */
    fun chooseCamera() {
        //if the camera preview is the front
        if (cameraFront) {
            val cameraId = findBackFacingCamera()
            if (cameraId >= 0) {
                //open the backFacingCamera
                //set a picture callback
                //refresh the preview

                mCamera = Camera.open(cameraId)
                mPicture = picCallback
                /** focus mode **/
                try {
                    val params = mCamera!!.parameters
                    // Continuous video focus is applied only when the device lists it. Any failure
                    // while reading or setting the parameters is caught, so the preview refresh
                    // still runs.
                    if (params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    }
                    mCamera?.parameters = params
                } catch (e: Exception) {
                    e.stackTrace
                }

                mPreview!!.refreshCamera(mCamera)
            }
        } else {
            val cameraId = findFrontFacingCamera()
            if (cameraId >= 0) {
                //open the frontFacingCamera
                //set a picture callback
                //refresh the preview

                mCamera = Camera.open(cameraId)
                mPicture = picCallback
                /** focus mode **/
                try {
                    val params = mCamera!!.parameters
                    if (params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    }
                    mCamera?.parameters = params
                } catch (e: Exception) {
                    e.stackTrace
                }
                mPreview!!.refreshCamera(mCamera)
            }
        }
    }

    /**
     * Releasing here lets other apps use the camera, and the null it leaves makes onResume reopen
     * one.
     */
    override fun onPause() {
        super.onPause()
        //when on Pause, release camera in order to be used from other
        //applications
        releaseCamera()
    }

    /**
     * super.onBackPressed already finishes the activity. The release still runs because the camera
     * is shared through the companion field.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        releaseCamera()
        finish()
    }

    /**
     * FEATURE_CAMERA reports a back-facing camera. Front-only devices are covered by the front
     * lookup in onResume.
     */
    private fun hasCamera(context: Context): Boolean {
        //check if the device has camera
        return if (context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA)
        ) {
            true
        } else false
    }

    /**
     * Each read of the getter builds a new callback. It decodes the JPEG bytes, reads the EXIF
     * orientation from those same bytes, rotates the bitmap, and re-encodes it at quality 100, so
     * the turn is stored in the pixels rather than in a tag.
     */
    private val picCallback: PictureCallback
        get() = PictureCallback { data, camera ->
            val pictureFile = outputMediaFile ?: return@PictureCallback


            try {
                //write the file
                val realImage =
                    BitmapFactory.decodeByteArray(
                        data, 0, data.size
                    )


                val ei = ExifInterface(ByteArrayInputStream(data))

                Log.e("Picturepath is ", pictureFile.absolutePath.toString())

                Log.d("EXIF value", "${ei.getAttribute(ExifInterface.TAG_ORIENTATION)}")

                var rotatedBitmap = realImage


                // EXIF orientation 6 needs a 90° clockwise turn, 8 needs 270° and 3 needs 180°. If
                // the tag is missing, getAttribute returns null and the nullable equals returns
                // false, so the image is kept unrotated.
                if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equals("6", ignoreCase = true)) {
                    rotatedBitmap = rotate(realImage, 90)
                } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equals(
                        "8",
                        ignoreCase = true
                    )
                ) {
                    rotatedBitmap = rotate(realImage, 270)
                } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equals(
                        "3",
                        ignoreCase = true
                    )
                ) {
                    rotatedBitmap = rotate(realImage, 180)
                } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equals("0", ignoreCase = true)) {
                    rotatedBitmap = rotate(realImage, 90)
                }


                // 여기서 아웃풋 파일을 얻어와서 fos를 이용해 그림을 새로 저장
                var save = FileOutputStream(pictureFile).use { fos ->
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }

                Log.d("Info","" + save)
            } catch (e: IOException) {
                Log.e("Capture picture", " " + e)
                Toasty.error(myContext!!, "An error occured. ", Toast.LENGTH_LONG).show()
                onBackPressed()
                return@PictureCallback
            }




            // This runs only when the picture was written without an IOException. The "tipe" and "capture"
            // keys are what the next screen receives.
            val callreminder = Intent(this, ReminderAddActivity::class.java)
            callreminder.putExtra("tipe", "Capture")
            callreminder.putExtra("capture", pictureFile.toString())
            startActivity(callreminder)


            // Leaving right after starting the next screen releases the camera and drops this
            // screen from the back stack.
            onBackPressed()


        }


    /**
     * The name is IMG_ followed by the date and time to the second, so two captures within the
     * same second get the same file and the second overwrites the first. getExternalFilesDir
     * creates the app-specific folder if needed.
     */
    private val outputMediaFile: File?
        get() {

            val pCalendar: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

            val dir = getExternalFilesDir("Insulindirectory/")


            //now create the name of the photo to save
            return File(
                dir,
                "IMG_$pCalendar.jpg"
            )


        }

    /**
     * The filter flag smooths the resampled pixels. For 90° and 270° the output swaps width and
     * height, so 4000×3000 becomes 3000×4000.
     */
    fun rotate(bitmap: Bitmap, degree: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val mtx = Matrix()
        mtx.setRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)

    }

    /**
     * The preview is detached first so it stops using a camera that is about to be released.
     * Setting the field to null lets onResume open a new one.
     */
    private fun releaseCamera() {
        // stop and release camera
        if (mCamera != null) {
            mPreview!!.setCamera(null)
            mCamera!!.release()
            mCamera = null
        }
    }

    companion object {
        /**
         * Static, so every CameraActivity instance shares one camera handle.
         */
        private var mCamera: Camera? = null
    }

}
