/*
 * Base for data-bound fragments. onCreateView inflates the subclass layout, then onActivityCreated
 * injects dependencies, gets a view model of the class the subclass names, attaches the navigator
 * and binds the model to the layout. The model is shared with the host activity when both name the
 * same class, and is scoped to this fragment otherwise.
 */
package com.evderen.tv.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.evderen.tv.BR
import com.evderen.tv.di.ViewModelProviderFactory
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseFragment<T : ViewDataBinding, out N : BaseNavigator, V : BaseViewModel<N>>
    : Fragment() {

    @set:Inject
    var factory: ViewModelProviderFactory? = null

    private lateinit var viewDataBinding: T
    private lateinit var safeViewModel: V
    private lateinit var safeActivityViewModel: V
    private val compositeDisposable = CompositeDisposable()

    protected val binding: T
        get() = viewDataBinding

    /**
     * Set only when the host activity names a different class; reading it earlier, or after the
     * shared branch ran, throws UninitializedPropertyAccessException.
     */
    protected val viewModel: V
        get() = safeViewModel

    protected val activityViewModel: V
        get() = safeActivityViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before onActivityCreated sets its variable.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
        return viewDataBinding.root
    }

    /**
     * Data binding variable id the view model is bound to
     */
    private val bindingVariable: Int
        get() = BR.viewModel

    /**
     * @return layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<V>

    abstract fun getNavigator(): N

    @Suppress("UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Inject Dagger
        AndroidSupportInjection.inject(this)
        // Injection runs first so factory is filled before any view model is requested; if factory
        // stays null, seedArguments is skipped.
        super.onActivityCreated(savedInstanceState)
        val viewModelClassCheck = getViewModelClass()
        // A host that is not a BaseActivity gives null here, so the fragment-scoped branch runs.
        if (viewModelClassCheck == (requireActivity() as? BaseActivity<*, *, *>)?.getViewModelClass()) {
            //This will use same viewModel instance from parent Activity
            if (!::safeActivityViewModel.isInitialized) {
                factory?.seedArguments(viewModelClassCheck, activity?.intent?.extras)
                safeActivityViewModel =
                    ViewModelProviders.of(requireActivity(), factory).get(viewModelClassCheck)
            }
            // Reattached on every call because the view model keeps the navigator only through a
            // weak reference.
            safeActivityViewModel.setNavigator(getNavigator())
            viewDataBinding.setVariable(bindingVariable, safeActivityViewModel)
        } else {
            //This will use separate viewModel instance
            if (!::safeViewModel.isInitialized) {
                factory?.seedArguments(viewModelClassCheck, activity?.intent?.extras)
                safeViewModel = ViewModelProviders.of(this, factory).get(viewModelClassCheck)
            }
            safeViewModel.setNavigator(getNavigator())
            viewDataBinding.setVariable(bindingVariable, safeViewModel)
        }
        // The lifecycle owner lets bound LiveData update the views, and executePendingBindings
        // applies the new variable at once.
        viewDataBinding.lifecycleOwner = this
        viewDataBinding.executePendingBindings()
    }
}
