/*
 * Dismisses the dialog on any button press, whichever button it was.
 */
package com.gardevio.glucosenotes.fragments

import android.content.DialogInterface

class DialogDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
