package com.evderen.tools.networkanalyzer

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.evderen.tools.networkanalyzer.analyer.Constants
import com.evderen.tools.networkanalyzer.analyer.NetworkAnalysisWorker
import com.evderen.tools.networkanalyzer.data.AnalysisConfigRepository
import com.evderen.tools.networkanalyzer.data.AnalysisConfigRepositoryBuilder
import com.evderen.tools.networkanalyzer.data.model.AppType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.guava.await

class NetworkAnalysisScheduler constructor(
    private val context: Context,
    private val packageManager: PackageManager,
    private val workManager: WorkManager,
    private val analysisConfigRepository: AnalysisConfigRepository,
    private val clientConfiguration: ClientConfiguration,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    // work constrains if not satisfied work worker will pause until satisfied
    private val workConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.UNMETERED)
        .setRequiresBatteryNotLow(true)
        .build()

    // set the the appId for this app
    fun setAppIdAsync(appType: AppType, customAppId: String = "") {
        // Fire-and-forget: the caller cannot wait for this, and an exception is not returned to
        // it.
        CoroutineScope(dispatcher).launch {
            setAppId(appType, customAppId)
        }
    }

    suspend fun setAppId(appType: AppType, customAppId: String) {
        val appTypeId = appType.getAppTypeId(customAppId)
        analysisConfigRepository.setAppId(appTypeId)
    }

    /**
     * Schedule (enqueue) repeating work using [NetworkAnalysisWorker]
     */
    fun scheduleAnalysisAsync(){
        CoroutineScope(dispatcher).launch {
            scheduleAnalysis()
        }
    }

    /**
     * Schedule (enqueue) repeating work using [NetworkAnalysisWorker]
     * Call is suspending call scheduleAnalysisAsync if you want non suspend method
     */
    suspend fun scheduleAnalysis() {
        if (!shouldSchedule()) {
            return
        }
        // Suspends until WorkManager reports the enqueue result. A failed operation throws here.
        startWorker(createWorkRequest()).result.await()
    }

    /**
     * Scheduling for worker will be denied if another app can start analysis
     * app can start analysis if it is installed on device and contains metadata of
     * "networkAnalyzerEnabled" equal to "true"
     */
    private fun shouldSchedule(): Boolean {
        // If any other installed app declares the flag, nothing is scheduled. Work already
        // enqueued by this app is not cancelled here.
        return packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            .none { applicationInfo ->
                this.isAnotherAppCanRunAnalysis(applicationInfo)
            }
    }

    private fun isAnotherAppCanRunAnalysis(applicationInfo: ApplicationInfo): Boolean {
        // Only a Boolean true in the metadata counts, and a missing bundle reads as false. This
        // app's own package is excluded so its own flag never blocks it.
        return applicationInfo.metaData?.get(Constants.NETWORK_ANALYZER_META_DATA_KEY) == true &&
                context.packageName != applicationInfo.packageName
    }

    /**
     * Create [PeriodicWorkRequest] object represent the work that will be performed by worker
     * Worker: [NetworkAnalysisWorker]
     */
    private fun createWorkRequest(): PeriodicWorkRequest {
        // Period, flex and initial delay all share one unit. WorkManager clamps a period or flex
        // below its minimums.
        return PeriodicWorkRequest.Builder(NetworkAnalysisWorker::class.java,
            clientConfiguration.periodDuration, clientConfiguration.unit,
            clientConfiguration.flexDuration, clientConfiguration.unit)
            .setInitialDelay(clientConfiguration.initialDuration, clientConfiguration.unit)
            .setConstraints(workConstraints).addTag(
                Constants.NETWORK_ANALYSIS_WORK_TAG).build()
    }

    private fun startWorker(periodicWorkRequest: PeriodicWorkRequest): Operation {
        // UPDATE keeps periodic work already enqueued under this unique name, with its schedule, and
        // takes the new request's settings. The cancel methods must use the same name to reach it.
        return workManager.enqueueUniquePeriodicWork(
            Constants.NETWORK_ANALYSIS_WORK_TAG, ExistingPeriodicWorkPolicy.UPDATE,
            periodicWorkRequest)
    }


    /**
     * Cancels all network analysis work
     * Call is suspending call cancelAllAnalysisWorkAsync if you want non-suspend method
     */
    suspend fun cancelAllAnalysisWork() {
        cancelWork(Constants.NETWORK_ANALYSIS_WORK_TAG)
    }

    fun cancelAllAnalysisWorkAsync() {
        CoroutineScope(dispatcher).launch {
            workManager.cancelUniqueWork(Constants.NETWORK_ANALYSIS_WORK_TAG).result.await()
        }
    }

    /**
     * The argument is looked up as a unique work name, not as a tag added with addTag.
     */
    suspend fun cancelWork(tag: String) {
        workManager.cancelUniqueWork(tag).result.await()
    }

    fun cancelWorkAsync(tag: String) {
        CoroutineScope(dispatcher).launch {
            workManager.cancelUniqueWork(tag).result.await()
        }
    }

    companion object
    {
        internal var clientConfiguration = ClientConfiguration()
        fun createInstance(context: Context, clientConfiguration: ClientConfiguration) : NetworkAnalysisScheduler {
            // This overwrites the shared companion value on every call. The returned instance
            // keeps its own reference to the same configuration.
            Companion.clientConfiguration = clientConfiguration

            return NetworkAnalysisScheduler(
                context,
                context.packageManager,
                WorkManager.getInstance(context),
                AnalysisConfigRepositoryBuilder(context)
                    .setUrl(clientConfiguration.url)
                    .setOverrideApi(clientConfiguration.canOverrideApi())
                    .build(),
                clientConfiguration
            )
        }
    }
}
