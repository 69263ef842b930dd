/*
 * Keeps a single MediaPlayer behind one shared instance. initMediaPlayer builds it from an audio
 * Uri, play and pause act on it only while it is set, and release frees it and clears the
 * reference.
 */
package com.gardevio.glucosenotes.medicine.components

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

class MediaPlayerHelper(context: Context) {
    private var mediaPlayer: MediaPlayer? = null

    companion object {
        @Volatile
        private var INSTANCE: MediaPlayerHelper? = null

        fun getInstance(context: Context): MediaPlayerHelper {
            return INSTANCE ?: synchronized(this) {
                val instance = MediaPlayerHelper(context)
                INSTANCE = instance
                instance
            }
        }
    }

    fun initMediaPlayer(context:Context, audioResourceId:Uri)
    {
        // MediaPlayer.create returns null when it cannot prepare the Uri, which leaves play and
        // pause as no-ops.
        mediaPlayer = MediaPlayer.create(context, audioResourceId)
    }
    fun play()
    {
        if(mediaPlayer != null)
        mediaPlayer!!.start()
    }

    fun pause()
    {
        if(mediaPlayer != null)
        mediaPlayer!!.pause()
    }

    fun release()
    {
        if(mediaPlayer != null)
        mediaPlayer!!.release()

        mediaPlayer = null;
    }
}
