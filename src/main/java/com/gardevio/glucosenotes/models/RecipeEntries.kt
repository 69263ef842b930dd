/*
 * A mutable recipe record whose strings default to empty rather than null.
 */
package com.gardevio.glucosenotes.models

class RecipeEntries{
    var itemid = 0
    var itemTitle: String = ""

    var itemDescription: String = ""
    var itemPicture: String = ""
    var itemoption1: String = ""
    var itemoption2: String = ""
    var itemoption3: String = ""
    var itemoption4: String = ""



    /**
     * Stored as a `Long` number with a default of 0.
     */
    var itemDateTime : Long = 0
    var itemCatId = 0

    constructor()

    /**
     * Sets five fields; `itemid` and the four option strings keep their defaults.
     */
    constructor(itemTitle: String, itemDescription: String, itemDateTime: Long, itemPicture: String,
                itemCatId: Int) {
        this.itemTitle = itemTitle
        this.itemDescription = itemDescription
        this.itemDateTime = itemDateTime
        this.itemPicture = itemPicture
        this.itemCatId = itemCatId

    }
}
