/*
 * Checks that tapping a category row on the places screen hands the search to another app. The
 * screen sends an ACTION_VIEW Intent with a geo URI instead of showing results itself.
 */
package com.gardevio.glucosenotes.placesneu

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.placesneu.activity.HomeActivityPlaces
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityPlacesTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aCategoryTapHandsAGeoSearchToAMapsApp() {
        val places = Robolectric.buildActivity(HomeActivityPlaces::class.java,
            Intent(ctx, HomeActivityPlaces::class.java)).setup().get()
        // Idling lets the RecyclerView lay out its rows, so a view holder exists at position 1.
        shadowOf(Looper.getMainLooper()).idle()
        val list = places.findViewById<RecyclerView>(R.id.rv_category)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val started = shadowOf(places).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The row at position 1 produces the query Hospital. The URI uses coordinates 0,0 with a q
        // parameter, which leaves it to the receiving maps app to run the search.
        assertEquals("geo:0,0?q=Hospital", started.data.toString())
    }
}
