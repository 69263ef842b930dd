/*
 * Builds the option lists for the insulin pickers. Two of them are string arrays: a fixed resource
 * string comes first, then sixteen values read from Prefs at call time. The other two hold dose
 * steps of half a unit, once as floats and once as display strings. Nothing is cached, so every
 * call sees the current preference values.
 */
package com.gardevio.glucosenotes.eventitemsbloodsugar

import android.content.Context
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs

object EventItems {

    /**
     * Returns seventeen entries, with the resource text at index 0 and the preference values at
     * indexes 1 to 16. requireNoNulls throws IllegalArgumentException if any preference value is
     * null.
     */
    fun geteventarray(mContext: Context): Array<String> {
        val prefs = Prefs(mContext)
        return arrayOf( mContext.getResources().getString(R.string.insulinevent_one),
                prefs.insulinEventValueTwo, prefs.insulinEventValueThree,
                prefs.insulinEventValueFour, prefs.insulinEventValueFive,
                prefs.insulinEventValueSix, prefs.insulinEventValueSeven,
                prefs.insulinEventValueEight, prefs.insulinEventValueNine,
                prefs.insulinEventValueTen, prefs.insulinEventValueEleven,
                prefs.insulinEventValueTwelve, prefs.insulinEventValueThirteen,
                prefs.insulinEventValueFourteen, prefs.insulinEventValueFifteen,
                prefs.insulinEventValueSixteen, prefs.insulinEventValueSeventeen).requireNoNulls()
    }

    fun getInsulinUnitsTextsArray(mContext: Context): Array<String> {
        val prefs = Prefs(mContext)
        return arrayOf( mContext.getResources().getString(R.string.select_insulin_type_text),
                prefs.insulinTypeValueTwo, prefs.insulinTypeValueThree,
                prefs.insulinTypeValueFour, prefs.insulinTypeValueFive,
                prefs.insulinTypeValueSix, prefs.insulinTypeValueSeven,
                prefs.insulinTypeValueEight, prefs.insulinTypeValueNine,
                prefs.insulinTypeValueTen, prefs.insulinTypeValueEleven,
                prefs.insulinTypeValueTwelve, prefs.insulinTypeValueThirteen,
                prefs.insulinTypeValueFourteen, prefs.insulinTypeValueFifteen,
                prefs.insulinTypeValueSixteen, prefs.insulinTypeValueSeventeen).requireNoNulls()
    }

    fun createInsulinUnitsArray(): FloatArray {
        var hlpi: Int = 0
        // 82 slots hold the 41 whole numbers 0 to 40, each followed by its half step. For example,
        // at i = 3, index 6 gets 3.0 and index 7 gets 3.5.
        var hlpnew: FloatArray = FloatArray(82) // 0, 0.5, 1, 1.5 ... 40, 40.5
        for (i in 0..40){
            hlpnew[hlpi++] = i.toFloat()
            hlpnew[hlpi++] = i.toFloat() + 0.5f
        }
        return hlpnew
    }

    /**
     * Index 0 holds the unit label, so the numbers start at index 1: "1", "1.5", and so on up to
     * "41", "41.5", for 83 entries. The addition i + 0.5 is a Double, which is why it prints as
     * "1.5".
     */
    fun createInsulinUnitsStringArray(mContext: Context): Array<String> {
        var mylist: ArrayList<String> = arrayListOf()
        mylist.add(mContext.getResources().getString(R.string.unit_label))
        for (i in 1..41) {
            mylist.add("$i")
            mylist.add("${i+0.5}")
        }
        return mylist.toTypedArray()
    }


}// End of Object
