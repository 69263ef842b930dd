/*
 * When the snackbar goes away by timeout, swipe or a newer snackbar, this removes the event's row
 * from the database. A dismissal by its action only logs, so the row is kept. Each exception is
 * logged rather than rethrown.
 */
package com.gardevio.glucosenotes.fragments

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log

import com.google.android.material.snackbar.Snackbar
import com.gardevio.glucosenotes.db.DatabaseHelper
import com.gardevio.glucosenotes.db.EventHelper
import com.gardevio.glucosenotes.models.Event

class SwipeSnackbarCallbackChecked(
    private val fragment: DayFragment,
    private val mEvent: Event?
) :
    Snackbar.Callback() {

    override fun onDismissed(snackbar: Snackbar, event: Int) {

        // A timeout, a swipe or a newer snackbar commits the delete; undo or programmatic
        // dismissals leave the row stored.
        if (event == DISMISS_EVENT_TIMEOUT || event == DISMISS_EVENT_SWIPE ||
            event == DISMISS_EVENT_CONSECUTIVE
        ) {
            // Snackbar no action clicked
            Log.e(
                "Gardevio",
                " Snackbar no action clicked"
            )
            // Kept nullable outside the try so that finally can tell whether a connection was ever
            // opened.
            var db: SQLiteDatabase? = null
            try {
                // Each dismissal opens its own helper and connection, and finally releases them.
                db = DatabaseHelper(fragment.mContext).writableDatabase

                // db was assigned on the line above, so db!! always passes. mEvent!! throws on a
                // null event; the generic catch logs that and skips the delete.
                val result = EventHelper.delete(db!!, mEvent!!)

                if (result) {
                    Log.e(
                        "Gardevio",
                        "Delete operation returned true"
                    )
                } else {
                    Log.e(
                        "Gardevio",
                        "Delete operation returned false"
                    )
                }
            } catch (e: SQLiteException) {
                // Because this catch comes before the general one, database failures are logged
                // with this message.
                Log.e(
                    DayFragment.TAG,
                    "Content cannot be prepared probably a DB issue.",
                    e
                )
            } catch (se: Exception) {
                Log.e(
                    DayFragment.TAG,
                    "Content cannot be prepared.",
                    se
                )
            } finally {
                // If opening the database threw, db is still null and there is nothing to close.
                if (db != null && db.isOpen) {
                    db.close()
                }
            }
        }
        if (event == DISMISS_EVENT_ACTION) {
            Log.e(
                "Gardevio",
                " Snackbar action clicked"
            )
        }

    }

    override fun onShown(snackbar: Snackbar) {
        // Snackbar shown

    }
}
