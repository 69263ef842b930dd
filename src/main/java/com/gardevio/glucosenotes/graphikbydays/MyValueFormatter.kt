package com.gardevio.glucosenotes.graphikbydays

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat

/**
 * Point labels of the mg/dl charts: whole numbers.
 */
class MyValueFormatter : IValueFormatter {
    private val format = DecimalFormat("0")

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String =
        format.format(value)
}
