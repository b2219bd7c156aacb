/*
 * Declares the navigation callback that opens a web page URI.
 */
package com.evderen.tv.ui.main.tv

import android.net.Uri
import com.evderen.tv.ui.base.BaseNavigator

interface TVNavigator : BaseNavigator {
    fun gotoWebPage(uri: Uri)
}
