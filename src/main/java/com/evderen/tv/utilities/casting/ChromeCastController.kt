/*
 * Plays a live channel on the current Cast session. Channel lists are stored per group through
 * setChannelsList. loadRemoteMedia then picks a channel by group and index, reads the live
 * session, and loads a live HLS item that buildMediaInfo builds from that channel. A call with a
 * null argument, no session or no media client does nothing.
 */
package com.evderen.tv.utilities.casting

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.evderen.tv.data.models.MiniChannel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChromeCastController @Inject constructor(context: Context) {

    private var castContext : CastContext? = null
    internal var mCastSession : CastSession?  = null
    private var mSessionManagerListener : SessionManagerListener<CastSession> ?= null
    private var group : String = ""
    private var channel : Int ?= null
    var channelsList : HashMap<String, List<MiniChannel>> = HashMap()
        internal set
    /**
     * Taken once at construction, so a later locale change is not followed; "ar" selects the Ar
     * fields in buildMediaInfo, any other code the En fields.
     */
    private var language : String = context.resources.configuration.locale.language

    init {

        // Read only here; if it is null, every loadRemoteMedia call stops at the missing session.
        castContext = CastContext.getSharedInstance()
    }

     fun loadRemoteMedia(group: String?, channel: Int?)
    {
        if (group == null || channel == null) {
            return
        }
        this.group = group
        this.channel = channel
        // The live session is read on each call, so a session started after init is used.
        mCastSession = castContext?.sessionManager?.currentCastSession

        if (mCastSession == null) {
            return
        }



        val remoteMediaClient: RemoteMediaClient? = mCastSession?.remoteMediaClient

        if (remoteMediaClient == null) {
            return
        }
        // Autoplay starts playback as soon as the receiver has loaded the item.
        remoteMediaClient.load(
                buildMediaInfo(group, channel),
                MediaLoadOptions.Builder().setAutoplay(true).build())
    }

    private fun buildMediaInfo(group: String, channel: Int): MediaInfo {

        // group picks the stored list and channel indexes into it; for example group "news" with
        // channel 2 gives the third channel stored for "news".
        val channelObj : MiniChannel? = channelsList.get(group)?.get(channel)

        var mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, if (language == "ar") {channelObj?.groupsNameAr}else{channelObj?.groupsNameEn} )
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, if (language == "ar") {channelObj?.nameAr}else{channelObj?.nameEn})
        mediaMetadata.addImage(WebImage(Uri.parse((channelObj?.mobileLogo)?: "")))

        // The stream URL comes from link3, and the content type marks it as an HLS playlist.
        return MediaInfo.Builder(channelObj?.link3)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(mediaMetadata)
                .setContentType("application/x-mpegURL")
                .build()
    }

    companion object {
        const val LOCAL = 0
        const val REMOTE = 1
        /**
         * Companion state, shared by every caller, starting at LOCAL.
         */
        var mLocation : Int? = LOCAL
    }

    fun setChannelsList(group: String?, channelsList: List<MiniChannel>?) {
        if (group != null && channelsList != null) {
            // A repeat call for the same group replaces its list.
            this.channelsList[group] = channelsList
        }
    }
}
