package com.garmin.android.lib.legal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.legal.LegalWebViewClient
import app.legal.LocaleTag
import app.remoteconfig.buildLegalUrl
import app.remoteconfig.parseLegalDocument

/**
 * Default legal-document [Fragment]. Displays the requested legal-document in a [WebView].
 */
class LegalDocumentFragment : Fragment() {
    internal var webView: WebView? = null

    /** the web address for the legal document */
    internal lateinit var url: String

    /** a fallback web address for the legal document, in the US locale */
    internal lateinit var fallbackUrl: String

    /** when `true` launch links out of the webView */
    internal var launchLinksExternally = false

    /** an optional custom css, Base64 encoded */
    internal var customCSS: String? = null

    /** the webView client for the legal document */
    private val webViewClient = LegalWebViewClient(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // we must have set the mandatory args, throws otherwise
        requireArguments().apply {
            // requireArguments() throws if no Bundle was set, each `!!` throws if its key is
            // missing, and LocaleTag.valueOf throws on a name that is not a constant.
            val documentEnum = parseLegalDocument(getString("doc.enum.name")!!)
            val localeEnum = LocaleTag.valueOf(getString("loc.enum.name")!!)
            val isChinaServerEnvironment = getBoolean("is.china.server.env")
            // A null "custom.css" leaves customCSS null. NO_WRAP encodes on one line with no
            // newlines; 3 input bytes become 4 characters.
            getString("custom.css")
                ?.toByteArray()
                ?.let { customCSS = Base64.encodeToString(it, Base64.NO_WRAP) }

            url = buildLegalUrl(documentEnum, localeEnum, isChinaServerEnvironment)
            // Same document and server environment as url, with the locale fixed to US.
            fallbackUrl = buildLegalUrl(documentEnum, LocaleTag.US, isChinaServerEnvironment)
            launchLinksExternally = getBoolean("launch.links.externally")
        }

        // Logs only whether a custom CSS is present, never its content.
        Log.d(
            "LegalDocumentFragment", "url: $url\n" +
                    "fallbackUrl: $fallbackUrl\n" +
                    "customCSS: ${if (!customCSS.isNullOrEmpty()) "yes" else "no"}"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no attached context the view is null, so no WebView exists and onViewCreated does
        // not load anything.
        webView = context?.let {
            WebView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Inside apply, `this` is the WebView, so the qualified `this` selects the
                // fragment's own client field.
                webViewClient = this@LegalDocumentFragment.webViewClient
                settings.javaScriptEnabled = true
            }
        }
        return webView
    }

    override fun onDestroy() {
        // Loads a blank page to stop the current document, then pauses and clears children before
        // the reference is dropped.
        webView?.apply {
            loadUrl("about:blank")
            onPause()
            removeAllViews()
        }
        webView = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView?.apply {
            // url is always assigned in onCreate, which runs before this, so the lateinit read
            // cannot throw.
            loadUrl(url)
        }
    }

    companion object {
        /**
         * Close the dialog and if given a valid launch Intent (and Activity is not destroyed or finishing) proceed with
         * the launch. The Activity is always finished with [Activity.RESULT_OK].
         *
         * @param activity last launch in Activity
         * @param dialog the [DialogInterface] to dismiss
         * @param launchIntent a valid [Intent] to be directly launched, or `null` in the case of an error
         */
        @JvmStatic
        fun launchAndFinish(activity: FragmentActivity, dialog: DialogInterface, launchIntent: Intent?) {
            // The finally block finishes the Activity with RESULT_OK on every path. A missing
            // target is swallowed; any other exception still propagates after the finish.
            try {
                dialog.dismiss()
                // don't attempt to launch if given null intent or if given AND Activity is destroyed or finishing.
                if (launchIntent != null && !activity.isDestroyed && !activity.isFinishing) {
                    activity.startActivity(launchIntent)
                }
            } catch (e: ActivityNotFoundException) {
                // nothing to launch; the Activity is finished below
            } finally {
                activity.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
