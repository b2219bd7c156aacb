/*
 * Fetches the schedule through AppDataManager on the io scheduler and publishes it through two
 * LiveData values: schedule holds the programs and the inherited viewStatus holds progress. A load
 * runs once at construction and again on each updateSchedule call. Each subscription is kept in
 * compositeDisposable so it can be disposed with the view model's other work.
 */
package com.evderen.tv.data.schedule

import androidx.lifecycle.MutableLiveData
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.models.BaseModel
import com.evderen.tv.data.models.Schedule
import com.evderen.tv.ui.base.BaseViewModel
import com.evderen.tv.ui.schedule.ScheduleActivityNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScheduleViewModel(private val appDataManager: AppDataManager) : BaseViewModel<ScheduleActivityNavigator>() {

    val schedule = MutableLiveData<List<Schedule>>()

    /**
     * Loads the whole schedule: group id 0 and channel id 0 ask for every group and channel. The
     * status goes LOADING, then SUCCESS with the programs, or ERROR (the shown list is kept).
     */
    fun updateSchedule() {
        // Posted before subscribing, so a view sees LOADING even when the request fails at once.
        viewStatus.postValue(BaseModel.Status.LOADING)
        compositeDisposable.add(
            appDataManager.getSchedule(0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == BaseModel.Status.SUCCESS) {
                        // A success with no data publishes an empty list rather than null, so
                        // observers need no null check.
                        schedule.postValue(it.data?.data ?: emptyList())
                        viewStatus.postValue(BaseModel.Status.SUCCESS)
                    } else {
                        viewStatus.postValue(BaseModel.Status.ERROR)
                    }
                }, {
                    // Thrown errors, such as a failed connection, end here; without this handler
                    // RxJava would route them to its global error handler.
                    viewStatus.postValue(BaseModel.Status.ERROR)
                })
        )
    }

    init {
        // The activity refreshes only on pull, so the first load starts here.
        updateSchedule()
    }
}
