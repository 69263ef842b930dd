package com.gardevio.glucosenotes.exportpdfword

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.webkit.WebView
import java.io.FileOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView renders nothing and has no print adapter. This shadow remembers the last
 * WebView that was given a page, and stands in for the renderer's print adapter: it lays out one
 * page and writes a marker PDF header (not a rendering of the page) into the destination.
 */
@Implements(WebView::class)
class PrintingWebViewShadow : ShadowWebView() {
    @RealObject
    private lateinit var real: WebView

    @Implementation
    public override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        last = real
    }

    @Implementation
    protected fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        override fun onLayout(old: PrintAttributes?, new: PrintAttributes, cancel: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) =
            callback.onLayoutFinished(PrintDocumentInfo.Builder(name).setPageCount(1).build(), true)

        override fun onWrite(pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancel: CancellationSignal, callback: WriteResultCallback) {
            FileOutputStream(destination.fileDescriptor).write("%PDF-1.4\n".toByteArray())
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        }
    }

    companion object {
        var last: WebView? = null
    }
}
