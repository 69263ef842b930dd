/*
 * The scanned-text variant of the bottom sheet inflates five buttons and sends every tap to one
 * listener. Unlike the other sheet, it takes that listener from the hosting context when attached,
 * so the host itself must implement `BottomSheetListener`.
 */
package com.gardevio.glucosenotes.modalsheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gardevio.glucosenotes.databinding.ModalBottomScannedTextBinding

class ModalBottomSheetDialogTextScan : BottomSheetDialogFragment(), View.OnClickListener {

    private var optionA: Button? = null
    private var optionB: Button? = null

    var freeTransValue=0

    var listener: BottomSheetListener? = null
    lateinit var binding: ModalBottomScannedTextBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ModalBottomScannedTextBinding.inflate(inflater, container, false)

                // There is no replace-text button here, so nothing is hidden based on
                // `freeTransValue`.
                binding.closeit.setOnClickListener(this)
                binding.closeme.setOnClickListener(this)
                binding.saveasdoc.setOnClickListener(this)
                binding.saveaspdf.setOnClickListener(this)
                binding.saveasnewnote.setOnClickListener(this)

        return binding.root

    }

    /**
     * Safe only once `onAttach` has set `listener`, which comes before the view can receive
     * clicks.
     */
    override fun onClick(v: View?) {
        listener!!.onDateRangeClicked(v)
    }

    interface BottomSheetListener {
        fun onDateRangeClicked(v: View?)
        fun onBottomSheetPress(option:String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement this interface makes the cast throw `ClassCastException`
        // at attach time.
        listener = context as ModalBottomSheetDialogTextScan.BottomSheetListener
    }

    companion object{
        const val TAG = "ModalBottomSheetText"
    }

}
