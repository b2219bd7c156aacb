/*
 * Base view model that runs Rx Single requests on the io scheduler and delivers them on the main
 * thread, keeping every subscription in one CompositeDisposable that onCleared disposes. Results
 * reach the UI through a LiveData of BaseModel or through callbacks, and the navigator is held
 * weakly.
 */
package com.evderen.tv.ui.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evderen.tv.data.models.BaseModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

abstract class BaseViewModel<out N : BaseNavigator> : ViewModel() {
    private var refNavigator: WeakReference<@UnsafeVariance N>? = null
    val compositeDisposable = CompositeDisposable()
    val isLoading = ObservableBoolean(false)

    val viewStatus = MutableLiveData<BaseModel.Status>()

    /**
     * Throws NullPointerException if setNavigator was never called or the navigator was garbage
     * collected.
     */
    val navigator: N
        get() = refNavigator?.get()!!

    private fun disposeOnExit(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    protected fun <T : Any> dispose(
        request: Single<BaseModel<T>>,
        consumerObject: MutableLiveData<BaseModel<T>>
    ) {
        // Observers see loading first; a failure is posted as an error with null payload, so the
        // Throwable is lost.
        consumerObject.postValue(BaseModel.loading(null))
        disposeOnExit(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    consumerObject.postValue(it)
                }, {
                    consumerObject.postValue(BaseModel.error<T>(null))
                })
        )
    }

    protected fun <T : Any> dispose(
        request: Single<BaseModel<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Responses with null data are filtered out, so neither callback runs for them.
        disposeOnExit(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.data != null }
                .subscribe({ onSuccess(it.data!!) }, { onError(it) })
        )
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun setNavigator(navigator: @UnsafeVariance N) {
        this.refNavigator = WeakReference(navigator)
    }
}
