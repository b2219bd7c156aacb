package com.evderen.tv.data.settings

import com.evderen.tv.ui.base.BaseNavigator
import com.evderen.tv.ui.base.BaseViewModel

/**
 * The settings screen keeps its state in Hawk, so its view model holds nothing.
 */
class SettingsViewModel : BaseViewModel<BaseNavigator>()
