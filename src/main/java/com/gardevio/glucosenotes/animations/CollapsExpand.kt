/*
 * Animates a view open or shut by changing its layout height while fading its alpha. Both the
 * height animation and the fade run for the same duration. In milliseconds, that duration equals
 * the view's height in density-independent pixels: a 300 px view at density 2.0 takes 150 ms.
 * expand measures the full height against the parent's width first, while collapse uses the last
 * measured height. Each returns early when the view already has the visibility it would end with.
 */
package com.gardevio.glucosenotes.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

object CollapsExpand {
    fun expand(v: View) {
        if (v.getVisibility() == View.VISIBLE) {
            return
        }
        // Measures at the parent's exact width with unbounded height to learn the view's full
        // wrap-content height before it is shown.
        val widthSpec = View.MeasureSpec.makeMeasureSpec((v.getParent() as View).width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(widthSpec, heightSpec)
        val height = v.getMeasuredHeight()
        // Starts from 1 px so the view opens from almost nothing as the animation grows it.
        v.getLayoutParams().height = 1
        v.setVisibility(View.VISIBLE)
        val duration1 = (height / v.getContext().getResources().getDisplayMetrics().density).toLong()
        v.setAlpha(0F)
        v.setVisibility(View.VISIBLE)
        v.animate()
                .alpha(1f)
                .setDuration(duration1)
                .setListener(null)
        val a: Animation = object : Animation() {
            override fun willChangeBounds(): Boolean {
                return true
            }

            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // At the last frame the height goes back to WRAP_CONTENT so the view can follow
                // later content changes. Before that it is measured height times progress: 200 px
                // at 0.25 gives 50.
                v.getLayoutParams().height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (height * interpolatedTime).toInt()
                v.requestLayout()
            }
        }
        val durationMillis: Long = duration1
        a.duration = durationMillis.toLong()
        v.startAnimation(a)
    }

    fun collapse(v: View) {
        if (v.getVisibility() == View.GONE) {
            return
        }
        // Takes the height from the view's last measure pass rather than measuring again.
        val height = v.measuredHeight
        val a: Animation = object : Animation() {
            override fun willChangeBounds(): Boolean {
                return true
            }

            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    // Hides the view and resets its height, so a later expand measures it from
                    // scratch.
                    v.setVisibility(View.GONE)
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    v.getLayoutParams().height = height - (height * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }
        }


        val duration1 = (height / v.getContext().getResources().getDisplayMetrics().density).toLong()
        v.setAlpha(1F)
        v.animate()
                .alpha(0f)
                .setDuration(duration1)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Restores full opacity once the view is hidden, so it keeps no faded
                        // alpha while gone.
                        v.setVisibility(View.GONE)
                        v.setAlpha(1f)
                    }
                })
        val durationMillis: Long = duration1
        a.duration = durationMillis.toLong()
        v.startAnimation(a)
    }
}
