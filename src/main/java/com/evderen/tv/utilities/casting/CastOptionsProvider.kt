/*
 * Supplies the Cast framework's options: the default media receiver application and no extra
 * session providers.
 */
package com.evderen.tv.utilities.casting

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

open class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context?): CastOptions {
        return CastOptions.Builder()
                .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .build()
    }

    override fun getAdditionalSessionProviders(context: Context?): List<SessionProvider>? {
        // Returning null adds no session providers beyond the Cast framework's own Cast sessions.
        return null
    }
}
