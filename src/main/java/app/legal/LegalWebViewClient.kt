/*
 * Runs the legal document WebView for a LegalDocumentFragment and reads its url, fallbackUrl,
 * customCSS and launchLinksExternally settings. After a page loads, it injects CSS into the page.
 * If a load fails, it switches once to the fallback URL. On an SSL error, it may ask the user to
 * upgrade an installed system WebView. Mail links, non-http links and, when enabled, http links go
 * to other apps through launchIntent. Other http links stay in the WebView.
 */
package app.legal

import com.garmin.android.apps.dive.R

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garmin.android.lib.legal.LegalDocumentFragment

class LegalWebViewClient(val fragment: LegalDocumentFragment) : WebViewClient() {
    fun launchIntent(intent: Intent) {
        val activity = fragment.activity
        // Starting an activity from a finishing or destroyed activity is skipped, so a late
        // callback after the screen closes does nothing.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            try {
                // Wrapping the intent in a chooser lets the user pick the app each time. The title
                // is empty.
                activity.startActivity(Intent.createChooser(intent, ""))
            } catch (exception: ActivityNotFoundException) {
                // If no installed app can handle the intent, a warning is logged and the page
                // stays as it is.
                Log.w("LegalDocumentFragment", "no activity found to handle url [${fragment.url}]")
            } catch (ex: IllegalStateException) {}
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.customCSS?.let { customCss ->
            view?.let {
                // customCSS must be base64 text, because window.atob decodes it. The decoded CSS
                // goes into a new style element at the end of head, so it comes after the page's
                // own styles.
                val jsCmd = "javascript:(function() {" +
                            "var parent = document.getElementsByTagName('head').item(0);" +
                            "var style = document.createElement('style');" +
                            "style.type = 'text/css';" +
                            "style.innerHTML = window.atob('$customCss');" +
                            "parent.appendChild(style)" +
                            "})()"
                it.loadUrl(jsCmd)
            }
        }

        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        Log.e("LegalDocumentFragment", "failed to load: ${fragment.url} . Error is -> code: ${error?.errorCode} - ${error?.description}")
        // Only one fallback is tried. After the switch, url equals fallbackUrl, so a failure on
        // the fallback is only logged and does not cause a reload loop.
        if (!TextUtils.equals(fragment.fallbackUrl, fragment.url)) {
            fragment.url = fragment.fallbackUrl
            Log.d("LegalDocumentFragment", "falling back to: ${fragment.url}")
            fragment.webView?.loadUrl(fragment.url)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The default WebViewClient handling cancels the load. The code below only decides whether
        // to show the upgrade prompt.
        super.onReceivedSslError(view, handler, error)
        fragment.activity?.let {
            // The standalone WebView package is checked first, then com.google.android.webview. If
            // neither is installed, nothing is shown.
            var webViewPkgInfo: PackageInfo? = try {
                it.packageManager.getPackageInfo("com.android.webview", 0)
            } catch(ignored: PackageManager.NameNotFoundException) {
                null
            }

            if(webViewPkgInfo == null) {
                webViewPkgInfo = try {
                    it.packageManager.getPackageInfo("com.google.android.webview", 0)
                } catch (ignored: PackageManager.NameNotFoundException) {
                    null
                }
            }

            webViewPkgInfo?.let { webViewPkgInfo ->
                val versionName = webViewPkgInfo.versionName
                // A prompt appears only for versionName values that begin with 53 or 54. For
                // example, a version beginning 54 shows it and one beginning 60 does not.
                if (versionName.startsWith("53") || versionName.startsWith("54")) {
                    fragment.activity?.let {
                        if (!it.isDestroyed && !it.isFinishing) {
                            // The dialog cannot be cancelled or dismissed by an outside touch, so
                            // the user must choose Back (mode 0) or Upgrade (mode 1).
                            val dlg: Dialog = AlertDialog.Builder(it).setCancelable(false).setTitle(fragment.getString(R.string.web_view_upgrade_title)).setMessage(fragment.getString(R.string.web_view_upgrade_message)).setNegativeButton(fragment.getString(R.string.web_view_upgrade_back), WebViewUpdateClickListener(fragment, it, 0)).setPositiveButton(fragment.getString(R.string.web_view_upgrade_upgrade), WebViewUpdateClickListener(fragment, it, 1)).create()
                            dlg.setCanceledOnTouchOutside(false)
                            dlg.show()
                        }
                    }
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val handled = when {
            // Mail links are checked first. Otherwise a mailto URL would reach the else branch as
            // an ACTION_VIEW intent.
            MailTo.isMailTo(url) -> {
                val mailToInfo = MailTo.parse(url)
                val composeIntent = Intent(Intent.ACTION_SEND)
                composeIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailToInfo.to))
                composeIntent.putExtra(Intent.EXTRA_SUBJECT, mailToInfo.subject)
                composeIntent.putExtra(Intent.EXTRA_TEXT, mailToInfo.body)
                mailToInfo.cc?.let { composeIntent.putExtra(Intent.EXTRA_CC, arrayOf(it)) }
                // The message/rfc822 type limits the chooser to apps that can handle email.
                composeIntent.type = "message/rfc822"

                launchIntent(composeIntent)

                true
            }

            // "http" also matches "https". Returning true stops the WebView from loading the link
            // itself.
            fragment.launchLinksExternally && url.startsWith("http") -> {
                launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }

            // Returning false lets the WebView load the link inside the document view.
            url.startsWith("http") -> {
                Log.d("LegalDocumentFragment", url)
                false
            }

            else -> {
                // Links with any other scheme are handed to an app that can open them.
                launchIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            }
        }

        return handled
    }
}
