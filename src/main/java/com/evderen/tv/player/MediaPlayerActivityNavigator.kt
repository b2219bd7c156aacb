/*
 * Navigation callbacks of the player screen; adds nothing to BaseNavigator.
 */
package com.evderen.tv.player

import com.evderen.tv.ui.base.BaseNavigator

interface MediaPlayerActivityNavigator : BaseNavigator {
}
