/*
 * Keeps one app-wide list of cast targets, fed by ConnectSDK's SSDP discovery (DIAL, DLNA, webOS)
 * and by MediaRouter callbacks for Chromecast routes, and shows or hides the current CastButton by
 * whether that list holds anything. The channel list and selected channel are stored here and
 * pushed into whichever CastButton was set last, so a recreated button picks up the same state. A
 * clicked device item is dispatched to the button's Chromecast or DLNA path, and the recorded cast
 * type later decides how the disconnect button stops playback and tears down sessions. Discovery
 * starts on construction, but Chromecast tracking begins only after initChromeCast runs.
 */
package com.evderen.tv.utilities.casting

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.DIALService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.images.WebImage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.utilities.GeneralUtility
import com.skydoves.only.Only
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

@Singleton
class AppCastController @Inject constructor(private var context: Context) : MediaRouter.Callback(),
    DiscoveryManagerListener, OnListFragmentInteractionListener {

    /**
     * Assigned only in initChromeCast; reading it before that call, or after that call returned
     * early, throws UninitializedPropertyAccessException.
     */
    lateinit var mediaRouter: MediaRouter
    /**
     * Every visibility change and cast call goes through this reference, so while it is null they
     * do nothing.
     */
    private var castButton: CastButton? = null
    /**
     * The device language, used for titles; the init block gives ConnectSDK an English copy of the
     * configuration and leaves this one as it is.
     */
    private val language = context.resources.configuration.locale.language
    /**
     * Stays null until setSelectedChannelIndex runs; setCastButton passes 0 in that case.
     */
    private var channelPosition: Int? = null
    private var channel: MiniChannel? = null
    private var channelList: List<MiniChannel> = emptyList()
    /**
     * Keyed by the idGroups of a list's first channel, so a later list whose first channel has the
     * same group replaces the earlier entry.
     */
    var channelsMap: HashMap<String, List<MiniChannel>> = HashMap()
        internal set
    /**
     * Shared by both discovery sources; its emptiness is what hides the button in setCastButton,
     * removeDevice and the no-devices Cast state.
     */
    val deviceItems: MutableList<CastItemModel> = ArrayList()
    var castContext: CastContext? = null
    private val discoveryManager: DiscoveryManager
    var mediaPlayerObj: MediaPlayer.MediaLaunchObject? = null
    /**
     * Set in castTo and read by onDialogDisconnectButtonClicked to choose the teardown path.
     */
    private var castType: CastType? = null
    /**
     * Last clicked item, kept so startCasting can cast to it again.
     */
    private var connectedDeviceItem: CastItemModel? = null
    var isCasting = false
    var currentChromeCastSession: CastSession? = null


    /**
     * The device last selected on any cast button (CastButton's selectedDevice setter hands it
     * here); it stays when another activity's button is set.
     */
    var selectedDevice: ConnectableDevice? = null

    init {
        // A copy, so switching it to English for ConnectSDK leaves the app's own configuration and
        // the language field untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.ENGLISH)
        DiscoveryManager.init(context.createConfigurationContext(configuration))
        discoveryManager = DiscoveryManager.getInstance()
        // Services are registered and the listener attached before start(), so devices found by
        // the first scan reach onDeviceAdded with all three service types known.
        registerDeviceServices()
        discoveryManager.addListener(this)
        discoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.ON)
        discoveryManager.start()
    }


    private fun registerDeviceServices() {
        DiscoveryManager.getInstance().registerDeviceService(
            DIALService::class.java,
            SSDPDiscoveryProvider::class.java
        )
        DiscoveryManager.getInstance().registerDeviceService(
            DLNAService::class.java,
            SSDPDiscoveryProvider::class.java
        )
        DiscoveryManager.getInstance().registerDeviceService(
            WebOSTVService::class.java,
            SSDPDiscoveryProvider::class.java
        )
    }

    /**
     * channelPosition must be a valid index into the last list given to setChannelList; with three
     * channels, index 3 throws IndexOutOfBoundsException.
     */
    fun setSelectedChannelIndex(channelPosition: Int) {
        this.channelPosition = channelPosition
        channel = channelList[channelPosition]
        this.castButton?.channel = channel
        this.castButton?.channelPosition = channelPosition
    }

    fun isChannelSelected() = channel != null

    fun setChannelList(channelList: List<MiniChannel>?) {
        // A null or empty list is ignored and the previous list stays selected.
        if (channelList == null || channelList.isEmpty()) {
            return
        }
        this.channelList = channelList
        this.channelsMap[channelList[0].idGroups] = channelList
    }

    fun setCastButton(castButton: CastButton?) {
        // A null button is ignored, so the previously set button keeps receiving updates.
        if (castButton == null)
            return
        this.castButton = castButton
        castButton.channel = channel
        castButton.channelPosition = channelPosition ?: 0
        if (deviceItems.isNotEmpty()) {
            updateButtonVisibility(true)
        } else {
            updateButtonVisibility(false)
        }
        castButton.setCasting(isCasting)
    }

    fun initChromeCast(baseContext: Context) {
        // Without Play services this returns early, leaving castContext null and mediaRouter
        // uninitialized.
        if (!GeneralUtility.checkGooglePlayServices(this.context.applicationContext))
            return
        try {
            castContext = CastContext.getSharedInstance(baseContext.applicationContext.applicationContext)

            mediaRouter = MediaRouter.getInstance(this.context)
            // Add a selector for control categories and set the callback.
            mediaRouter.addCallback(
                MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
                    .build(), this, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
            )
            // Only the button held at this moment is registered; a button set later through
            // setCastButton is not added here.
            castContext?.sessionManager?.addSessionManagerListener(castButton)
            // Picks up a session that already exists, so loadMediaIntoChromeCast can work without
            // a new connection.
            currentChromeCastSession = castContext?.sessionManager?.currentCastSession

            checkIfAnyChromeCastDeviceAvailable()
            setupChromeCastDevicesAvailabilityListener()
        } catch (e: Exception) {
            // Any failure is recorded and the remaining setup steps, including the state listener,
            // are skipped.
            FirebaseCrashlytics.getInstance().recordException(e)

        }
    }

    /**
     * A null castContext also counts as devices available, because null differs from
     * NO_DEVICES_AVAILABLE; the button is hidden only when Cast reports none and deviceItems is
     * empty too.
     */
    private fun checkIfAnyChromeCastDeviceAvailable() {
        if (this.castContext?.castState != CastState.NO_DEVICES_AVAILABLE) {
            updateButtonVisibility(true)
        } else {
            if (deviceItems.isEmpty())
                updateButtonVisibility(false)
        }
    }

    private fun setupChromeCastDevicesAvailabilityListener() {
        // Applies the same rule on every later Cast state change.
        this.castContext?.addCastStateListener { state ->
            when (state) {
                CastState.NO_DEVICES_AVAILABLE ->
                    if (deviceItems.isEmpty())
                        updateButtonVisibility(false)
                else -> {
                    updateButtonVisibility(true)
                }
            }
        }
    }


    fun loadMediaIntoChromeCast(onDone: () -> Unit = {}) {
        // Does nothing without a current session or remote client; onDone runs once the load
        // result arrives, whatever its status.
        currentChromeCastSession?.remoteMediaClient?.let { remoteMediaClient ->
            val pendingResult: PendingResult<RemoteMediaClient.MediaChannelResult>? =
                remoteMediaClient.load(
                    buildChromeCastMediaInfo(),
                    MediaLoadOptions.Builder().setAutoplay(true).build()
                )
            pendingResult?.addStatusListener {
                onDone()
            }
        }
    }

    fun buildChromeCastMediaInfo(): MediaInfo {
        //************************** Metadata ********************************
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        movieMetadata.putString(
            MediaMetadata.KEY_SUBTITLE,
            if (language == "ar") channel?.groupsNameAr else channel?.groupsNameEn
        )
        movieMetadata.putString(
            MediaMetadata.KEY_TITLE,
            if (language == "ar") channel?.nameAr else channel?.nameEn
        )
        // A channel without a logo yields an image built from an empty URI.
        val imageUrl = channel?.mobileLogo ?: ""
        movieMetadata.addImage(WebImage(Uri.parse(imageUrl)))
        //************************** link **************************************
        val dataUri = channel?.link3
        //************************** MediaInfo *********************************
        return MediaInfo.Builder(dataUri)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setMetadata(movieMetadata)
            .setContentType("application/x-mpegURL")
            .build()
    }

    override fun onDeviceRemoved(
        manager: DiscoveryManager?, device: ConnectableDevice?
    ) {
        removeDevice(device)
    }

    private fun removeDevice(device: ConnectableDevice?) {
        // Matches on the ConnectSDK id; the button hides once the list is empty, which counts
        // Chromecast items as well.
        val item = deviceItems.firstOrNull { it.id == device?.id }
        item?.let {
            deviceItems.remove(it)
        }
        if (deviceItems.isEmpty())
            updateButtonVisibility(false)
    }

    override fun onDeviceAdded(
        manager: DiscoveryManager?, device: ConnectableDevice?
    ) {
        addDevice(device)
    }

    private fun addDevice(device: ConnectableDevice?) {
        // A null device is ignored; a device with a null id is never listed, yet the button is
        // still shown and the prompt still offered below.
        if (device == null)
            return
        if (device.id != null) {
            var skipAddingDevice = false
            // Duplicates are matched by id or by title, so two unnamed devices both titled with
            // the no_name string collide and only the first is kept.
            if (deviceItems.firstOrNull { item ->
                    item.id == device.id || item.title == (device.friendlyName
                        ?: context.getString(R.string.no_name))
                } != null) {
                skipAddingDevice = true
            }
            if (!skipAddingDevice) {
                // Google devices are handled by the Chromecast route callbacks
                var isDeviceGoogleCast = false
                // Any service whose manufacturer contains "Google" marks the device as one left to
                // the Chromecast route callbacks.
                device.services?.forEach {
                    if (it?.serviceDescription?.manufacturer?.contains("Google") == true)
                        isDeviceGoogleCast = true
                }
                if (!isDeviceGoogleCast) {
                    deviceItems.add(
                        CastItemModel(
                            device.friendlyName ?: context.getString(R.string.no_name),
                            CastType.ConnectSDK,
                            device,
                            device.id
                        )
                    )
                }
            }
        }
        // Shown even when the device was skipped above.
        updateButtonVisibility(true)
        // Shares the "castPrompt" key with onRouteAdded, so the prompt is run once in total
        // through either source.
        Only.Builder("castPrompt", 1).onDo {
            showCastMaterialPrompt()
        }.run()
    }

    private fun showCastMaterialPrompt() {
        // Nothing is shown unless the current button has an activity to host the prompt.
        val activity = castButton?.activity ?: return
        MaterialTapTargetPrompt.Builder(activity)
            .setTarget(castButton)
            .setIcon(R.drawable.ic_mr_button_disconnected_dark)
            .setBackButtonDismissEnabled(true)
            .setIconDrawableColourFilter(context.resources.getColor(R.color.white))
            .setFocalColour(context.resources.getColor(R.color.black))
            .setBackgroundColour(context.resources.getColor(R.color.blue))
            .setPrimaryText(context.getString(R.string.txt_cast_prompt_title))
            .setSecondaryText(context.getString(R.string.txt_cast_prompt_desc))
            .show()
    }

    /**
     * Both branches also toggle isEnabled, so a hidden button cannot be clicked.
     */
    private fun updateButtonVisibility(isVisible: Boolean) {
        if (isVisible) {
            castButton?.visibility = View.VISIBLE
            castButton?.isEnabled = true
            castButton?.invalidate()
            castButton?.refreshDrawableState()
        } else {
            castButton?.visibility = View.GONE
            castButton?.isEnabled = false
            castButton?.invalidate()
            castButton?.refreshDrawableState()
        }
    }

    override fun onDeviceUpdated(
        manager: DiscoveryManager?,
        device: ConnectableDevice?

    ) {
        // Remove then add refreshes the stored name and moves the item to the end of the list.
        removeDevice(device)
        addDevice(device)
    }

    override fun onDiscoveryFailed(
        manager: DiscoveryManager?,
        error: ServiceCommandError?
    ) {
        // Hides the button even when Chromecast routes are listed.
        updateButtonVisibility(false)
    }

    // Chromecast callbacks
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        // Routes are added without a duplicate check, so a route reported twice appears twice.
        deviceItems.add(
            CastItemModel(
                route.name,
                CastType.ChromeCast,
                route,
                route.id
            )
        )
        updateButtonVisibility(true)
        Only.Builder("castPrompt", 1).onDo {
            showCastMaterialPrompt()
        }.run()
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        // Unlike removeDevice, this never hides the button, even when the list becomes empty.
        deviceItems.firstOrNull { it.id == route.id }?.let { chromeCastItem ->
            deviceItems.remove(chromeCastItem)
        }
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        // Replaces the item by id and appends the new one, moving it to the end.
        deviceItems.firstOrNull { it.id == route.id }?.let { chromeCastItem ->
            deviceItems.remove(chromeCastItem)
        }
        deviceItems.add(
            CastItemModel(
                route.name,
                CastType.ChromeCast,
                route,
                route.id
            )
        )
        updateButtonVisibility(true)
    }


    override fun onCastItemClicked(item: CastItemModel?) {
        this.connectedDeviceItem = item
        castTo(item = this.connectedDeviceItem)
    }

    fun startCasting() {
        castTo(item = this.connectedDeviceItem)
    }

    private fun castTo(item: CastItemModel?) {
        // A null item only clears isCasting; nothing is cast.
        item?.let { castItem ->
            this.castType = castItem.type
            if (this.castType == CastType.ChromeCast) {
                castButton?.castToChromeCast(castItem)
            } else {
                this.connectedDeviceItem = castItem
                // Non-Chromecast items carry a ConnectableDevice, which the DLNA path receives
                // together with the current channel.
                castButton?.castToDLNA((castItem.device as ConnectableDevice), channel)
            }
        } ?: run {
            this.isCasting = false
        }
    }

    override fun onDialogDisconnectButtonClicked() {
        // Chromecast only stops remote playback and keeps the session; every other cast type is
        // torn down fully below.
        if (this.castType == CastType.ChromeCast) {
            currentChromeCastSession?.remoteMediaClient?.stop()
        } else {
            this.selectedDevice?.mediaControl?.stop(null)
            // Each service closes the launch session before cancelling pairing and disconnecting,
            // since a closed connection could no longer close it.
            this.selectedDevice?.services?.forEach { service ->
                if (this.mediaPlayerObj?.launchSession != null)
                    service?.closeLaunchSession(
                        this
                            .mediaPlayerObj?.launchSession, null
                    )
                service?.cancelPairing()
                service?.disconnect()
            }

            this.mediaPlayerObj?.mediaControl?.stop(null)
            // The launch session's own service is also released, which may be a service not listed
            // on selectedDevice.
            if (this.mediaPlayerObj?.launchSession != null) {
                this.mediaPlayerObj?.launchSession?.service?.cancelPairing()
                this.mediaPlayerObj?.launchSession?.service?.closeLaunchSession(
                    this
                        .mediaPlayerObj?.launchSession, null
                )
                this.selectedDevice?.mediaPlayer?.closeMedia(this.mediaPlayerObj?.launchSession, null)
            }
            this.selectedDevice?.cancelPairing()
            this.selectedDevice?.disconnect()
        }
        // The dialog is dismissed for both cast types.
        castButton?.dialog?.dismiss()
    }
}
