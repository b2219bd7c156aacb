/*
 * Supplies the user config for an app ID and stores the app ID in a preferences DataStore. With
 * the override flag set, getUserConfig returns a fixed test config. Otherwise it serves the config
 * from an in-memory map, and on a miss it fetches from the service and fills the map.
 */
package com.evderen.tools.networkanalyzer.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.evderen.tools.networkanalyzer.analyer.Constants
import com.evderen.tools.networkanalyzer.data.model.UserConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AnalysisConfigRepository(
    private val analysisService: AnalysisService,
    private val analysisConfigDataStore: DataStore<Preferences>,
    private val shouldOverrideApi: Boolean
) {
    /**
     * The cache is keyed by app ID, and the shown code never removes entries, so a config fetched
     * once is reused for this instance's lifetime.
     */
    private var cachedUserConfigs: MutableMap<String, UserConfig> = mutableMapOf()
    private val appIdKey = stringPreferencesKey(Constants.APP_ID_PREFS_KEY)

     suspend fun getUserConfig(appID: String): UserConfig {
        if (shouldOverrideApi) {
            return UserConfig(
                true,
                Constants.TEST_OVERRIDE_USER
            )
        }
        return cachedUserConfigs[appID] ?: getAndCacheUserConfig(appID)
    }

    private suspend fun getAndCacheUserConfig(appId: String): UserConfig {
        val response = analysisService.getAnalysisConfig(appId)
        val networkResponse = response.body()
        // A failed status, a null body, or a null or empty list throws with the HTTP message and
        // error body joined by a newline. Nothing is cached in that case, and on success only the
        // first config is kept.
        if (
            !response.isSuccessful ||
            networkResponse == null ||
            networkResponse.userConfigs.isNullOrEmpty()
        ) throw Exception("${response.message()}\n${response.errorBody()?.string()}")
        cachedUserConfigs[appId] = networkResponse.userConfigs.first()
        return networkResponse.userConfigs.first()
    }

    suspend fun getAppId(): String {
        // Reads only the first preferences snapshot, so a missing key throws
        // IllegalArgumentException rather than waiting or returning null.
        return analysisConfigDataStore.data
            .map { it[appIdKey]
                ?: throw IllegalArgumentException(Constants.APP_ID_NOT_SET_ERROR_MSG)
            }
            .first()
    }

    suspend fun setAppId(appId: String) {
        analysisConfigDataStore.edit {
            it[appIdKey] = appId
        }
    }
}
