/*
 * Shows a dialog that lists a fixed set of apps; tapping one closes the dialog and then opens that
 * app's store URL. The row callback stores the URL in pendingPlayStoreUrl, sets the shared
 * isNavigatingToStore flag and calls dismiss. onDismiss then posts an ACTION_VIEW intent for that
 * URL to the main looper, so the launch runs after the dismissal has finished. Cancel only
 * dismisses, which leaves pendingPlayStoreUrl null so nothing is opened, and onStart stretches the
 * window to full width.
 */
package com.gardevio.glucosenotes.appportfolio

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import ccom.gardevio.glucosenotes.appportfolio.App
import com.gardevio.glucosenotes.R

class AppPortfolioDialogFragment : DialogFragment() {
    /**
     * A row click sets this and onDismiss reads it; null means the dialog closed without a choice.
     */
    private var pendingPlayStoreUrl: String? = null

    private lateinit var adapter: AppAdapter

    /**
     * Each entry is a display name, a store URL and an icon resource, and all of them use the same
     * platform icon. The URLs are distinct, and the adapter's diff relies on that for item
     * identity.
     */
    private val appList = listOf(
        App(
            "Cool Photo Editor",
            "https://play.google.com/store/apps/details?id=com.google.photos",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Fun Game",
            "https://play.google.com/store/apps/details?id=com.rovio.angrybirds",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Fitness Tracker",
            "https://play.google.com/store/apps/details?id=com.google.android.apps.fitness",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Music Player",
            "https://play.google.com/store/apps/details?id=com.spotify.music",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Reading App",
            "https://play.google.com/store/apps/details?id=com.amazon.kindle",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Weather Forecast",
            "https://play.google.com/store/apps/details?id=com.accuweather.android",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Productivity Tool",
            "https://play.google.com/store/apps/details?id=com.evernote",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Travel Planner",
            "https://play.google.com/store/apps/details?id=com.google.android.apps.maps",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Cooking Recipes",
            "https://play.google.com/store/apps/details?id=com.yummly.android",
            android.R.drawable.ic_dialog_info
        ),
        App(
            "Social Media",
            "https://play.google.com/store/apps/details?id=com.instagram.android",
            android.R.drawable.ic_dialog_info
        )
    )


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_app_portfolio, container, false)


        return view
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.app_portfolio_recyclerview)
        // The URL must be stored before dismiss(), because onDismiss reads it during the
        // dismissal.
        adapter = AppAdapter({ playStoreUrl: String ->
            isNavigatingToStore = true
            pendingPlayStoreUrl = playStoreUrl

            dismiss()
        })
        recyclerView.adapter = adapter
        // The list is fixed, so this single submit inserts every row into an empty adapter.
        adapter.submitList(appList)

        val cancelButton: Button = view.findViewById(R.id.btn_cancel)
        cancelButton.setOnClickListener({ v: View? ->
            // Close the dialog
            dismiss()
        })


        val dialogTitleTextView: TextView = view.findViewById<TextView>(R.id.dialog_title)
        dialogTitleTextView.setText(getString(R.string.title))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is in onCreate and not
        // in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.DialogAnimationTheme)


        // A back-press close also goes through onDismiss, but with no pending URL, so no intent is
        // sent.
        setCancelable(true)
    }

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (pendingPlayStoreUrl != null) {
            // The value is copied into a local so the posted Runnable uses the URL captured at
            // dismissal.
            val playStoreUrl: String? = pendingPlayStoreUrl
            val handler: Handler? = Handler(Looper.getMainLooper())
            // Posting defers the launch until the current dismissal call has returned.
            handler!!.post(Runnable {
                val intent: Intent? = Intent(Intent.ACTION_VIEW)
                intent!!.setData(Uri.parse(playStoreUrl))
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    // getContext() returns null once the fragment is detached, which may already
                    // be true when the Runnable runs; the launch is then skipped with no message.
                    if (getContext() != null) {
                        getContext()!!.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Clear the pending action
                pendingPlayStoreUrl = null
            })
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                // Full width, height wraps content
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    companion object {
        /**
         * The flag lives in the companion object, so all instances share it and it outlasts any
         * single dialog.
         */
        var isNavigatingToStore: Boolean = false
    }
}
