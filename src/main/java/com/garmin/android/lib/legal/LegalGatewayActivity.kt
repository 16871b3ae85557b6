/*
 * Shows one legal document, chosen by intent extras, inside a LegalDocumentFragment, with a locale
 * row above it. The start method builds the intent, and onCreate checks for extras "a" and "b",
 * reads the rest, and picks the locale. onCreate then sets up the action bar and views and calls
 * showLegalDocument, which swaps the document fragment into the container and records its tag in
 * mDoc. Back and up compare mDoc with that tag to either finish with RESULT_OK or show the
 * document again. onStart and onStop create and release a network monitor and its coroutine as a
 * pair.
 */
package com.garmin.android.lib.legal

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.webkit.WebViewCompat
import app.clicks.DispatchingClickListener
import app.legal.DialogFinishClickListener
import app.legal.LegalGatewayCoroutine
import app.legal.LegalLocaleCallback
import app.legal.LocaleTag
import app.legal.LogTagProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.remoteconfig.getLegalDocumentName
import app.remoteconfig.parseLegalDocument
import app.monitor.NetworkConnectivityMonitor
import org.slf4j.Logger
import java.util.Locale

open class LegalGatewayActivity : AppCompatActivity(), LegalLocaleCallback {

    /**
     * Built lazily, on first use.
     */
    val logger: Logger by lazy { LogTagProvider() as Logger }

    /**
     * Assigned in onCreate before showLegalDocument runs, which makes it visible; calling
     * showLegalDocument earlier would throw on this lateinit.
     */
    internal lateinit var legalLocaleContainer: View
    private lateinit var legalLocaleSummaryView: TextView
    @JvmField
    internal var legalLocaleButton: View? = null

    /**
     * The integer parseLegalDocument returns for extra "a"; getLegalDocumentName turns it back
     * into a name for the fragment arguments.
     */
    private var documentEnum = 0
    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var localeEnum: LocaleTag
    private var isChinaServerEnvironment = false
    private var customCSS: String? = null
    private var title: CharSequence = ""
    private var launchLinksExternally = false

    /** The tag of the fragment shown in the container; DispatchingClickListener sets it too. */
    internal var mDoc: String? = null

    /**
     * Non-null only between onStart and onStop.
     */
    internal var networkConnectivityMonitor: NetworkConnectivityMonitor? = null
    private var networkMonitorJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both missing-extra cases finish with RESULT_OK, the same code as a normal close, and
        // return before any view or the lateinit locale is set up.
        if (!intent.hasExtra("a")) {
            logger.error("Document missing. You should be calling static 'LegalGatewayActivity.startForResult(...)'. See KDoc.")
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        if (!intent.hasExtra("b")) {
            logger.error("'isChinaServerEnvironment' missing. You should be calling static 'LegalGatewayActivity.startForResult(...)'. See KDoc.")
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        // Extra "c" is optional and start never puts it, so it is null for that path. The `!!` on
        // "e" throws if the title extra is absent.
        customCSS = intent.getStringExtra("c")
        title = intent.getCharSequenceExtra("e")!!
        launchLinksExternally = intent.getBooleanExtra("d", false)

        // "a" was checked above, so the empty default only applies if the stored value itself is
        // null.
        documentEnum = parseLegalDocument(intent.getStringExtra("a") ?: "")
        isChinaServerEnvironment = intent.getBooleanExtra("b", false)

        // A saved choice wins over the device locale. valueOf throws if the saved name is not a
        // LocaleTag constant.
        localeEnum = PreferenceManager.getDefaultSharedPreferences(this).let {
            if (it.contains("legal.lib.locale.enum.name")) { // restore previously selected locale, if any
                it.getString("legal.lib.locale.enum.name", LocaleTag.findCountryByLocale(Locale.getDefault()).name)!!
                    .let { enumName -> LocaleTag.valueOf(enumName) }
            } else { // default to best choice
                LocaleTag.findCountryByLocale(Locale.getDefault())
            }
        }

        // Must come before every findViewById below.
        setContentView(R.layout.app_legal_gateway_activity)
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.legal_background))
        val actionBar = supportActionBar
        // setSupportActionBar throws when the window already has an action bar, so the toolbar is
        // installed only when none exists.
        if (actionBar == null) {
            setSupportActionBar(findViewById<Toolbar>(R.id.title_layout))
            supportActionBar?.apply {
                setTitle(this@LegalGatewayActivity.title)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_sm_back)
            }
        } else {
            actionBar.apply {
                // setDisplayOptions replaces all display flags, leaving only title and home-as-up
                // on.
                setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_HOME_AS_UP)
                setTitle(this@LegalGatewayActivity.title)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_sm_back)
            }
        }

        legalLocaleButton = findViewById(R.id.legal_locale_button)
        legalLocaleContainer = findViewById<View>(R.id.legal_locale_container).apply {
            setOnClickListener(DispatchingClickListener(this@LegalGatewayActivity, 24))
        }
        legalLocaleSummaryView = findViewById<TextView>(R.id.legal_locale_summary_view)

        showLegalDocument()
    }

    /**
     * Null or the document tag means the document is on screen, so the activity closes. Any other
     * tag means another fragment fills the container, so back rebuilds the document instead. super
     * is not called, so the fragment back stack is not used.
     */
    override fun onBackPressed() {
        mDoc.let {
            if (it == null || it == LegalDocumentFragment::class.simpleName) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showLegalDocument()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A new monitor and job are made on every start; onStop closes and clears both, so at most
        // one pair is live. The scope is not tied to the lifecycle, so only the cancel in onStop
        // stops the coroutine.
        networkConnectivityMonitor = NetworkConnectivityMonitor(this, true)
        networkMonitorJob = CoroutineScope(Dispatchers.IO + CoroutineName("LegalGatewayActivity.NetworkConnectivityMonitor")).launch {
            // LegalGatewayCoroutine sets the locale button's visibility from the monitor's state
            LegalGatewayCoroutine(this@LegalGatewayActivity).start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Each cleanup has its own try, so a failing close still lets the job be cancelled. The
        // finally blocks clear both fields either way.
        try {
            networkConnectivityMonitor?.close()
        } catch (e: Exception) {
            logger.error("onStop: calling close on 'networkConnectivityMonitor'", e)
        }
        finally { networkConnectivityMonitor = null }
        try { networkMonitorJob?.cancel() } catch (e: Exception) {
            logger.error("onStop: calling cancel on 'networkMonitorJob'", e)
        }
        finally { networkMonitorJob = null }
    }

    /**
     * The up arrow takes the same path as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun showLegalDocument() {
        // webview capable? (i.e., has a webview installed)
        if (WebViewCompat.getCurrentWebViewPackage(this) != null) {
            legalLocaleContainer.visibility = View.VISIBLE
            legalLocaleSummaryView.text = localeEnum.languageName

            // The tag given here is the same string stored in mDoc and compared in onBackPressed.
            // commitAllowingStateLoss does not throw after state is saved, but the change can be
            // lost if the activity is restored.
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.legal_container, LegalDocumentFragment().apply {
                    // The five keys must match those LegalDocumentFragment.onCreate reads; it
                    // throws if "doc.enum.name" or "loc.enum.name" is missing.
                    arguments = Bundle(5).apply {
                        putString("doc.enum.name", getLegalDocumentName(documentEnum))
                        putString("loc.enum.name", localeEnum.name)
                        putBoolean("is.china.server.env", isChinaServerEnvironment)
                        putString("custom.css", customCSS)
                        putBoolean("launch.links.externally", launchLinksExternally)
                    }
                }, LegalDocumentFragment::class.simpleName)
                commitAllowingStateLoss()
            }
            // capture transition target
            mDoc = LegalDocumentFragment::class.simpleName
        } else {
            // Without a WebView package the dialog cannot be cancelled, so the OK button, handled
            // by DialogFinishClickListener, is the only way out.
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.touchpoint_response_default_failure_title)
                .setMessage(R.string.permission_denied)
                .setPositiveButton(
                    R.string.button_ok,
                    DialogFinishClickListener(this, 0)
                )
                .show()
        }
    }

    companion object {
        /**
         * Opens the legal document [documentType] (a number of parseLegalDocument) for a result
         * with [requestCode], with the extras that onCreate reads: "a" the document name, "b"
         * the China servers, "d" whether links open outside, "e" the title.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            requestCode: Int,
            documentType: Int,
            isChinaServerEnvironment: Boolean,
            launchLinksExternally: Boolean
        ) {
            // No "c" extra is put, so activities launched here have no custom CSS, and the empty
            // title leaves the action bar untitled.
            val intent = Intent(activity, LegalGatewayActivity::class.java)
                .putExtra("a", getLegalDocumentName(documentType))
                .putExtra("b", isChinaServerEnvironment)
                .putExtra("d", launchLinksExternally)
                .putExtra("e", "")
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
