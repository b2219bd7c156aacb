/*
 * Runs a remote-control screen for a channel that is being cast, either to a ConnectSDK device or
 * through a Google Cast session. onCreate reads the channel, its list position and the cast type
 * from the launching intent, then takes the channel map, the selected device or the Cast session,
 * and the launch object from the injected AppCastController. The chromeCast flag set there
 * decides, in every button callback, whether the command goes to the CastSession or to the
 * device's ConnectSDK capabilities. Channel switching moves channelPosition through the list of
 * the current channel's group, wrapping at both ends, and then refreshes the labels.
 */
package com.evderen.tv.utilities.casting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil
import androidx.mediarouter.media.MediaRouter

import com.connectsdk.core.ImageInfo
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ActivityRemoteControlBinding
import com.evderen.tv.utilities.GeneralUtility

import dagger.android.AndroidInjection

import javax.inject.Inject

/**
 * The layout binding calls the RemoteInteractionListener methods as button callbacks, and the
 * activity also serves as the ResponseListener for ConnectSDK volume and mute commands.
 */
class RemoteControlActivity : AppCompatActivity(), RemoteInteractionListener,
    ResponseListener<Any> {

    private var binding: ActivityRemoteControlBinding? = null
    private var device: ConnectableDevice? = null
    private var channel: MiniChannel? = null
    private var launchObject: MediaPlayer.MediaLaunchObject? = null
    /**
     * Set only in onCreate from the TYPE extra; true sends every control to the Cast session,
     * false sends them to the ConnectSDK device.
     */
    private var chromeCast = false
    /**
     * Keyed by group id; each list holds that group's channels in the order that channelPosition
     * indexes.
     */
    private lateinit var channels: HashMap<String, List<MiniChannel>>
    /**
     * On the Cast path this starts at false and is only flipped by muteUnmute, so the first press
     * there always sends mute. On the ConnectSDK path a null mute reading leaves it null.
     */
    private var isMuted: Boolean? = false

    @Inject lateinit var appCastController: AppCastController
    private var session: CastSession? = null
    /**
     * Null when the POSITION extra is missing or not an Int; the ?.plus and ?.minus calls then
     * keep it null, and lookups fall back to index 0.
     */
    private var channelPosition: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_remote_control)
        // These flags let the remote show over the lock screen, wake the display and keep it on
        // while open.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)

        // remove title
        supportActionBar?.hide()
        actionBar?.hide()

        binding?.listener = this

        channel = (intent.getSerializableExtra("CHANNEL") as? MiniChannel)

        channelPosition = intent.getSerializableExtra("POSITION") as? Int

        // Unlike the other two extras, TYPE uses a non-safe cast, so the intent must carry a
        // CastType or onCreate throws.
        val type = intent.getSerializableExtra("TYPE") as CastType
        channels         = appCastController.channelsMap

        if (type == CastType.ConnectSDK) {
            chromeCast = false
            device           = appCastController.selectedDevice
            launchObject     = appCastController.mediaPlayerObj

            // hasCapabilities requires every listed capability: mute needs both get and set, and
            // volume needs get, set and up/down. A null device makes both false, which hides the
            // controls.
            val hasControlMuteGet      = device?.hasCapabilities(VolumeControl.Mute_Get, VolumeControl.Mute_Set) ?: false
            val hasComputedVolumeUpDown = device?.hasCapabilities(VolumeControl.Volume_Get, VolumeControl.Volume_Set, VolumeControl.Volume_Up_Down) ?: false
            binding?.muteView?.setEnabled(hasControlMuteGet)
            binding?.muteView?.visibility = if (hasControlMuteGet) View.VISIBLE else View.GONE
            binding?.muteImageButton?.setEnabled(hasControlMuteGet)
            binding?.muteImageButton?.visibility = if (hasControlMuteGet) View.VISIBLE else View.GONE
            binding?.volLinearLayout?.setEnabled(hasComputedVolumeUpDown)
            binding?.volLinearLayout?.visibility = if (hasComputedVolumeUpDown) View.VISIBLE else View.GONE
            binding?.volUpImageButton?.setEnabled(hasComputedVolumeUpDown)
            binding?.volDownImageButton?.setEnabled(hasComputedVolumeUpDown)

            // disable mute and volume control if no service support it
            val volumeControl = device?.getCapability(VolumeControl::class.java)
            // Even when the capability checks pass, a missing VolumeControl instance hides the
            // views. Otherwise the current mute state is read once so the icon starts out matching
            // the device.
            if (volumeControl == null) {
                binding?.muteView?.visibility = View.GONE
                binding?.volLinearLayout?.visibility = View.GONE
                binding?.volUpImageButton?.setEnabled(false)
                binding?.volDownImageButton?.setEnabled(false)
                binding?.muteImageButton?.setEnabled(false)
            }else device?.getCapability(VolumeControl::class.java)?.getMute(object : VolumeControl.MuteListener {
                override fun onError(error: ServiceCommandError?) {
                    error.toString()
                }
                override fun onSuccess(`object`: Boolean?) {
                    isMuted = `object`
                    val img = findViewById<AppCompatImageButton>(R.id.mute_imageButton)!!
                    img.setImageResource(if (isMuted == true) R.drawable.ic_volume_off_white_48dp
                    else R.drawable.ic_volume_up_white_48dp)
                }
            })
        } else {
            chromeCast = true
            session = appCastController.currentChromeCastSession
        }

        binding?.channelTextView?.text = channel?.realName
        // The group label shows the Arabic group name under a right-to-left layout and the English
        // name otherwise.
        binding?.groupTextView?.text   = if (GeneralUtility.isRTL(this)) {
            channel?.groupsNameAr
        } else {
            channel?.groupsNameEn
        }
    }

    /**
     * On the Cast path the step is 0.05, for example 0.50 becomes 0.55, with no clamping here. A
     * missing session or volume is read as 0.0. ConnectSDK responses go to this activity's
     * onSuccess and onError.
     */
    override fun volUp() {
        if (chromeCast) {
            session?.volume = (session?.volume?: 0.0) + 0.05
        } else device?.getCapability(VolumeControl::class.java)?.volumeUp(this)
    }

    /**
     * Mirrors volUp: Cast volume drops by 0.05, for example 0.50 becomes 0.45, again without
     * clamping.
     */
    override fun volDown() {
        if (chromeCast) {
            session?.volume = (session?.volume?: 0.0) - 0.05
        } else device?.getCapability(VolumeControl::class.java)?.volumeDown(this)
    }

    /**
     * The Cast branch toggles the local flag without reading the receiver's state, and the icon
     * follows the flag. A null flag stays null and sends unmute.
     */
    override fun muteUnmute() {
        if (chromeCast) {
            isMuted = isMuted?.not()
            session?.remoteMediaClient?.setStreamMute(isMuted ?: false)
            if (isMuted == true) {
                val img = findViewById<AppCompatImageButton>(R.id.mute_imageButton)!!
                img.setImageResource(R.drawable.ic_volume_off_white_48dp)
            } else {
                val img = findViewById<AppCompatImageButton>(R.id.mute_imageButton)!!
                img.setImageResource(R.drawable.ic_volume_up_white_48dp)
            }
        } else {

            // The icon is updated as soon as setMute is sent, without waiting for its response. A
            // failed read shows a toast and leaves both the state and the icon unchanged.
            device?.getCapability(VolumeControl::class.java)?.getMute(object : VolumeControl.MuteListener {
                override fun onSuccess(`object`: Boolean?) {
                    // The current mute state is read first, then the opposite is sent and shown.
                    isMuted = !(`object` ?: false)
                    device?.getCapability(VolumeControl::class.java)?.setMute(isMuted == true, this@RemoteControlActivity)
                    if (isMuted == true) {
                        val img = findViewById<AppCompatImageButton>(R.id.mute_imageButton)!!
                        img.setImageResource(R.drawable.ic_volume_off_white_48dp)
                    } else {
                        val img = findViewById<AppCompatImageButton>(R.id.mute_imageButton)!!
                        img.setImageResource(R.drawable.ic_volume_up_white_48dp)
                    }
                }

                override fun onError(error: ServiceCommandError?) {
                    error.toString()
                    Toast.makeText(this@RemoteControlActivity, getString(R.string.operation_failed), Toast.LENGTH_LONG).show()
                }
            })
        }

    }

    /**
     * The position advances by one modulo the size of the current group's list: with 5 channels,
     * position 4 wraps to 0. An unknown group gives modulo 1, so the position becomes 0.
     */
    override fun nextChannel() {
        if(chromeCast) {
            if (channels.isNotEmpty()) {
                channelPosition = channelPosition?.plus(1)?.rem(channels[channel?.idGroups?:""]?.size ?: 1)
            } else channelPosition = 0

            // The new channel is looked up in the previous channel's group, so switching never
            // leaves that group. A missing group list makes channel null.
            channel = channels[channel?.idGroups]?.get(channelPosition ?: 0)

            // The list, then the index, are stored on the controller before buildChromeCastMediaInfo
            // is called, which takes no arguments.
            appCastController.setChannelList(channels[channel?.idGroups])
            appCastController.setSelectedChannelIndex(channelPosition ?: 0)

            // Autoplay starts the new stream as soon as it loads. The status listener does
            // nothing, so a failed load is not reported.
            val request = appCastController.currentChromeCastSession?.remoteMediaClient?.load(
                appCastController.buildChromeCastMediaInfo(),
                MediaLoadOptions.Builder().setAutoplay(true).build())

            request?.addStatusListener(object: PendingResult.StatusListener {
                override fun onComplete(status: Status) { }
            })
        } else {
            // Unlike the Cast branch, an empty channel map is not special-cased here. The new
            // channel's link3 is played as video/mp4, with "Group" and "Channel" as fallback
            // labels, and no response listener is passed to playMedia.
            channelPosition = channelPosition?.plus(1)?.rem(channels[channel?.idGroups?:""]?.size?:1)
            channel = channels[channel?.idGroups]?.get(channelPosition?:0)
            val icon = ImageInfo(channel?.realLogo)

            val mediaInfo = MediaInfo.Builder(channel?.link3?:"", "video/mp4")
           .setDescription(channel?.groupsNameEn ?: "Group")
           .setIcon(icon)
           .setTitle(channel?.realName ?: "Channel")
           .build()

            device?.getCapability(MediaPlayer::class.java)?.playMedia(mediaInfo,false, null)
        }


        // Both branches end here. When the lookup gave null, both labels are cleared.
        binding?.channelTextView?.text = channel?.realName
        binding?.groupTextView?.text = if (GeneralUtility.isRTL(this)){
            channel?.groupsNameAr
        }else{
            channel?.groupsNameEn
        }
    }

    /**
     * Position 0 wraps to the last index: with 5 channels it becomes 4. A null position is not
     * equal to 0, so it stays null, and the lookup uses index 0.
     */
    override fun prevChannel() {
        if(chromeCast){
            channelPosition = if (channelPosition == 0)
                channels[(channel?.idGroups)]?.size?.minus(1)
            else
                channelPosition?.minus(1)
            channel = channels[channel?.idGroups]?.get(channelPosition ?: 0)

            appCastController.setChannelList(channels[channel?.idGroups])
            appCastController.setSelectedChannelIndex(channelPosition ?: 0)

            val request = appCastController.currentChromeCastSession?.remoteMediaClient?.load(
                appCastController.buildChromeCastMediaInfo(),
                MediaLoadOptions.Builder().setAutoplay(true).build())

            request?.addStatusListener(object: PendingResult.StatusListener {
                override fun onComplete(status: Status) { }
            })
        } else {
            // Same wrap rule as the Cast branch. If the group list is missing, the new position is
            // null.
            channelPosition = if (channelPosition == 0)
                channels[(channel?.idGroups)]?.size?.minus(1)
            else
                channelPosition?.minus(1)
            channel = channels[channel?.idGroups]?.get(channelPosition ?: 0)
            val icon = ImageInfo(channel?.realLogo)

            val mediaInfo = MediaInfo.Builder(channel?.link3?:"" , "video/mp4")
                .setDescription(channel?.groupsNameEn ?: "Group")
                .setIcon(icon)
                .setTitle(channel?.realName ?: "Channel")
                .build()

            device?.getCapability(MediaPlayer::class.java)?.playMedia(mediaInfo,false, null)
        }

        binding?.channelTextView?.text = channel?.realName
        binding?.groupTextView?.text = if (GeneralUtility.isRTL(this)){
            channel?.groupsNameAr
        }else{
            channel?.groupsNameEn
        }
    }

    override fun off() {
        if (chromeCast){
            val request = session?.remoteMediaClient?.stop()
            // The activity finishes when the stop request completes, or at once when there is no
            // request. The route is unselected right away, without waiting.
            request?.addStatusListener {
                finish()
            } ?: finish()
            // The route is unselected with UNSELECT_REASON_STOPPED, which ends the Cast route
            // selection.
            appCastController.mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
        } else {
            // The device's stop and close commands run first, then the same steps again through
            // the launch object, then the session is closed and pairing is cancelled. Each command
            // reports to offListener, so the first successful response can already finish the
            // activity.
            stopMedia()

            val mediaStop = runCatching {
                launchObject?.mediaControl?.stop(offListener)
                device?.getCapability(MediaPlayer::class.java)?.closeMedia(launchObject?.launchSession, offListener)
                launchObject?.launchSession?.service?.closeLaunchSession(launchObject?.launchSession, offListener)
                launchObject?.launchSession?.service?.cancelPairing()
                // DLNA is closed before DIAL. If either throws, both are retried in the reverse
                // order outside this inner block, where a second exception falls through to the
                // outer runCatching.
                val closeSession = runCatching {
                    device?.getServiceByName("DLNA")?.closeLaunchSession(launchObject?.launchSession, offListener)
                    device?.getServiceByName("DIAL")?.closeLaunchSession(launchObject?.launchSession, offListener)
                }
                if (closeSession.isFailure) device?.getServiceByName("DIAL")?.closeLaunchSession(launchObject?.launchSession, offListener)
                if (closeSession.isFailure) device?.getServiceByName("DLNA")?.closeLaunchSession(launchObject?.launchSession, offListener)
                closeSession.exceptionOrNull()?.toString()
                device?.cancelPairing()
                device?.disconnect()
            }
            // finish is called whether the outer block succeeded or failed, so leaving the screen
            // does not depend on the device answering.
            if (mediaStop.isSuccess) finish()
            mediaStop.exceptionOrNull()?.toString()
            if (mediaStop.isFailure) finish()
        }
    }

    /**
     * Uses the device's own MediaControl capability, while off() then also stops through the
     * launch object's mediaControl.
     */
    private fun stopMedia() {
        device?.getCapability(MediaControl::class.java)?.stop(offListener)
        device?.getCapability(MediaPlayer::class.java)?.closeMedia(launchObject?.launchSession, offListener)
    }

    /**
     * The new intent is stored before recreate so that the rebuilt onCreate reads its extras and
     * refetches the controller state.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        recreate()
    }

    /**
     * Successful volume and mute responses are ignored; only errors reach the user.
     */
    override fun onSuccess(`object`: Any?) {
        `object`.toString()
    }

    /**
     * Any failed command that has this activity as its listener (volume up or down, setMute) shows
     * the unsupported-feature toast.
     */
    override fun onError(error: ServiceCommandError?) {
        Toast.makeText(this, getString(R.string.tv_doesnt_support_feature), Toast.LENGTH_LONG).show()
        error.toString()
    }

    /**
     * Finishes the activity on the first successful stop or close response. Errors are swallowed,
     * so on failure off() relies on its own finish calls.
     */
    private val offListener = object : ResponseListener<Any> {
        override fun onSuccess(`object`: Any?) {
            finish()
        }

        override fun onError(error: ServiceCommandError?) {
            error.toString()
        }
    }

}
