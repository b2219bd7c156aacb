/*
 * Two stateless checks that read the current state on every call: the layout direction of the
 * given context's configuration, and whether Google Play services report success.
 */
package com.evderen.tv.utilities

import android.content.Context
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GeneralUtility {
    /**
     * True when the context's layout direction is right-to-left (e.g. Arabic).
     */
    fun isRTL(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * True when Google Play services are present and usable on this device.
     */
    fun checkGooglePlayServices(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
            ConnectionResult.SUCCESS
}
