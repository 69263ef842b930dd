package com.muddzdev.styleabletoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the StyleableToast library (com.muddzdev, not served by any registry): the builder
 * shows a plain Toast with the text for the given length; the styling calls only keep the chain.
 */
public class StyleableToast {
    private StyleableToast() {
    }

    public static class Builder {
        private final Context context;
        private CharSequence text = "";
        private int length = Toast.LENGTH_SHORT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder length(int length) {
            this.length = length;
            return this;
        }

        public Builder iconStart(int iconId) {
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder textSize(float size) {
            return this;
        }

        public Builder backgroundColor(int color) {
            return this;
        }

        public Builder stroke(int width, int color) {
            return this;
        }

        public Builder gravity(int gravity) {
            return this;
        }

        public Builder cornerRadius(int radius) {
            return this;
        }

        public void show() {
            Toast.makeText(context, text, length).show();
        }
    }
}
