/*
 * Shows one row per schedule and makes each row's logo open the player on that program's channel.
 * Each time a row is bound, the adapter requests the row's channel group on an IO thread. When the
 * result arrives on the main thread, the logo gets a click handler that starts MediaPlayerActivity
 * with the channel list and the matching channel. Tapping the text area shows or hides the row's
 * details. All requests share one container, which is disposed when the adapter leaves the
 * RecyclerView.
 */
package com.evderen.tv.ui.schedule

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evderen.tv.R
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.data.models.Schedule
import com.evderen.tv.data.models.toMiniChannel
import com.evderen.tv.databinding.ListItemScheduleBinding
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.ui.base.BaseDataItemsAdapter
import com.evderen.tv.utilities.log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RecyclerAdapterSchedule(
    private val context: Context,
    schedules: List<Schedule>,
    private var appDataManager: AppDataManager,
    private val activity: ScheduleActivity
) : BaseDataItemsAdapter<Schedule, ListItemScheduleBinding>(
    schedules,
    activity
) {

    /**
     * Holds the channel requests of every bind, so a single dispose on detach ends all of them at
     * once.
     */
    private var disposable = CompositeDisposable()

    /**
     * The base adapter's list, which the binding also sets, so rows, ids and taps read one list.
     */
    var schedules: List<Schedule>
        get() = items
        set(value) = setItems(value)

    override fun onBindViewHolder(holder: BaseDataItemsAdapter.ItemViewHolder<ListItemScheduleBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Guards the schedules[position] lookup below, which would fail on an empty list.
        if (schedules.isNotEmpty()) {
            // Each bind adds a new request, so a row that is bound again starts another request.
            disposable.add(
                appDataManager.getChannels(schedules[position].idGroups)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A null response body gives an empty channel list instead of failing.
                        // Local to this row, so each logo opens its own program's group.
                        val channels = ArrayList((it.data?.data ?: emptyList()).map {
                            it.toMiniChannel(appDataManager)
                        })

                        // The logo gets its click handler only after the channels arrive, so until
                        // then a tap does nothing new.
                        holder.viewBinding.logo.setOnClickListener {
                            val intent = Intent(context, MediaPlayerActivity::class.java)
                            // The player gets the group in reversed order, which is the same order
                            // the channel index below refers to.
                            intent.putExtra("channels", ArrayList(channels.reversed()))
                            // The second word of the channel name is its 1-based number in the reversed list
                            intent.putExtra("channel", channels.reversed()[schedules[position].channelsNameEn.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt() - 1])
                            intent.putExtra(MediaPlayerActivity.CONTENT_TYPE_EXTRA, MediaPlayerActivity.TYPE_HLS)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity.startActivity(intent)
                        }
                    }, {
                        log(it, javaClass, "getting channels for a schedule")
                    })
            )
        }

        // Each tap flips the details frame, GONE to VISIBLE or VISIBLE to GONE, independently for
        // each row.
        holder.viewBinding.textLinLay.setOnClickListener {
            if (holder.viewBinding.contentFrame.visibility == View.GONE) holder.viewBinding.contentFrame.visibility = View.VISIBLE
            else holder.viewBinding.contentFrame.visibility = View.GONE
        }

    }

    /**
     * The activity turns on stable ids, so schedule ids must be unique within the list.
     */
    override fun getItemId(position: Int): Long {
        return schedules[position].id.toLong()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposable.dispose()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Every position is its own view type, so a row's view is only ever reused for that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getLayoutId(): Int = R.layout.list_item_schedule
}
