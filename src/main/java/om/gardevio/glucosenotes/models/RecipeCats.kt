/*
 * Holds a recipe category's id, title and picture as mutable fields; id stays 0 unless the
 * three-argument constructor sets it.
 */
package om.gardevio.glucosenotes.models

class RecipeCats {
    var id: Int = 0
    var categoryTitle: String =""
    var categoryPicture: String=""

    constructor(categoryTitle: String, categoryPicture: String) {
        this.categoryTitle = categoryTitle
        this.categoryPicture = categoryPicture
    }
    constructor(id:Int,categoryTitle: String, categoryPicture: String) {
        this.id=id
        this.categoryTitle = categoryTitle
        this.categoryPicture = categoryPicture
    }
    /**
     * Leaves every field at its default.
     */
    constructor()
}
