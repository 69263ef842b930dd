/*
 * Fills an oval with one colour and draws its text centred over it. The Builder gathers text
 * colour, typeface, size, bold and uppercase, and buildRound copies them into a new drawable. draw
 * sets the text size from the current bounds on every call, so one drawable fits any size it is
 * laid out at.
 */
package com.gardevio.glucosenotes.roundtextview.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round drawable in one colour with a letter in its centre: the letter icons of the list rows.
 * Built with {@code TextDrawable.builder().beginConfig()...endConfig().buildRound(text, color)}.
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        getPaint().setColor(color);
        // Uppercasing happens once, here, with the default locale.
        this.text = builder.toUpperCase ? text.toUpperCase() : text;
        this.fontSize = builder.fontSize;
        textPaint.setColor(builder.textColor);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Fit mode example: bounds 80 by 60 give a text size of 30.
        Rect r = getBounds();
        // a size below 0 means "fit the shape": half of its smaller side
        textPaint.setTextSize(fontSize < 0 ? Math.min(r.width(), r.height()) / 2f : fontSize);
        // ascent is negative and descent positive, so subtracting their average centres the glyphs
        // vertically; ascent -30 and descent 8 put the baseline 11 below the centre.
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    /** Without bounds from a layout, the drawable asks for twice its font size. */
    @Override
    public int getIntrinsicWidth() {
        // -1 tells the layout there is no intrinsic size, so the drawable takes whatever bounds it
        // is given.
        return fontSize < 0 ? -1 : fontSize * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return getIntrinsicWidth();
    }

    public static class Builder {
        private int textColor = Color.WHITE;
        private Typeface font = Typeface.DEFAULT;
        private int fontSize = -1;
        private boolean bold;
        private boolean toUpperCase;

        /**
         * beginConfig and endConfig change nothing; they only let a call chain read as a block.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder useFont(Typeface typeface) {
            font = typeface;
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        /**
         * Uses the paint's fake bold, which thickens the strokes of the chosen typeface rather
         * than switching to a bold font.
         */
        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
