/*
 * Plays one asset audio clip at a time through a MediaPlayer shared by every caller of the single
 * instance. Each play releases the previous player before building a new one, so a new clip cuts
 * off the old; pause and stop act on whichever player is current.
 */
package com.game.app.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

class AudioPlayerUtils private constructor() {
    private val TAG = "HmAudioPlayerUtils"

    companion object {
        /**
         * Built once; newInstance always returns this same object.
         */
        private val poolUtils = AudioPlayerUtils()

        fun newInstance(): AudioPlayerUtils {
            return poolUtils
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    fun play(context: Context, assetsFileName: String) {
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            val player = mediaPlayer!!
            //设置流的类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            //打开资源文件
            val assetManager = context.assets
            // A missing or unopenable asset throws here; the catch below logs it and nothing
            // plays.
            val assetFileDescriptor = assetManager.openFd(assetsFileName)
            //设置播放数据源，传入资源文件AssetFileDescriptor
            assetFileDescriptor.use {
                player.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset, assetFileDescriptor.length
                )
            }
            //不循环播放
            player.isLooping = false
            //设置错误监听器
            player.setOnErrorListener { mp, what, extra ->
                false
            }
            //设置播放完成监听器
            player.setOnCompletionListener { mp ->
                //重置mediaPlayer
                mp.reset()
            }
            //设置准备监听器
            player.setOnPreparedListener { mp -> }
            //同步准备
            player.prepare()
            //播放
            player.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //暂停
    fun pause() {
        mediaPlayer?.pause()
    }

    //停止
    fun stop() {
        mediaPlayer?.let {
            // Only a playing player is stopped and released; a paused or finished one stays
            // allocated until the next play.
            if (it.isPlaying) {
                it.stop()
                it.release()
                mediaPlayer = null
            }
        }
    }
}
