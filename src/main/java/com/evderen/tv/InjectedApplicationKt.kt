/*
 * Holds the OneSignal app id passed to OneSignal.setAppId at startup.
 */
package com.evderen.tv

const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
