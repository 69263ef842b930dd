package com.gardevio.glucosenotes.printtools

import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gardevio.glucosenotes.R

/** Prints an HTML page: the page is loaded into a WebView whose print adapter goes to the system PrintManager. */
object PrintTools {
    // Each WebView must stay referenced until its print adapter has been handed on.
    private val printWebViews = mutableSetOf<WebView>()

    fun doWebViewPrint(html: String, context: Context) = print(html, context, false)

    /** Like doWebViewPrint, for HTML that shows file:// pictures (the app's files and file:///android_res/). */
    fun doWebViewPrintFileAccess(html: String, activity: Activity) = print(html, activity, true)

    private fun print(html: String, context: Context, fileAccess: Boolean) {
        val webView = WebView(context)
        webView.settings.allowFileAccess = fileAccess
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                val jobName = context.getString(R.string.app_name) + " Document"
                val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
                printManager.print(jobName, view.createPrintDocumentAdapter(jobName), PrintAttributes.Builder().build())
                printWebViews.remove(view)
            }
        }
        webView.loadDataWithBaseURL(if (fileAccess) "file:///" else null, html, "text/HTML", "UTF-8", null)
        printWebViews.add(webView)
    }
}
