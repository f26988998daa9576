/*
 * Plays one looping background track from an app asset through a single shared MediaPlayer. The
 * first start creates and prepares the player; later starts resume it if paused. Pause keeps it,
 * and stop releases it only while playing, so the next start builds a new player.
 */
package com.game.app.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer

class AudioPlayerBGUtils private constructor() {
    private val TAG = "HmAudioPlayerUtils"
    private var mediaPlayer: MediaPlayer? = null

    companion object {
        /**
         * Created once; newInstance always returns this instance, so every caller shares one
         * player.
         */
        private val poolUtils = AudioPlayerBGUtils()
        fun newInstance(): AudioPlayerBGUtils {
            return poolUtils
        }
    }

    /**
     * Expects play to have just created the player; an exception is printed and swallowed, leaving
     * a player that may never have started.
     */
    private fun init(context: Context, assetsFileName: String) {
        try {
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val afd: AssetFileDescriptor = context.assets.openFd(assetsFileName)
            //设置指定音频文件
            afd.use { mediaPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
            mediaPlayer!!.isLooping = true //音频循环
            mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                false
            }
            mediaPlayer!!.setOnCompletionListener { mp ->
                mp.reset()
            }
            mediaPlayer!!.setOnPreparedListener { }
            // Synchronous prepare blocks the calling thread until the asset is ready.
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun play(context: Context, assetsFileName: String) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            init(context, assetsFileName)
        }
    }

    fun stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }
    }

    fun pause() {
        if (mediaPlayer != null) {
            mediaPlayer!!.pause()
        }
    }

    fun start(context: Context, assetsFileName: String) {
        if (mediaPlayer == null) {
            play(context, assetsFileName)
        } else {
            // Resumes the existing player; a different asset name is ignored here.
            if (!mediaPlayer!!.isPlaying) {
                mediaPlayer!!.start()
            }
        }
    }
}
