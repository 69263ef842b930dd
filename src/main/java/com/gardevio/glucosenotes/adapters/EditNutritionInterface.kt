package com.gardevio.glucosenotes.adapters

import com.gardevio.glucosenotes.models.Nutrition

/**
 * The default body does nothing, so implementers override it only if they handle the click.
 */
interface EditNutritionInterface {
    /**
     * @param model    The Nutrition which is clicked.
     * @param position The postion that clicked.
     */
    fun onEditNutritionClicked(model: Nutrition, position: Int) {}
}
