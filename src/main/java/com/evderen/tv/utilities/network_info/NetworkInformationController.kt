/*
 * Gathers the addresses reported by five lookup endpoints, plus the OneSignal player id, and posts
 * them to a reporting endpoint only when they differ from the last reported set. checkNetworkInfo
 * reads the player id and enqueues five asynchronous GETs. Each callback stores its result in a
 * field and then calls the shared gate, so whichever request finishes last triggers the report. A
 * null field means its lookup has not finished, while a failed lookup stores an empty string so it
 * still counts as done. Once the report gets any HTTP response, the sent values are saved through
 * IPrefsManager as the baseline for the next comparison.
 */
package com.evderen.tv.utilities.network_info

import android.content.Context
import android.provider.Settings

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.onesignal.OneSignal
import com.evderen.tv.data.network.Agent

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class NetworkInformationController @Inject constructor(
    var ctx: Context,
    var client: OkHttpClient,
    var prefsManager: IPrefsManager
) {
    private val TAG = "checkNetworkInfo"

    /**
     * Lookup results: null until the matching callback runs, and an empty string when that lookup
     * failed.
     */
    private var cinemanaIP: String? = null
    private var shareIP: String? = null
    private var tvIP: String? = null
    private var googleRedirector: String? = null
    private var publicIP: String? = null
    private var playerId: String? = null

    /**
     * Preference keys for the values of the last report that got a response; areAllRequestsDone
     * compares against them and sendNetworkInfo's onResponse writes them.
     */
    private val LAST_CINEMANA_IP = "lastSentCinemanaIP"
    private val LAST_SHARE_IP = "lastSentShareIP"
    private val LAST_PUBLIC_IP = "lastSentPublicIP"
    private val LAST_TV_IP = "lastTVIP"
    private val LAST_REDIRECTOR_IP = "lastSentGoogleRedirector"
    private val LAST_PLAYER_ID = "lastPlayerID"

    /**
     * Each endpoint can be replaced by setting the named JVM system property; otherwise the
     * built-in default URL is used.
     */
    private var CINEMANA_URL = System.getProperty("evderen.netinfo.cinemana", "https://movies.isp.example/whatismyip")
    private val SHARE_URL = System.getProperty("evderen.netinfo.share", "https://share.isp.example/whatismyip")
    private val TV_URL = System.getProperty("evderen.netinfo.tv", "https://tv.isp.example/whatismyip")


    private val PUBLIC_IP_GETTER_URL = System.getProperty("evderen.netinfo.publicip", "https://isp.example/clip")
    private val GOOGLE_REDIRECTOR_URL = System.getProperty("evderen.netinfo.redirector", "https://redirector.googlevideo.com/report_mapping?di=no")

    private val NETWORK_INFO_API_URL = System.getProperty("evderen.netinfo.report", "https://movies.isp.example/api/info/userInfo")

    fun checkNetworkInfo() {

        try {
            // Read before any request is enqueued so the value is in place when callbacks compare
            // and send it; a missing device state leaves it null, which later reads treat as an
            // empty string.
            playerId = OneSignal.getDeviceState()?.userId

        } catch (e: Exception) {
            e.printStackTrace()
            playerId = ""
        }

        // The five lookups run concurrently and finish in any order; every callback re-checks the
        // gate, so only the one completing last can pass it.
        checkFromCinemana()
        checkFromShare()
        checkFromTV()
        checkPublicIP()
        checkFromGoogleRedirector()
    }

    private fun checkFromGoogleRedirector() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Storing an empty string instead of leaving null lets the gate count this lookup
                // as finished.
                googleRedirector = ""
                sendNetworkInfoIfAllRequestsAreDone()
            }

            override fun onResponse(call: Call, response: Response) {
                // The raw body text is stored unparsed and reported as ggc_info.
                googleRedirector = response.body?.string()
                sendNetworkInfoIfAllRequestsAreDone()
            }
        }

        val request = Request.Builder()
            .url(GOOGLE_REDIRECTOR_URL)
            .get()
            .build()

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)

    }

    private fun checkFromCinemana() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cinemanaIP = ""
                sendNetworkInfoIfAllRequestsAreDone()
            }

            override fun onResponse(call: Call, response: Response) {
                cinemanaIP = response.body?.string()
                sendNetworkInfoIfAllRequestsAreDone()
            }

        }

        val request = Request.Builder()
            .url(CINEMANA_URL)
            .get()
            .build()

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
    }

    private fun checkFromShare() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                shareIP = ""
                sendNetworkInfoIfAllRequestsAreDone()
            }

            override fun onResponse(call: Call, response: Response) {
                shareIP = response.body?.string()
                sendNetworkInfoIfAllRequestsAreDone()
            }

        }

        val request = Request.Builder()
            .url(SHARE_URL)
            .get()
            .build()

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)

    }

    private fun checkFromTV() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                tvIP = ""
                sendNetworkInfoIfAllRequestsAreDone()

            }

            override fun onResponse(call: Call, response: Response) {
                tvIP = response.body?.string()
                sendNetworkInfoIfAllRequestsAreDone()
            }

        }

        val request = Request.Builder()
            .url(TV_URL)
            .get()
            .build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)

    }

    private fun checkPublicIP() {
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                publicIP = ""
                sendNetworkInfoIfAllRequestsAreDone()
            }

            override fun onResponse(call: Call, response: Response) {
                val json = response.body?.string()
                try {
                    // The body is expected to be a JSON object whose ip member holds the address;
                    // anything else is recorded as empty, the same as a network failure.
                    val jObject = JSONObject(json)
                    publicIP = jObject.getString("ip")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    publicIP = ""
                    sendNetworkInfoIfAllRequestsAreDone()
                    return
                }

                sendNetworkInfoIfAllRequestsAreDone()
            }

        }

        val request = Request.Builder().url(PUBLIC_IP_GETTER_URL).get().build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)

    }

    private fun sendNetworkInfoIfAllRequestsAreDone() {
        if (!areAllRequestsDone())
            return

        sendNetworkInfo()

    }

    // True once every lookup has finished and at least one value differs from the last sent one
    private fun areAllRequestsDone(): Boolean {
        val lastSentCinemanaIP = prefsManager.getString(LAST_CINEMANA_IP)
        val lastSentShareIP = prefsManager.getString(LAST_SHARE_IP)
        val lastTVIP = prefsManager.getString(LAST_TV_IP)
        val lastSentPublicIP = prefsManager.getString(LAST_PUBLIC_IP)
        val lastSentGoogleRedirector = prefsManager.getString(LAST_REDIRECTOR_IP)
        val lastPlayerID = prefsManager.getString(LAST_PLAYER_ID)

        // Any null field means a lookup is still in flight, so nothing is sent yet.
        if (cinemanaIP == null || tvIP == null || shareIP == null || publicIP == null || googleRedirector == null) {
            return false
        }

        // Example: if all five results and the player id equal their stored values, this returns
        // false and no report goes out; a change in any one, such as a new public IP, resends the
        // full set. A null playerId is compared as an empty string, matching how it is stored.
        return cinemanaIP != lastSentCinemanaIP
                || shareIP != lastSentShareIP
                || tvIP != lastTVIP
                || publicIP != lastSentPublicIP
                || googleRedirector != lastSentGoogleRedirector
                || (playerId ?: "") != lastPlayerID
    }

    private fun sendNetworkInfo() {

        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // onResponse runs for any HTTP status, so the baseline is updated even on an error
                // status; a transport failure stores nothing, so a later check sends again. The !!
                // relies on the gate having seen these fields non-null before the send started.
                prefsManager.putString(LAST_CINEMANA_IP, cinemanaIP!!)
                prefsManager.putString(LAST_SHARE_IP, shareIP!!)
                prefsManager.putString(LAST_TV_IP, tvIP!!)
                prefsManager.putString(LAST_PUBLIC_IP, publicIP!!)
                prefsManager.putString(LAST_REDIRECTOR_IP, googleRedirector!!)
                prefsManager.putString(LAST_PLAYER_ID, playerId ?: "")
                response.close()
            }

        }

        val json = JSONObject()

        try {
            // Locale.ENGLISH keeps the digits Latin whatever the device locale; the time is
            // formatted in the device's default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val currentDate = Date()

            val reserved =
                if (cinemanaIP != "" && shareIP != "" && tvIP != "") {
                    if (cinemanaIP == shareIP && cinemanaIP == tvIP)
                        "0"
                    else "1"
                } else {
                    "2"
                }

            json.put("pbip", publicIP)
            json.put("prip", cinemanaIP)
            json.put("refrrer", "6")
            json.put("check_ip1", cinemanaIP)
            json.put("check_ip2", shareIP)
            json.put("check_ip3", tvIP)
            json.put("rsrv", reserved)
            json.put("ggc_info", googleRedirector)

            json.toString()

            // The form carries the whole JSON report as one string field, plus the client's local
            // timestamp.
            val fields: FormBody = FormBody.Builder()
                .add("info", json.toString())
                .add("clientDate", sdf.format(currentDate))
                .build()

            val request: Request = Request.Builder()
                .url(NETWORK_INFO_API_URL)
                .header("Device-ID", getDeviceId(ctx))
                .header("Player-ID", playerId ?: "")
                .header("User-Agent", Agent.getUserAgentString())
                .post(fields)
                .build()

            FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Suppress("HardwareIds")
    fun getDeviceId(context: Context): String {
        // Returns the ANDROID_ID secure setting; the suppression silences lint's warning about
        // reading hardware identifiers.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
