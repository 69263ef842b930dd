package com.gardevio.glucosenotes.adapters

import android.view.View

/**
 * Entry animation of a list row. [type]: 0 none, 1 bottom up, 2 fade in, 3 left to right,
 * 4 right to left. A row shown when the list first attaches comes in after the ones above it
 * (its [position]); a row bound later (position -1) comes in at once.
 */
object ItemAnimation {
    private const val DURATION = 300L

    @JvmStatic
    fun animate(view: View, position: Int, type: Int) {
        if (type !in 1..4) return
        val delay = if (position < 0) 0L else position * DURATION / 2
        view.alpha = 0f
        when (type) {
            1 -> view.translationY = 300f
            3 -> view.translationX = -300f
            4 -> view.translationX = 300f
        }
        view.animate().alpha(1f).translationX(0f).translationY(0f)
            .setStartDelay(delay).setDuration(DURATION).start()
    }
}
