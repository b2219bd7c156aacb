/*
 * Drives ScheduleActivity against the local API servers and inspects it through its data bindings.
 * The screen's binding is found from the schedule_fragment view, and the list, empty text and
 * refresh layout are read from it. Each test first waits with ScreensTestSupport.idleUntil until
 * API data reaches the adapter. One test then checks the first row and the player its logo opens;
 * the other pushes an empty schedule through the view model and checks the empty text.
 */
package com.evderen.tv.screens

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ActivityScheduleBinding
import com.evderen.tv.databinding.ListItemScheduleBinding
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.ui.schedule.ScheduleActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScheduleScreenTest {

    @Test
    fun programsFromTheApiShowAndALogoOpensItsChannel() {
        val activity = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        // findBinding looks at the given view and its ancestors for a binding, so the screen's
        // layout binding is found from the fragment container view.
        val binding = DataBindingUtil.findBinding<ActivityScheduleBinding>(activity.findViewById<View>(R.id.schedule_fragment)!!)!!
        val list = binding.recyclerChannelsList
        // Both counts are required: the adapter can hold items before the RecyclerView has laid
        // out any child view, and the row lookup below needs a laid-out view holder.
        ScreensTestSupport.idleUntil { list.adapter!!.itemCount > 0 && list.childCount > 0 }
        assertEquals(View.GONE, binding.emptyText.visibility)
        assertEquals(false, binding.scheduleRefresh.isRefreshing)

        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // this relies on the wait above.
        val row = DataBindingUtil.getBinding<ListItemScheduleBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!
        assertEquals("League match", row.programName.text.toString())
        assertEquals("18:00", row.programTime.text.toString())
        assertEquals("Sport 2", row.programChannel.text.toString())

        // The logo opens the player once the row's group has loaded.
        ScreensTestSupport.idleUntil { row.logo.hasOnClickListeners() }
        // Clicking before the listener was set would start nothing, which is why the test waits
        // for hasOnClickListeners first.
        row.logo.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, play.component!!.className)
        assertEquals("102", (play.getSerializableExtra("channel") as MiniChannel).id)
        // Order is checked here, so the channels extra must follow the group's order 101, 102,
        // 103.
        assertEquals(listOf("101", "102", "103"),
            (play.getSerializableExtra("channels") as ArrayList<*>).map { (it as MiniChannel).id })
    }

    @Test
    fun theEmptyTextShowsWhenThereAreNoPrograms() {
        val activity = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        val binding = DataBindingUtil.findBinding<ActivityScheduleBinding>(activity.findViewById<View>(R.id.schedule_fragment)!!)!!
        // Waiting for a full list first makes the empty value below a real change that the adapter
        // must react to.
        ScreensTestSupport.idleUntil { binding.recyclerChannelsList.adapter!!.itemCount > 0 }

        // Writing the view model's LiveData directly bypasses the API, so the empty state does not
        // depend on any server response.
        binding.viewModel!!.schedule.value = emptyList()
        ScreensTestSupport.idleUntil { binding.recyclerChannelsList.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, binding.emptyText.visibility)
        // The empty view is cast to TextView to read its text, and its text must match the string
        // resource.
        assertEquals(activity.getString(R.string.txt_no_schedule), (binding.emptyText as TextView).text.toString())
    }

    companion object {
        @BeforeClass @JvmStatic fun startApi() = ScreensTestSupport.startApi()
        @AfterClass @JvmStatic fun stopApi() = ScreensTestSupport.stopApi()
    }
}
