/*
 * Backs the TV home screen. On creation it loads groups, sliders, custom lists and the home ad in
 * one zipped request, and wraps each header in a holder whose channel list is filled in later.
 * Separate per-item fetches load the channels for one group, slider or custom list, set them on
 * the matching holder, and repost the whole list. A MediatorLiveData turns every change in these
 * lists and in the ad state into an integer code. Whether the ad is shown depends on a close date
 * that PrefManager stores.
 */
package com.evderen.tv.data.main.tv

import android.net.Uri

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.models.AdResponse
import com.evderen.tv.data.models.BaseModel.Status
import com.evderen.tv.data.models.CombinedListsModel
import com.evderen.tv.data.models.CustomList
import com.evderen.tv.data.models.CustomListToChannels
import com.evderen.tv.data.models.Group
import com.evderen.tv.data.models.GroupToChannels
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.data.models.Slider
import com.evderen.tv.data.models.SliderToChannels
import com.evderen.tv.data.models.toMiniChannel
import com.evderen.tv.ui.base.BaseViewModel
import com.evderen.tv.ui.main.tv.GroupInteractionListener
import com.evderen.tv.ui.main.tv.TVNavigator
import com.evderen.tv.utilities.PrefManager
import com.evderen.tv.utilities.addTo
import com.evderen.tv.utilities.log

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.time.Duration
import java.time.LocalDateTime

class TVViewModel(
    private val appDataManager: AppDataManager,
    private val prefManager: PrefManager
) :
    BaseViewModel<TVNavigator>(), GroupInteractionListener {

    /**
     * Each holder pairs a group with its channels. The channels stay null until
     * getChannelsForGroup fills them or a reload carries them over by position.
     */
    val groupsAndChannels = MutableLiveData<MutableList<GroupToChannels>>()
    val slidersAndChannels = MutableLiveData<MutableList<SliderToChannels>>()
    val customListsAndChannels = MutableLiveData<MutableList<CustomListToChannels>>()
    val ad = MutableLiveData<AdResponse?>()
    val showAd = MutableLiveData(false)
    val error = MutableLiveData<Throwable>()

    /**
     * The value is set to 0 for non-empty sliders, 1 for non-empty custom lists, a present ad or
     * any showAd change, 3 for non-empty groups, and -1 otherwise. It only reflects the source
     * that changed most recently, not the combined state.
     */
    var allChannelsObserver = MediatorLiveData<Int>()


    init {
        getGroupsAndSliders()

        observeChannels()
        setShowAd()
    }

    private fun setShowAd() {
        // The ad shows once at least one whole day has passed since the stored close date. Closed
        // 30 hours ago, toDays gives 1 and the value is true; closed 20 hours ago, it gives 0 and
        // the value is false.
        showAd.postValue(Duration.between(prefManager.adCloseDate, LocalDateTime.now()).toDays() >= 1)
    }


    private fun observeChannels() {
        //sliders
        allChannelsObserver.addSource(slidersAndChannels) { channels ->
            allChannelsObserver.value =
                if (slidersAndChannels.value != null && (channels?.isNotEmpty() == true)) {
                    0
                } else {
                    -1
                }

        }
        //custom Lists
        allChannelsObserver.addSource(customListsAndChannels) {
            allChannelsObserver.value =
                if (customListsAndChannels.value != null && (it?.isNotEmpty() == true)) {
                    1
                } else {
                    -1
                }

        }
        //ads
        allChannelsObserver.addSource(ad) {
            allChannelsObserver.value = if (it == null) {
                -1
            } else {
                1
            }
        }
        // Both true and false emissions of showAd produce 1.
        allChannelsObserver.addSource(showAd) {
            allChannelsObserver.value = 1
        }
        ///groups
        allChannelsObserver.addSource(groupsAndChannels) {
            allChannelsObserver.value = if (this.groupsAndChannels.value != null && (it?.isNotEmpty() == true)) {
                3
            } else {
                -1
            }
        }
    }

    /**
     * LOADING is set with value rather than postValue, so this must run on the main thread. The
     * zip emits only when all four requests succeed; if any one fails, nothing is posted and the
     * error branch runs.
     */
    fun getGroupsAndSliders() {

        viewStatus.value = Status.LOADING

        val groups = appDataManager.getGroups().subscribeOn(Schedulers.io())
        val sliders = appDataManager.getSliders().subscribeOn(Schedulers.io())
        val customLists = appDataManager.getCustomList().subscribeOn(Schedulers.io())
        val ad = appDataManager.getHomeAd().subscribeOn(Schedulers.io())
        compositeDisposable.add(
            Single.zip(groups, sliders, customLists, ad,
                { groupsResponse, slidersRes, customs, adResponse ->
                    CombinedListsModel(
                        slidersRes.data,
                        customs.data,
                        groupsResponse.data,
                        adResponse.data
                    )
                }).toMaybe().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    val currentSliders = this.slidersAndChannels.value
                    // Channels are carried over by position, not by id. The i-th new slider keeps
                    // the channels of the i-th previous holder, so a reload keeps loaded channels
                    // only while the server order stays the same.
                    this.slidersAndChannels.postValue(model.sliders?.data?.mapIndexed { i, slider ->
                        SliderToChannels(slider, currentSliders?.getOrNull(i)?.channels)
                    }?.toMutableList())

                    val currentLists = this.customListsAndChannels.value
                    this.customListsAndChannels.postValue(model.customList?.data?.mapIndexed { i, s ->
                        CustomListToChannels(
                            s,
                            currentLists?.getOrNull(i)?.channels
                        )
                    }?.toMutableList())

                    val currentGroups = this.groupsAndChannels.value
                    this.groupsAndChannels.postValue(model.groups?.groups?.mapIndexed { i, group ->
                        GroupToChannels(group, currentGroups?.getOrNull(i)?.channels)
                    }?.toMutableList())

                    this.ad.postValue(model.ad)

                    // SUCCESS is posted after all three lists and the ad have been posted.
                    viewStatus.postValue(Status.SUCCESS)
                }) {

                    log(it, javaClass, "getting groups and sliders")
                    error.postValue(it)
                    viewStatus.postValue(Status.ERROR)
                }
        )
    }

    /**
     * Favorite flags are changed in place on the existing channel objects and nothing is reposted,
     * so observers are not notified by this call.
     */
    fun recheckForFavoriteChannels() {
        groupsAndChannels.value?.forEach { groupToChannels ->
            groupToChannels.channels?.forEach { channel ->
                channel.isFavorite = appDataManager.isChannelFavorite(channel.id)
            }

        }
    }


    fun getChannelsForGroup(group: Group?) {
        if (group==null) return

        compositeDisposable.add(
            appDataManager.getChannels(group.id).subscribeOn(
                Schedulers.io()
            )
                .filter { it.data != null && (it.data?.data?.isNotEmpty() == true) }
                .map {
                    // The filter above drops responses whose data is null or empty, so channels[0]
                    // below always exists. An empty group leaves its holder untouched. Inserting
                    // at index 0 reverses the server order: a, b, c becomes c, b, a.
                    val list = ArrayList<MiniChannel>()
                    it.data?.data?.forEach { channel ->
                        list.add(0, channel.toMiniChannel(appDataManager))
                    }
                    return@map list
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ channels ->
                    val map = groupsAndChannels.value
                    // The target holder is found by the group id of the first channel. If none
                    // matches, the list is reposted unchanged. The matching holder is mutated
                    // inside the current list before that list is reposted.
                    map?.firstOrNull {
                        it.group?.id == channels[0].idGroups
                    }?.channels = channels
                    groupsAndChannels.postValue(map)

                }) {
                    log(it, javaClass, "getting channels from group")
                    // A failed channel fetch sets the whole view to ERROR but does not post to
                    // error.
                    viewStatus.postValue(Status.ERROR)
                }
        )
    }


    fun getChannelsForSliders(slider: Slider?) {
        if (slider==null) return

        compositeDisposable.add(
            appDataManager.getSlidersItems(slider.id).subscribeOn(Schedulers.io())
                .filter { it.data != null && (it.data?.data?.isNotEmpty() == true) }
                .map {
                    val list = ArrayList<MiniChannel>()
                    it.data?.data?.forEach { channel ->
                        list.add(0, channel.toMiniChannel())
                    }
                    // Inserting at index 0 and then returning the reversed view restores the
                    // server order: a, b, c gives c, b, a, which reads as a, b, c.
                    return@map list.asReversed()

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ channels ->
                    val sliders = slidersAndChannels.value ?: arrayListOf()
                    // If sliders have not loaded yet, the fallback list is empty, so the fetched
                    // channels are dropped and an empty list is posted.
                    sliders.firstOrNull {
                        it.slider?.id == channels[0].idSliders

                    }?.channels = channels
                    slidersAndChannels.postValue(sliders)

                }) {
                    log(it, javaClass, "getting channels from sliders")
                    viewStatus.postValue(Status.ERROR)
                })
    }

    fun getChannelsForCustomList(customList: CustomList?) {
        if (customList==null) return

        compositeDisposable.add(
            appDataManager.getCustomListItems(customList.id).subscribeOn(Schedulers.io())
                .filter { it.data != null && (it.data?.data?.isNotEmpty() == true) }
                .map {
                    val list = ArrayList<MiniChannel>()
                    it.data?.data?.forEach { channel ->
                        list.add(0, channel.toMiniChannel())
                    }
                    // Same reversal as in the slider fetch, so custom list channels keep the
                    // server order.
                    return@map list.asReversed()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ channels ->

                    val newCustomLists = customListsAndChannels.value ?: arrayListOf()
                    newCustomLists.firstOrNull {
                        it.customList?.id == channels[0].idCustomList

                    }?.channels = channels

                    // This reposts the list that customListsAndChannels already holds (or an empty
                    // one if it was null), which fires its source in the mediator.
                    customListsAndChannels.postValue(newCustomLists)

                }) {
                    log(it, javaClass, "getting channels from custom list")
                    viewStatus.postValue(Status.ERROR)
                })
    }


    fun onCloseAdClicked() {
        // Storing the current time makes setShowAd report false until a full day has passed, the
        // next time it is evaluated.
        prefManager.adCloseDate = LocalDateTime.now()
        showAd.postValue(false)

    }

    fun onAdClicked() {

        // A missing ad or click value is parsed from an empty string.
        navigator.gotoWebPage(Uri.parse(ad.value?.click ?: ""))

    }

    override fun onGroupClick(group: Group) {
    }


    /**
     * This flag limits the seen beacon to one request per ViewModel instance, however often
     * onAdSeen is called.
     */
    private var adSeen = false
    fun onAdSeen() {
        if (!adSeen) {
            adSeen = true
            sendAdSeenRequest()
        }
    }

    private fun sendAdSeenRequest() {
        // A missing beacon falls back to an empty string. No scheduler is applied here, and a
        // failure is only logged.
        appDataManager.markAdSeen(ad.value?.beacon ?: "").subscribe({}) {
            log(it, javaClass, "sending the ad-seen beacon")
        }.addTo(compositeDisposable)

    }

}
