package com.gardevio.glucosenotes.updateapp

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.gardevio.glucosenotes.R
import kotlinx.coroutines.launch

/**
 * A helper class to encapsulate the logic for checking for and starting In-App Updates.
 */
class UpdateHelper(
    private val context: Context,
    private val updateResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val listener: UpdateHelperListener,
    // Defaults to the factory instance
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context),
    // Used for lifecycle state checks, the observer and the coroutine scope
    private val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    // --- Interface for Communication ---

    interface UpdateHelperListener {
        /** Called when the immediate update flow was accepted by the user. */
        fun onUpdateRequiredAndHandled()
        /** Called when no immediate update is available or required. */
        fun onNoUpdateRequired()
        /** Called when the flow fails to start after finding an update. */
        fun onUpdateFlowStartFailed(exception: Exception?)
        /**
         * Reports failures of the info request in checkForImmediateUpdate only; failures on resume
         * go to onUpdateResumeCheckFinished(false) instead.
         */
        fun onUpdateCheckFailed(exception: Exception?)
        /** Called when the resume check finished, telling whether an update in progress was resumed. */
        fun onUpdateResumeCheckFinished(hasUpdateInProgress: Boolean)
        /** Called if the user declines the required update in the dialog. */
        fun onExitAppRequested()
    }

    // --- 1. Check for Update ---
    fun checkForImmediateUpdate() {
        // Each call asks for fresh update info; the listeners below run later, not inside this
        // call.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { info ->
            val isAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val allowed = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

            // The update must be both available and allowed as IMMEDIATE; an update offered only
            // as flexible falls through to onNoUpdateRequired.
            if (isAvailable && allowed) {
                Log.e("Gardevio", "Immediate update available. Starting update flow.")
                startUpdateFlow(info)
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                Log.e("Gardevio", "Developer-triggered update in progress. Resuming update flow.")
                // An update already in progress is resumed without checking isUpdateTypeAllowed
                // again.
                startUpdateFlow(info)
            } else {
                Log.e("Gardevio", "No immediate update required or available.")
                listener.onNoUpdateRequired() // Signal completion if no flow is needed
            }

        }.addOnFailureListener { exception ->
            Log.e("Gardevio", "Failed to check for updates (initial launch): ${exception.message}", exception)
            listener.onUpdateCheckFailed(exception)
        }
    }
    // --- 2. Check for Update When the App Resumes ---
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, including the first one after the activity starts, so info is
        // requested again each time.
        resumeImmediateUpdateIfInProgress()
    }

    /**
     * Checks for an in-progress developer-triggered update and resumes the common flow if needed.
     */
    private fun resumeImmediateUpdateIfInProgress() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                Log.e("Gardevio", "Resuming developer-triggered update that was in progress.")
                startUpdateFlow(info)
                // True is reported as soon as startUpdateFlow returns, even if that call skipped
                // the launch or already reported onUpdateFlowStartFailed.
                listener.onUpdateResumeCheckFinished(true) // Update was resumed
            } else {
                Log.e("Gardevio", "No in-progress immediate update to resume.")
                listener.onUpdateResumeCheckFinished(false) // No update in progress
            }

        }.addOnFailureListener { exception ->
            Log.e("Gardevio", "Failed to check for update in progress on resume: ${exception.message}", exception)

            // Explicitly check for InstallException for detailed error logic
            if (exception is InstallException) {
                // Only the log message depends on the error code; the listener gets false either
                // way.
                if (exception.errorCode == -10) { // APP_NOT_OWNED
                    Log.e("Gardevio", "In-App Update (onResume): App not owned error (Sideloaded).")
                } else {
                    Log.e("Gardevio", "In-App Update (onResume): InstallException code ${exception.errorCode}")
                }
            }

            // Every failure, InstallException or not, ends the resume check as "nothing in
            // progress".
            listener.onUpdateResumeCheckFinished(false)
        }
    }

    // --- 3. COMMON Function to Start the Update Flow ---

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        // The flow is launched only at STARTED or later; below that nothing is launched and no
        // listener method is called.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                        .setAllowAssetPackDeletion(false)
                        .build()
                )
            } catch (e: IntentSender.SendIntentException) {
                // This type is caught first, so the general catch below only sees other
                // exceptions; both report the same way.
                Log.e("Gardevio", "Play Store Intent failed: ${e.message}")
                listener.onUpdateFlowStartFailed(e)
            } catch (e: Exception) {
                Log.e("Gardevio", "Unexpected error launching update flow: ${e.message}", e)
                listener.onUpdateFlowStartFailed(e)
            }
        } else {
            Log.w("Gardevio", "Skipped: Activity not in STARTED state.")
        }
    }

    // --- 4. Handle Result from Activity Launcher ---

    fun handleActivityResult(resultCode: Int) {
        // Any result other than RESULT_OK, including the user backing out, counts as declining and
        // shows the blocking dialog.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("Gardevio", "Update flow failed! Result code: $resultCode")
            handleUpdateCancellation()
        } else {
            Log.e("Gardevio", "Update flow accepted/successful. App might restart.")
            listener.onUpdateRequiredAndHandled() // Signal that the flow was initiated
        }
    }

    // --- 5. Cancellation Dialog ---

    private fun handleUpdateCancellation() {
        // Use lifecycleScope from the owner passed in constructor
        lifecycleOwner.lifecycleScope.launch {

            // The state is read inside the coroutine, since it may have changed by the time the
            // block runs.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // The dialog cannot be dismissed by back or an outside tap, so the user must pick
                // update or exit.
                AlertDialog.Builder(context)
                    .setTitle(context.resources.getString(R.string.update_required))
                    .setMessage(context.resources.getString(R.string.continue_using))
                    .setPositiveButton(context.resources.getString(R.string.update_now)) { dialog, _ ->
                        dialog.dismiss()
                        // This runs the whole check again; if the update is no longer offered, the
                        // listener gets onNoUpdateRequired.
                        checkForImmediateUpdate() // Re-initiate the update check
                    }
                    .setNegativeButton(context.resources.getString(R.string.exit_application)) { dialog, _ ->
                        dialog.dismiss()
                        listener.onExitAppRequested()
                    }
                    .setCancelable(false)
                    .show()

            } else {
                Log.w("Gardevio", "Could not show dialog: Lifecycle state too low.")
                // If the dialog cannot be shown, the app exits rather than keep running without
                // the update.
                listener.onExitAppRequested()
            }
            // Do not call listener.onUpdateRequiredAndHandled() here, as the flow is still pending/interrupted.
        }
    }

    // --- Lifecycle Helpers ---
    init {
        // Add observer so UpdateHelper automatically manages onResume logic
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * These overrides only call super; onResume is the only lifecycle event with behavior.
     */
    override fun onCreate(owner: LifecycleOwner) { super.onCreate(owner) }
    override fun onDestroy(owner: LifecycleOwner) { super.onDestroy(owner) }
    override fun onPause(owner: LifecycleOwner) { super.onPause(owner) }
    override fun onStart(owner: LifecycleOwner) { super.onStart(owner) }
    override fun onStop(owner: LifecycleOwner) { super.onStop(owner) }
}
