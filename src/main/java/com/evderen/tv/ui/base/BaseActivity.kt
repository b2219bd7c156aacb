/*
 * Gives subclasses dependency injection, a view model and data binding. onCreate injects, builds
 * the view model through the injected factory after handing it the intent extras, and passes the
 * navigator on. It then inflates the subclass layout inside the shared activity_base layout, which
 * carries the toolbar. The content binding receives the lifecycle owner, the controller from
 * getController and the view model. Because setContentView reads viewModel, the view model has to
 * exist before setContentView runs.
 */
package com.evderen.tv.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.orhanobut.hawk.Hawk
import com.evderen.tv.BR
import com.evderen.tv.R
import com.evderen.tv.databinding.ActivityBaseBinding
import com.evderen.tv.di.ViewModelProviderFactory
import com.evderen.tv.player.MediaPlayerInteractionsListener
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseActivity<T : ViewDataBinding, N : BaseNavigator, V : BaseViewModel<N>> :
    AppCompatActivity(), Controller {

    lateinit var baseLayoutBinding: ActivityBaseBinding
    @set:Inject
    var factory: ViewModelProviderFactory? = null

    private var viewDataBinding: T? = null

    /**
     * Throws until setContentView has inflated a content layout.
     */
    protected val binding: T
        get() = viewDataBinding!!

    private lateinit var safeViewModel: V
    protected val viewModel: V
        get() = safeViewModel

    /**
     * Read from Hawk under "THEME" when the activity is constructed; changeTheme only updates this
     * field.
     */
    private var baseThemeID: String? = Hawk.get("THEME")
    private val compositeDisposable = CompositeDisposable()

    /**
     * Binding variable id of the view model in the content layout
     */
    private val bindingVariable: Int
        get() = BR.viewModel

    /**
     * @return layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int?

    /**
     * Override for custom view model class
     */
    abstract fun getViewModelClass(): Class<V>?

    /**
     * Override for custom navigator
     */
    abstract fun getNavigator(): N?

    protected fun changeTheme(themeID: String) {
        baseThemeID = themeID
        // An ID other than AUTO, LIGHT or DARK leaves the night mode unchanged, yet the activity
        // is still recreated below.
        when (themeID) {
            "AUTO" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                delegate.applyDayNight()
            }
            "LIGHT" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                delegate.applyDayNight()
            }
            "DARK" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                delegate.applyDayNight()
            }
        }
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Injection runs before super.onCreate, so factory is set when the view model is requested
        // just after.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (!::safeViewModel.isInitialized) {
            val vmClass = getViewModelClass()
            if (vmClass != null) {
                factory?.seedArguments(vmClass, intent.extras)
                // Without a view model class nothing is assigned here, and reading viewModel later
                // throws.
                safeViewModel = ViewModelProviders.of(this, factory).get(vmClass)
            }
        }
        val navigator = getNavigator()
        if (navigator != null) viewModel.setNavigator(navigator)
        // With no layout ID no content binding exists, and the binding calls below do nothing.
        getLayoutId()?.let { setContentView(it) }
        viewDataBinding?.lifecycleOwner = this
        viewDataBinding?.setVariable(BR.playerInteractionsListener, getController())
        viewDataBinding?.setVariable(bindingVariable, safeViewModel)
        viewDataBinding?.executePendingBindings()
    }

    override fun setContentView(layoutResID: Int) {
        baseLayoutBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_base, null, false)
        val contentContainer = baseLayoutBinding.frame
        baseLayoutBinding.viewModel = viewModel
        viewDataBinding =
            DataBindingUtil.inflate(layoutInflater, layoutResID, contentContainer, true)

        // The toolbar inside the base app bar becomes the action bar, shown with no title and with
        // an up arrow.
        setSupportActionBar(baseLayoutBinding.appBar.findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        super.setContentView(baseLayoutBinding.root)
    }

    override fun onDestroy() {
        // Disposing after clearing releases held subscriptions; anything added afterwards is
        // disposed immediately.
        compositeDisposable.clear()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun getController(): MediaPlayerInteractionsListener? = null

    private fun observeNetwork() {

    }
}
