/*
 * Loads a group's channels on the io scheduler after a two-second delay, turns them into a
 * reversed list of MiniChannel items and gives that list to success on the main thread. An error
 * is logged and then reported through failure, and so is completion. The subscription goes into
 * the base class's compositeDisposable.
 */
package com.evderen.tv.data.main

import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.data.models.toMiniChannel
import com.evderen.tv.ui.base.BaseNavigator
import com.evderen.tv.ui.base.BaseViewModel
import com.evderen.tv.utilities.log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MainActivityViewModel(val appDataManager: AppDataManager)
    : BaseViewModel<BaseNavigator>() {

    /**
     * A null groupId starts no request and calls neither callback.
     */
    fun getChannelsForGroup(groupId: String?, success: (List<MiniChannel>) -> Unit, failure: () -> Unit) {
        if (groupId != null) {
            // delaySubscription waits two seconds before it subscribes to getChannels.
            compositeDisposable.add(
                    appDataManager.getChannels(groupId)
                            .subscribeOn(Schedulers.io())
                            .delaySubscription(2, TimeUnit.SECONDS)
                            .filter {
                                // A null or empty channel list is dropped here; the stream then
                                // completes empty, which calls failure.
                                it.data != null && it.data!!.data?.isNotEmpty()?: false
                            }
                            .map {
                                val list = ArrayList<MiniChannel>()
                                it.data?.data?.forEach {
                                    // Inserting at index 0 reverses the server order, so channels
                                    // A, B, C come out as C, B, A.
                                    list.add(0, it.toMiniChannel(appDataManager))
                                }
                                list
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { list ->
                                        success(list)
                                    },
                                    { t ->
                                        t.log(this.javaClass, "getting channels from group")
                                        // The cause is only logged, and failure gets no details.
                                        failure()
                                    },
                                    { failure() }
                            )
            )
        }
    }

}
