package com.garmin.welnonix.app.presentationlayer

import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.settings10.UserDialogsHelper
import welnonix.viewmodel.SettingsViewModelFactory
import app.welnonix.init.WelnoNixInitializer
import app.accessibility.RtsLogger
import com.garmin.welnonix.app.baseviews.views.StyledTextView

  /**
   * Hosts SettingsDeviceFragment and passes the composition id and parent id through its result
   * chain.
   */
  internal class SettingsDeviceActivity: SettingsBaseActivity() {

    companion object  {
        private  val DEFAULT_RESULT_CODE = 0
    }

    override val logger = RtsLogger("SettingsDeviceActivity")

    private val dataModel = SettingsDataModel()

    /**
     * A missing key reads as 0 from getInt; -1 applies only when the intent has no extras at all.
     */
    private val parentCompositionId by lazy { intent.extras?.getInt("PARENT_COMPOSITION_ID_KEY") ?: -1 }
    private val compositionId by lazy { intent.extras?.getInt("RealTimeSettingInitializer_Composition_Id") ?: -1 }
    private val isCompositionBaked by lazy { intent.extras?.getBoolean("IS_COMPOSITION_BAKED_TO_APP") ?: false }

    /** The composition this screen shows; a screen started from here gets it as its parent. */
    internal val currentCompositionId: Int
        get() = compositionId

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_10)
        logger.logDebug("onCreate: ")

        setupToolbar(getString(R.string.res_settings_device_title))
        startFragment()
    }

    private fun startFragment() {
        // Without extras there is no composition to show, so an error dialog whose button finishes
        // the activity is shown instead.
        if(intent.extras != null){
            // Built with this activity as owner, before the fragment is committed.
            ViewModelProvider(this, SettingsViewModelFactory(dataModel)).get(SettingsViewModel::class.java)
            logger.logDebug("startFragment: ")
            val id = compositionId
            val baked = isCompositionBaked
            val fragment: Fragment = SettingsDeviceFragment()
            // The fragment receives the same dataModel instance that was handed to the factory,
            // plus the id and baked flag read from the intent.
            fragment.arguments = Bundle().apply {
                putParcelable("SETTINGS_DATA_MODEL_BUNDLE", dataModel)
                putInt("RealTimeSettingInitializer_Composition_Id", id)
                putBoolean("IS_COMPOSITION_BAKED_TO_APP", baked)
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }else{
            UserDialogsHelper.showErrorExtraDialog(
                this,
                getString(R.string.settings_unavailable_title_p12),
                getString(R.string.settings_unavailable_message_p12),
                Pair(getString(R.string.settings_ok), { finish() })
            ).show()
        }
    }

    /**
     * The toolbar's start slot (toolbar_status). SettingsDeviceFragment puts the composition's
     * LEFT menu item here: its title, its generated id and its click listener.
     */
    val leftMenuButton: StyledTextView
        get() = findViewById(R.id.toolbar_status)

    /**
     * Shows or hides the left menu item. While it shows, it takes the up arrow's place and the
     * title is centred; with no items on the right the title may extend to the end.
     */
    fun showLeftMenuItem(show: Boolean, hasMenuItems: Boolean) {
        setToolbarLayout(show, !hasMenuItems)
    }

    /** Sets the toolbar title, which setupToolbar first filled with the default title. */
    fun setHeaderMessage(message: String) {
        val titleView = findViewById<StyledTextView>(R.id.toolbar_title)
        titleView.text = message
        titleView.contentDescription = getString(R.string.title_content_description_a11y, message)
    }

    /**
     * Returns our parent id so the caller can tell which level of the chain finished.
     */
    fun finishWithParentResult() {
        logger.logDebug("finishReinstantiation")
        with(Intent()) {
            this.putExtra("PARENT_COMPOSITION_ID_KEY", parentCompositionId)
            setResult(DEFAULT_RESULT_CODE, this)
        }
        finish()
    }

    /**
     * Before the settings start again, the loads still running for [fragment]'s composition are
     * cancelled, so they cannot fill the old screen.
     */
    fun onSettingsRestart(fragment: SettingsDeviceFragment) {
        logger.logDebug("onSettingsRestart: composition ${fragment.compositionId}")
        fragment.settingsDataModel.cancelCompositionJob()
        fragment.settingsDataModel.disposeValueSingle()
    }

    override fun onDestroy() {
        // Released before super so every final exit frees the id this screen holds; a configuration
        // change keeps it for the recreated screen.
        if (!isChangingConfigurations) {
            WelnoNixInitializer.instance.api.releaseCompositionId(compositionId)
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(data != null) {
            val dataParentCompositionId = data.getIntExtra("PARENT_COMPOSITION_ID_KEY", -1)
            // Only a result carrying our own parent id is forwarded upward; this activity then
            // closes too, passing the result up one level.
            if (dataParentCompositionId == parentCompositionId) {
                setResult(resultCode, data)
                finish()
            }
        }
    }

    @Suppress("AndroidUnusedBackKeyHandling")
    override fun onBackPressed() {
        logger.logDebug("onBackPressed: ")
        // With nothing on the back stack the activity closes directly; otherwise the top fragment
        // is popped.
        if(supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
