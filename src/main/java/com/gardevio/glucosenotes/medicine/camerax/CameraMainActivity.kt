/*
 * Opens a full-screen CameraX view of the back camera and saves a JPEG when the capture button is
 * tapped. The order is fixed: permissions are checked or requested first, then startCamera waits
 * for the camera provider, then bindPreview ties the preview, analysis and capture use cases to
 * this activity's lifecycle and wires the button. Each picture is written on a single background
 * thread. On success, a main-thread handler opens ReminderAddActivity with the file path and
 * closes this screen. The background thread is shut down in onDestroy.
 */
package com.gardevio.glucosenotes.medicine.camerax

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.medicine.view.ReminderAddActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

class CameraMainActivity : AppCompatActivity() {

    /**
     * Save callbacks from takePicture run on this one background thread, so any UI work from them
     * must be posted to the main looper.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    var captureImage: ImageView? = null
    var mPreviewView: PreviewView? = null
    /**
     * Matches the permission reply in onRequestPermissionsResult to this request.
     */
    private val REQUEST_CODE_PERMISSIONS = 1001
    // The picture goes to the app's own folder, so storage is asked for only where the manifest
    // still declares it; from Android 10 on it could never be granted and the screen would close.
    private val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf("android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE") else arrayOf("android.permission.CAMERA")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.reminder_activity_camerax)

        captureImage = findViewById(R.id.captureImg)
        mPreviewView = findViewById(R.id.previewView)
        if (allPermissionsGranted()) {
            startCamera() //start camera if permission has been granted by user
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
        }

    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes, so binding
        // and view access happen on the UI thread.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                bindPreview(cameraProvider)
            } catch (e: InterruptedException) {
                // No errors need to be handled for this Future.
            } catch (e: Exception) {
                // CameraX did not start (ExecutionException) or found no back camera
                // (IllegalArgumentException from bindToLifecycle): say so and close.
                Toast.makeText(this, R.string.no_camera, Toast.LENGTH_LONG).show()
                finish()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    fun bindPreview(cameraProvider: ProcessCameraProvider) {

        var bounds: Rect? = null
        var width = 0
        var height = 0

        // From API 30 the window bounds are used and width/height stay 0; below that only
        // width/height are filled and bounds stays null, so the log below prints null there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowManager.currentWindowMetrics.bounds
        } else {
            @Suppress("DEPRECATION")
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            (this as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
            height = displayMetrics.heightPixels

        }
        Log.d("Gardevio","Screen metrics: " + bounds?.width() + " x " + bounds?.height())


        // Example: a 1080x2340 window gives 2340/1080 ≈ 2.17, which is closer to 16:9 (diff 0.39)
        // than to 4:3 (diff 0.83), so 16:9 is chosen; 1200x1600 gives 1.33 and picks 4:3.
        val screenAspectRatio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            aspectRatio(bounds!!.width(), bounds.height())
        } else {
            aspectRatio(width, height)
        }

        // Passing the current display rotation lets the preview match the screen's orientation.
        val rotation = this.getWindowManager().getDefaultDisplay().getRotation()

        Log.d("Gardevio","Preview aspect ratio: " +  screenAspectRatio)

        val preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        val imageAnalysis = ImageAnalysis.Builder().build()
        val imageCapture =
            ImageCapture.Builder().setTargetRotation(windowManager.defaultDisplay.rotation).build()
        // Unbinding first means a second call cannot fail by binding the same use cases twice;
        // bindToLifecycle then starts and stops the camera with the activity.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture)
        // Connects the bound preview to the on-screen view.
        preview.setSurfaceProvider(mPreviewView!!.surfaceProvider)

        captureImage!!.setOnClickListener {
            // File names are stamped to the second in the default locale, so two taps within one
            // second target the same file.
            val fileName = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val file = File(getExternalFilesDir("Insulindirectory/"), "IMG_" + fileName + ".jpg")
            val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
            // The callback runs on the single background executor, not on the main thread.
            imageCapture.takePicture(outputFileOptions, executor, object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    // Toast and startActivity must run on the UI thread, so the work is posted to
                    // the main looper.
                    mainHandler.post(Runnable {
                        Toast.makeText(this@CameraMainActivity, "Image Saved successfully", Toast.LENGTH_SHORT).show()
                        val returnIntent = Intent(this@CameraMainActivity, ReminderAddActivity::class.java)
                        // "tipe" marks the camera as the source and "capture" carries the saved
                        // file's path for ReminderAddActivity.
                        returnIntent.putExtra("tipe", "Capture")
                        returnIntent.putExtra("capture", file.toString())
                        startActivity(returnIntent)
                        // Leaves the camera screen so that going back from the add screen does not
                        // return here.
                        onBackPressed()
                    })
                }

                // On failure the trace is printed and a toast is shown; the camera stays bound, so
                // the user can tap again.
                override fun onError(error: ImageCaptureException) {
                    error.printStackTrace()
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this@CameraMainActivity, "Image could not be saved", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    /**
     * Returns the path of the same folder captures are written to, creating it with mkdirs if it
     * is absent; the result of mkdirs is not checked.
     */
    fun getBatchDirectoryName(): String {
        val app_folder_path = getExternalFilesDir("Insulindirectory/").toString()
        val dir = File(app_folder_path)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        return app_folder_path
    }
    /**
     * Every listed permission must be granted; the loop stops at the first one that is not.
     */
    private fun allPermissionsGranted(): Boolean{
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Rechecks the actual grant state instead of reading grantResults, and closes the screen
        // if any permission is still missing.
        if (requestCode == REQUEST_CODE_PERMISSIONS){
            if(allPermissionsGranted()){
                startCamera()
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
                finish()
            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes the activity after the default back handling runs.
        finish()
    }

    override fun onDestroy() {
        // shutdown lets a save already queued finish but accepts no new tasks, so no capture
        // should start after this.
        super.onDestroy()
        (executor as ExecutorService).shutdown()
    }

    companion object {
        private const val TAG = "CameraXBasic"
        /**
         * createFile builds a name from this pattern with millisecond precision in Locale.US,
         * followed by the extension.
         */
        private const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val PHOTO_EXTENSION = ".jpg"

        /** Helper function used to create a timestamped file */
        private fun createFile(baseFolder: File, format: String, extension: String) =
            File(
                baseFolder, SimpleDateFormat(format, Locale.US)
                    .format(System.currentTimeMillis()) + extension)


        /**
         * Reference ratios that aspectRatio compares the screen against.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

    }

    /**
     * Divides the longer side by the shorter, so portrait and landscape give the same result; an
     * exact tie goes to 4:3 because of <=. If one side is 0 the ratio is infinite and 4:3 wins; if
     * both are 0 it is NaN and 16:9 is returned.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (kotlin.math.abs(previewRatio - RATIO_4_3_VALUE) <= kotlin.math.abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     * Calls getScreenWidth and discards its result.
     */
    fun test() {
        getScreenWidth(this@CameraMainActivity)

    }
    /**
     * The context must be an Activity, or the cast throws; returns the default display's width in
     * pixels.
     */
    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }
}
