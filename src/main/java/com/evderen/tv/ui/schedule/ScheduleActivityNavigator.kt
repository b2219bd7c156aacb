/*
 * Marks the schedule screen's navigator, which ScheduleActivity implements itself.
 */
package com.evderen.tv.ui.schedule

import com.evderen.tv.ui.base.BaseNavigator

interface ScheduleActivityNavigator: BaseNavigator
