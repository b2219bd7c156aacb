/*
 * Shows the schedule as a vertical staggered grid whose column count comes from the screen width.
 * Pull-to-refresh asks the view model to reload the schedule. Every list the view model emits
 * replaces the adapter's list and redraws all rows. The activity also serves as its own navigator
 * and as the adapter's host activity.
 */
package com.evderen.tv.ui.schedule

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.evderen.tv.R
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.schedule.ScheduleViewModel
import com.evderen.tv.databinding.ActivityScheduleBinding
import com.evderen.tv.ui.base.BaseActivity

import javax.inject.Inject

import jp.wasabeef.recyclerview.animators.LandingAnimator

class ScheduleActivity : BaseActivity<ActivityScheduleBinding, ScheduleActivityNavigator, ScheduleViewModel>(), ScheduleActivityNavigator, ScheduleItemInteractionListener{

    /**
     * Both injected fields are read in onCreate, so they must be set before it runs.
     */
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var appDataManager: AppDataManager

    override fun getLayoutId(): Int = R.layout.activity_schedule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutManger = StaggeredGridLayoutManager((calculateNumberOfColumns(this)), StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }

        val adapter = RecyclerAdapterSchedule(appContext, listOf(), appDataManager, this).apply { setHasStableIds(true) }
        binding.recyclerChannelsList.apply {
            this.adapter = adapter
            this.itemAnimator = LandingAnimator()
            // Column count example: a width of 1080 px at density 3 is 360 dp, and 360 / 240 =
            // 1.5, which truncates to 1 column.
            layoutManager = StaggeredGridLayoutManager((calculateNumberOfColumns(this@ScheduleActivity)), StaggeredGridLayoutManager.VERTICAL)
            setHasFixedSize(true)
        }
        // The refresh only triggers a reload, and the new rows arrive through the observer below.
        binding.scheduleRefresh.setOnRefreshListener {
            viewModel.updateSchedule()
        }
        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel.schedule.observe(this) {
            adapter.schedules = it
            adapter.notifyDataSetChanged()
        }
    }

    private fun calculateNumberOfColumns(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val widthDivider = 240
        val width = displayMetrics.widthPixels
        // The width in dp is divided by 240 dp per column, and toInt truncates the result, so a
        // screen narrower than 240 dp gives 0.
        val desiredWidth = width / displayMetrics.density / widthDivider
        return desiredWidth.toInt()
    }

    /**
     * Only the home item finishes the activity, yet every item reports that it was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    override fun getNavigator(): ScheduleActivityNavigator {
        return this
    }

    override fun getViewModelClass(): Class<ScheduleViewModel> {
        return ScheduleViewModel::class.java
    }

}
