/*
 * Hosts a wizard whose steps are fragments shown in the wizard_fragment_layout container. onCreate
 * builds a WizardViewModel from the intent's WizardConfiguration and the saved bundle.
 * onSaveInstanceState stores the state, categories and current index so the view model can rebuild
 * them. Up and system back both go to navigateBack on the current WizardFragment. finish returns
 * the wizard state's result intent.
 */
package com.garmin.android.apps.dive.ui.wizard

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.clicks.ObserverRouter
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import app.auth4.LiveDataObserver
import app.wizard.WizardViewModelFactory

/**
 * Shows the wizard UI configured through [WizardConfiguration].
 */
open class WizardActivity : BaseActivity() {

    /**
     * Set in onCreate; finish and onSaveInstanceState depend on it being initialized.
     */
    lateinit var mViewModel: WizardViewModel
    private val containerId = R.id.wizard_fragment_layout

    /** The [WizardConfiguration] to build the wizard (categories, steps, etc). */
    val configuration = lazy {
        // Lazy, so the extra is read on first access in onCreate; a missing extra throws
        // IllegalStateException.
        intent.getParcelableExtra<WizardConfiguration>("WizardActivityconfiguration")
            ?: error("Activity must have a configuration")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = configuration.value.let { config ->
            WizardViewModelFactory(savedInstanceState, config as WizardConfiguration)
        }
        // ViewModelProvider returns an existing instance after a configuration change, so the
        // factory is used only when none exists.
        mViewModel = ViewModelProvider(this, factory).get(WizardViewModel::class.java)

        setContentView(R.layout.activity_wizard)
    }

    /**
     * Open so a subclass can host steps in another container; the up and back handlers look
     * fragments up by this id.
     */
    open fun getContainerId(): Int {
        return containerId
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        LiveDataObserver.observeFresh(mViewModel.stepLiveData, this, ObserverRouter(this, 24))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(WizardViewModel.STATE_KEY, mViewModel.wizardState)
        // The index is saved rather than the category, so on restore the current category is
        // picked from the restored list.
        outState.putInt(
            WizardViewModel.CATEGORY_INDEX_KEY,
            mViewModel.categories.indexOf(mViewModel.currentCategory)
        )
        outState.putParcelableArrayList(
            WizardViewModel.CATEGORIES_KEY,
            ArrayList<WizardCategory>(mViewModel.categories)
        )

        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // When the container holds no WizardFragment, nothing happens, but the item still
            // counts as handled.
            android.R.id.home -> {
                (supportFragmentManager.findFragmentById(getContainerId()) as? WizardFragment)
                    ?.navigateBack()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    override fun finish() {
        // RESULT_OK is sent however the wizard ended; only the intent's contents differ.
        setResult(RESULT_OK, mViewModel.wizardState.resultIntent)
        super.finish()
    }

    /**
     * super is not called, so back never closes the activity directly; the fragment's navigateBack
     * decides.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(getContainerId()) as? WizardFragment)
            ?.navigateBack()
    }
}
