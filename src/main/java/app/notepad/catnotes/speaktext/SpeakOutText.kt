/*
 * Wraps an Android TextToSpeech engine that starts with the object and signals readiness later
 * through onInit. Until onInit succeeds, speakOut drops non-empty text. Call destroy when done to
 * stop speech and release the engine.
 */
package app.notepad.catnotes.speaktext

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import android.widget.Toast
import com.gardevio.glucosenotes.R
import java.util.Locale

class SpeakOutText(private val mContext: Context) : TextToSpeech.OnInitListener {

    var tts: TextToSpeech = TextToSpeech(mContext, this)
    private var lansupported = false
    private var spokenText: String? = null

    fun speakOut(gettext: String) {
        // Empty input speaks a fixed resource message instead, without waiting for the ready flag.
        if (gettext.isEmpty()) {
            tts.speak(
                mContext.resources.getString(R.string.speaknotext), TextToSpeech.QUEUE_FLUSH, null, null
            )
            return
        }
        if (lansupported) {
            // QUEUE_FLUSH cuts off any utterance still playing rather than queuing after it.
            tts.speak(gettext, TextToSpeech.QUEUE_FLUSH, null, null)
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                val result = tts.isLanguageAvailable(Locale.getDefault())
                if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "TTS Language not supported")
                }
                lansupported = true

            } catch (e: Exception) {
            }
        } else {
            // On failure the ready flag stays false, so text is never spoken.
            Toast.makeText(mContext, "TTS failed", Toast.LENGTH_LONG).show()
            Log.e("TTS", "Initilization Failed")
        }
    }

    fun destroy(){
        tts.stop()
        tts.shutdown()
    }
}
