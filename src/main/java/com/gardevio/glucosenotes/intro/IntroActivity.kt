package com.gardevio.glucosenotes.intro

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.databinding.LayoutScreenBinding
import com.gardevio.glucosenotes.utilskotlin.Prefs

/** The intro pages, one after another on each tap; after the last it notes the intro as shown and finishes. */
class IntroActivity : AppCompatActivity() {
    private lateinit var binding: LayoutScreenBinding
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val titles = resources.getStringArray(R.array.intro_titles)
        val texts = resources.getStringArray(R.array.intro_descriptions)
        showPage(titles[page], texts[page])
        binding.root.setOnClickListener {
            if (++page < titles.size) {
                showPage(titles[page], texts[page])
            } else {
                Prefs(this).introShown = true
                finish()
            }
        }
    }

    private fun showPage(title: String, text: String) {
        binding.introTitle.text = title
        binding.introDescription.text = text
    }
}
