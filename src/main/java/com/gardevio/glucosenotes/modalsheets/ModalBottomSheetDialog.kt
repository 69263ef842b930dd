/*
 * A Material bottom sheet that inflates its content through view binding and sends every tap on
 * its buttons to one listener. The caller sets `freeTransValue` and `listener` on the instance
 * before the sheet is shown, because `onCreateView` reads the first and each click reads the
 * second.
 */
package com.gardevio.glucosenotes.modalsheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gardevio.glucosenotes.databinding.ModalBottomSheetContentBinding

class ModalBottomSheetDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private var optionA: Button? = null
    private var optionB: Button? = null

    /**
     * Read only once, in `onCreateView`, so a change made after the view exists has no effect
     * until the view is created again.
     */
    var freeTransValue=0

    /**
     * Nothing in this class assigns it, so the caller must set it before any button is tapped, or
     * `onClick` throws at the `!!`.
     */
    var listener: BottomSheetListener? = null
    lateinit var binding: ModalBottomSheetContentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ModalBottomSheetContentBinding.inflate(inflater, container, false)

                // All six views share this one handler, so the receiver tells them apart by the
                // view it is passed.
                binding.closeit.setOnClickListener(this)
                binding.closeme.setOnClickListener(this)
                binding.replactext.setOnClickListener(this)
                binding.saveasdoc.setOnClickListener(this)
                binding.saveaspdf.setOnClickListener(this)
                binding.saveasnewnote.setOnClickListener(this)

        // A value of 1 hides the replace-text option
        if(freeTransValue==1) {
            binding.replactext.visibility=View.GONE
        }
            return binding.root

    }

    /**
     * Each tap goes to `onDateRangeClicked` with the tapped view.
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
    }

    companion object{
        const val TAG = "ModalBottomSheet"
    }

}
