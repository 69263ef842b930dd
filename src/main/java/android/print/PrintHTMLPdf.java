package android.print;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Writes an HTML page as a PDF into a file descriptor, with no print dialog: the page is loaded
 * into a WebView, and its print adapter is laid out and written straight into the descriptor. It
 * lives in android.print because the constructors of LayoutResultCallback and WriteResultCallback
 * are not public outside this package.
 */
public class PrintHTMLPdf {

    /** Told once the PDF is written, or when the page cannot be laid out or written. */
    public interface OnPDFPrintListenerBoolean {
        void onSuccess(boolean success);

        void onError(Exception exception);
    }

    // The WebView must stay referenced until its page has loaded.
    private static WebView sWebView;

    public static void generatePDFFromHTML(Context context, final ParcelFileDescriptor descriptor, String html,
                                           final OnPDFPrintListenerBoolean listener) {
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                sWebView = null;
                try {
                    write(view.createPrintDocumentAdapter("Document"), descriptor, listener);
                } catch (Exception e) {
                    close(descriptor);
                    listener.onError(e);
                }
            }
        });
        sWebView = webView;
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
    }

    private static void write(final PrintDocumentAdapter adapter, final ParcelFileDescriptor descriptor,
                              final OnPDFPrintListenerBoolean listener) {
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        adapter.onStart();
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                adapter.onFinish();
                                close(descriptor);
                                listener.onSuccess(true);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                adapter.onFinish();
                                close(descriptor);
                                listener.onError(new Exception(String.valueOf(error)));
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                adapter.onFinish();
                close(descriptor);
                listener.onError(new Exception(String.valueOf(error)));
            }
        }, null);
    }

    private static void close(ParcelFileDescriptor descriptor) {
        // A failed close must not hide a PDF that has been written.
        try {
            descriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
