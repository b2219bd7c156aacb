/*
 * A cast button lets the user pick a target and sends the current channel's stream either to a
 * Chromecast session or to a Connect SDK (DLNA) device. init links it to an AppCastController,
 * which holds the device list, the Cast context, the current session and the shared isCasting
 * flag. A click opens a reused CastDialogFragment whose listener is that controller. The button
 * itself listens for device callbacks and Cast session callbacks, and most outcomes end in
 * setCasting, which swaps the icon and keeps isConnected and the controller's isCasting equal. A
 * successful media load on either path opens RemoteControlActivity.
 */
package com.evderen.tv.utilities.casting

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.media.MediaRouter

import com.connectsdk.core.ImageInfo
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.utilities.log

/**
 * The default style attribute is the media route button style, so the button takes that theme
 * styling unless another style is passed.
 */
class CastButton @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null, defStyleAttr : Int = R.attr.mediaRouteButtonStyle
) : AppCompatImageButton(
    context,
    attrs,
    defStyleAttr
), ConnectableDeviceListener, SessionManagerListener<Session> {
    /**
     * Mirrors the last setCasting argument and is copied into the dialog before each show.
     */
    private var isConnected : Boolean = false
    /**
     * The setter also writes to castController, so assigning this before init throws because that
     * lateinit field is still unset.
     */
    var selectedDevice : ConnectableDevice? = null
        set(value) {
            field = value
            castController.selectedDevice = value
        }
    var activity : AppCompatActivity? = null
    /**
     * Set only by init; any method that reaches it earlier fails with an uninitialized property
     * error.
     */
    private lateinit var castController : AppCastController
    var dialog : CastDialogFragment? = null
    /**
     * Supplies the stream URL (link3), title and logo; while null, no media info is built and the
     * cast intent carries no data URI.
     */
    var channel : MiniChannel? = null
    var channelPosition : Int = 0

    /**
     * Must run before anything else. The controller is stored first because attachListener and the
     * later calls read it.
     */
    fun init(castController : AppCastController, activity : AppCompatActivity) {
        this.castController = castController
        this.activity = activity
        isSaveEnabled = true
        // One dialog instance is created here and reused on every click.
        dialog = CastDialogFragment()
        attachListener()
        this.castController.setCastButton(this)
        this.castController.initChromeCast(activity)
        visibility = VISIBLE
        setOnClickListener {
            showCastDialog(activity.supportFragmentManager)
        }
    }

    private fun attachListener() {
        dialog?.listener = castController
    }

    /**
     * The dialog is refreshed each time because the same instance is shown again and the device
     * list may have changed since the last show.
     */
    private fun showCastDialog(supportFragmentManager : FragmentManager) {
        dialog?.isConnected = isConnected
        dialog?.listener = castController
        dialog?.devices = castController.deviceItems
        // The toast shows both when the list is empty and when the dialog is already added.
        if (dialog?.isAdded != true && castController.deviceItems.isNotEmpty()) {
            dialog?.show(supportFragmentManager, "Cast")
        } else {
            Toast.makeText(context, context.getString(R.string.no_device_available), Toast.LENGTH_LONG).show()

        }
    }

    /**
     * Any exception thrown inside is logged rather than rethrown. The intent is built up front but
     * is used only when no session exists yet.
     */
    fun castToChromeCast(item: CastItemModel?) {
        runCatching {
            val castIntent = createCastIntent(item)
            // This button registers as the session listener so that onSessionStarted can load the
            // media once a new session comes up; removed first so repeated casts register it once.
            castController.castContext?.sessionManager?.removeSessionManagerListener(this)
            castController.castContext?.sessionManager?.addSessionManagerListener(this)
            // If a session already exists, media loads right away and the remote control opens
            // when the load succeeds. Otherwise a session is started, and loading waits for
            // onSessionStarted.
            if (castController.currentChromeCastSession != null) {
                castController.currentChromeCastSession?.remoteMediaClient?.load(
                    castController.buildChromeCastMediaInfo(),
                    MediaLoadOptions.Builder()
                        .setAutoplay(true)
                        .build()
                )?.addStatusListener {
                    if (it.isSuccess) startRemoteControlActivity(CastType.ChromeCast)
                }
            } else {
                startChromeCastSession(castIntent, item)
            }
        }.exceptionOrNull()?.let {
            log(it)
        }
    }

    /**
     * The route id and device name come from the chosen item and may be null when the item is
     * null.
     */
    private fun createCastIntent(item: CastItemModel?): Intent {
        return Intent().apply {
            putExtra("CAST_INTENT_TO_CAST_ROUTE_ID_KEY", item?.id)
            putExtra("CAST_INTENT_TO_CAST_DEVICE_NAME_KEY", item?.title)
            putExtra("CAST_INTENT_TO_CAST_NO_TOAST_KEY", true)
            channel?.let {
                data = Uri.parse(it.link3)
            }
        }
    }

    /**
     * A session is started only when the item's device is a MediaRouter route; for any other
     * device type, nothing happens.
     */
    private fun startChromeCastSession(castIntent: Intent, item: CastItemModel?) {
        runCatching {
            val device = item?.device
            if (device is MediaRouter.RouteInfo) {
                castController.castContext?.sessionManager?.startSession(castIntent)
            }
        }.exceptionOrNull()?.let { e ->
            log(e)
        }
    }



    /**
     * A null device only updates channel and selectedDevice. For an unconnected device, playback
     * waits for onDeviceReady after connect; a connected one plays at once if the channel yields
     * media info.
     */
    fun castToDLNA(device: ConnectableDevice?, channel: MiniChannel?) {
        this.channel = channel
        selectedDevice = device
        if (device != null) {
            // Clearing first leaves this button as the only listener, so repeated casts don't
            // stack duplicate callbacks.
            device.listeners.clear()
            device.addListener(this@CastButton)
            if (!device.isConnected) {
                animateConnectingDrawable()
                device.connect()
            } else {
                getChannelMediaInfo()?.let { mediaInfo ->
                    animatePlayingMediaDrawable()
                    playMedia(mediaInfo, device)
                }
            }
        }
    }

    /**
     * The cast throws if the resource isn't an animation drawable. start() runs at once on the
     * calling thread because the Runnable is invoked directly.
     */
    private fun animatePlayingMediaDrawable() {
        setImageResource(R.drawable.cast_button_animation)
        val drawable = drawable as AnimationDrawable
        this.post(drawable)
        Runnable {
            drawable.start()
        }.run()
    }

    /**
     * false is the loop flag. If the device lacks the MediaPlayer capability, the safe call skips
     * playback silently.
     */
    private fun playMedia(mediaInfo: MediaInfo, device: ConnectableDevice?) {
        device?.getCapability(MediaPlayer::class.java)
            ?.playMedia(mediaInfo, false, getMediaLaunchListener(device))
    }

    /**
     * On success, the remote control opens (which also sets the casting state) and the launch
     * object is kept in the controller for later control.
     */
    private fun getMediaLaunchListener(device: ConnectableDevice?): MediaPlayer.LaunchListener {
        return object : MediaPlayer.LaunchListener {
            override fun onSuccess(`object` : MediaPlayer.MediaLaunchObject?) {
                startRemoteControlActivity(CastType.ConnectSDK)
                selectedDevice = device
                castController.mediaPlayerObj =`object`
                castController.isCasting = true
                selectedDevice = device
            }

            override fun onError(error : ServiceCommandError?) {
                error?.printStackTrace()
                // For error code 500, pairing is cancelled, the device is disconnected and its
                // media is stopped; if that stop succeeds, the close-session listener calls
                // castToDLNA again. Any other error shows a toast and resets the button.
                if (error?.code == 500) {
                    device?.cancelPairing()
                    device?.disconnect()
                    device?.getCapability(MediaControl::class.java)?.stop(getCloseSessionListener(device))
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.operation_failed),
                        Toast.LENGTH_LONG
                    ).show()
                    setCasting(false)
                }
            }
        }
    }

    /**
     * Retries with the same device and the channel current at the time the stop succeeds.
     */
    private fun getCloseSessionListener(device : ConnectableDevice?) : ResponseListener<Any> {
        return object : ResponseListener<Any> {
            override fun onSuccess(`object` : Any?) {
                castToDLNA(device, channel)
            }

            override fun onError(error : ServiceCommandError?) {
                Toast.makeText(
                    context,
                    context.getString(R.string.operation_failed),
                    Toast.LENGTH_LONG
                ).show()
                error?.printStackTrace()
            }
        }
    }

    /**
     * Casting state is set before the activity starts, so the icon and flags are already updated
     * on return.
     */
    private fun startRemoteControlActivity(castType : CastType) {
        setCasting(true)
        Intent(context, RemoteControlActivity::class.java).also {
            it.putExtra("CHANNEL", channel)
            it.putExtra("POSITION", channelPosition)
            it.putExtra("TYPE", castType)
            context.startActivity(it)
        }
    }


    /**
     * Returns null without a channel. Otherwise it builds MP4 media from link3, with realName as
     * title, groupsNameEn as description and realLogo as icon.
     */
    private fun getChannelMediaInfo() : MediaInfo? {
        return channel?.let { channel ->
            val imageInfo = ImageInfo(channel.realLogo)
            MediaInfo.Builder(channel.link3, "video/mp4")
                .setDescription(channel.groupsNameEn)
                .setIcon(imageInfo)
                .setTitle(channel.realName)
                .build()
        }
    }

    /**
     * Both branches keep isConnected and the controller's isCasting equal to the argument.
     * Replacing the image ends any connecting or playing animation.
     */
    fun setCasting(isCasting : Boolean) {
        if (isCasting) {
            setImageResource(R.drawable.ic_mr_button_connected_30_dark)
            isConnected = true
            castController.isCasting = true
        } else {
            setImageResource(R.drawable.ic_mr_button_disconnected_dark)
            isConnected = false
            castController.isCasting = false

        }
        clearAnimation()
        invalidate()
        refreshDrawableState()
    }

    //region ConnectSDKListener
    override fun onDeviceDisconnected(device : ConnectableDevice?) {
        setCasting(false)
    }

    /**
     * Fires after connect(). Media plays only if the controller isn't already casting, which keeps
     * a ready device from restarting playback; the casting state is set even when no channel media
     * exists.
     */
    override fun onDeviceReady(device : ConnectableDevice?) {
        selectedDevice = device
        visibility = VISIBLE
        isEnabled = true
        selectedDevice = device
        if (!castController.isCasting) {
            getChannelMediaInfo()?.let {
                playMedia(it, device)
            }
            setCasting(true)
        }
    }

    /**
     * Shows the connecting animation while pairing is pending.
     */
    override fun onPairingRequired(
        device : ConnectableDevice?,
        service : DeviceService?,
        pairingType : DeviceService.PairingType?
    ) {
        animateConnectingDrawable()
    }

    private fun animateConnectingDrawable() {
        setImageResource(R.drawable.mr_button_connecting_dark)
        val drawable = drawable as AnimationDrawable
        this.post(drawable)
        Runnable {
            drawable.start()
        }.run()
    }

    override fun onConnectionFailed(device : ConnectableDevice?, error : ServiceCommandError?) {
        setCasting(false)
    }

    /**
     * Capability changes are ignored.
     */
    override fun onCapabilityUpdated(
        device : ConnectableDevice?,
        added : MutableList<String>?,
        removed : MutableList<String>?
    ) {
    }
    //endregion

    //region ChromeCast

    override fun onSessionEnded(session : Session?, error : Int) {
        setCasting(false)
    }

    /**
     * The resumed session is not stored in the controller here, unlike in onSessionStarted.
     */
    override fun onSessionResumed(session : Session?, wasSuspended : Boolean) {
        setCasting(true)
        wasSuspended.toString()
    }

    override fun onSessionResumeFailed(session : Session?, errorCode : Int) {
        setCasting(false)
        errorCode.toString()
    }

    /**
     * The session is stored as a CastSession, or null if it is another type. Media loads only when
     * the controller reports a selected channel, and the remote control opens only on a successful
     * load. The button is marked as casting either way.
     */
    override fun onSessionStarted(session : Session?, sessionId : String?) {
        castController.currentChromeCastSession = session as? CastSession
        if (castController.isChannelSelected()) {
            castController.currentChromeCastSession?.remoteMediaClient?.let {
                    it.load(
                        castController.buildChromeCastMediaInfo(),
                        MediaLoadOptions.Builder()
                            .setAutoplay(true)
                            .build()
                    )?.addStatusListener {
                        if (it.isSuccess) startRemoteControlActivity(CastType.ChromeCast)
                    }
                }
        }
        setCasting(true)
    }

    /**
     * Starting and resuming both show the connecting animation until a started, resumed or failure
     * callback replaces it.
     */
    override fun onSessionStarting(session : Session?) {
        animateConnectingDrawable()
    }

    override fun onSessionResuming(session : Session?, sessionId : String?) {
        animateConnectingDrawable()
    }

    override fun onSessionSuspended(session : Session?, reason : Int) {
        reason.toString()
    }

    /**
     * The button resets as soon as ending begins, before onSessionEnded arrives.
     */
    override fun onSessionEnding(session : Session?) {
        setCasting(false)
    }

    override fun onSessionStartFailed(session : Session?, error : Int) {
        setCasting(false)
    }
    //endregion
}
