/*
 * Playback contract over an ExoPlayer and a bottomCard item: seeking, repeat mode, pause, source
 * URL and position.
 */
package go

import com.google.android.exoplayer2.ExoPlayer

interface Player<bottomCard> {

    fun getCurrentItem():ExoPlayer?
    fun getItem(): bottomCard?
    fun seekTo(windowIndex: Int, positionMs: Long)
    fun setRepeatMode(repeatMode: Int)
    fun isPlaying():Boolean
    fun pause()
    fun setSource(url:String?)
    fun getPosition():Int



}
