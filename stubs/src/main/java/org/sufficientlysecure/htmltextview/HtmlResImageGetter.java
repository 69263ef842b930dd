package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

/**
 * Stand-in for html-textview (not served by any registry): finds an image named in the HTML among
 * the app's drawables; a name that is no drawable gives no image.
 */
public class HtmlResImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlResImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = textView.getResources().getIdentifier(source, "drawable", textView.getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = textView.getContext().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
