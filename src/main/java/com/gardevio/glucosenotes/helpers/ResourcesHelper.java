package com.gardevio.glucosenotes.helpers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Small view helpers around app resources.
 */
public class ResourcesHelper {

    /**
     * Puts the drawable at the left of the TextView with id textViewId inside parent, keeping the
     * other compound drawables. Nothing happens when parent holds no such TextView.
     */
    public static void setLeftCompoundDrawable(View parent, int textViewId, int drawableId) {
        View view = parent.findViewById(textViewId);
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(textView.getContext(), drawableId),
                drawables[1], drawables[2], drawables[3]);
    }
}
