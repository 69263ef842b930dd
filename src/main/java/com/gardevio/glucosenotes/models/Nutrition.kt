/*
 * A mutable holder for one food item's nutrition values and its favourite flag, filled either
 * field by field or through the full constructor.
 */
package com.gardevio.glucosenotes.models

class Nutrition {
    /**
     * Neither constructor sets this field, so it stays 0 unless it is assigned afterwards.
     */
    var itemid = 0
    var itemName: String? = null
    var itemSynonymName: String? = null
    var itemUnit: String? = null
    /**
     * Nutrient amounts are kept as nullable strings, so any arithmetic needs parsing and a null
     * check first.
     */
    var itemCarbohydrates: String? = null
    var itemEnergiekcal: String? = null
    var itemEnergiekj: String? = null
    var itemFat: String? = null
    var itemProtein: String? = null
    var itemSalt: String? = null
    var itemSodium: String? = null
    var itemSugar: String? = null
    var itemFavorit = 0

    /**
     * Leaves every string null and both integers 0.
     */
    constructor()
    constructor(
        itemName: String?,
        itemSynonymName: String?,
        itemUnit: String?,
        itemCarbohydrates: String?,
        itemEnergiekcal: String?,
        itemEnergiekj: String?,
        itemFat: String?,
        itemProtein: String?,
        itemSalt: String?,
        itemSodium: String?,
        itemSugar: String?,
        itemFavorit: Int
    ) {
        this.itemName = itemName
        this.itemSynonymName = itemSynonymName
        this.itemUnit = itemUnit
        this.itemCarbohydrates = itemCarbohydrates
        this.itemEnergiekcal = itemEnergiekcal
        this.itemEnergiekj = itemEnergiekj
        this.itemFat = itemFat
        this.itemProtein = itemProtein
        this.itemSalt = itemSalt
        this.itemSodium = itemSodium
        this.itemSugar = itemSugar
        this.itemFavorit = itemFavorit
    }
}
