package com.evderen.tv.ui.on_boarding

import android.content.Intent
import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.evderen.tv.R
import com.evderen.tv.ui.base.BaseActivity
import com.evderen.tv.ui.base.BaseNavigator
import com.evderen.tv.ui.base.BaseViewModel
import com.evderen.tv.ui.main.MainActivity

/**
 * Splash screen handling activity uses BaseActivity it in start move's to MainActivity in onCreate.
 *
 */

class SplashActivity : BaseActivity<ViewDataBinding, BaseNavigator, @JvmSuppressWildcards BaseViewModel<BaseNavigator>>() {
    /**
     * Override onCreate function to handle splash ends by start out activity with a fade transition.
     *
     * @param savedInstanceState pre restart saved parameter's.
     */


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this@SplashActivity,MainActivity::class.java))
        // Must come right after startActivity so the fade applies to this switch to MainActivity.
        overridePendingTransition(R.animator.fade_in,R.animator.fade_out)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()

    }

    /**
     * No layout, navigator or view model is given, since this activity finishes during onCreate.
     */
    override fun getLayoutId(): Int? {
        return null
    }

    override fun getNavigator(): BaseNavigator? {
        return null
    }

    override fun getViewModelClass(): Class<BaseViewModel<BaseNavigator>>? {
        return null
    }
}
