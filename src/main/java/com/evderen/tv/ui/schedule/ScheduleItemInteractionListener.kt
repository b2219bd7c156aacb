/*
 * Types interaction callbacks to Schedule items, and ScheduleActivity implements it.
 */
package com.evderen.tv.ui.schedule

import com.evderen.tv.data.models.Schedule
import com.evderen.tv.ui.base.BaseDataItemInteractionListener

interface ScheduleItemInteractionListener : BaseDataItemInteractionListener<Schedule>
