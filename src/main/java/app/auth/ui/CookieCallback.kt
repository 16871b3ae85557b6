/*
 * Ignores the Boolean result of a cookie operation, then enables cookies and focuses the
 * fragment's web view before loading its page URL.
 */
package app.auth.ui

import android.webkit.CookieManager
import android.webkit.ValueCallback
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag

class CookieCallback(
    private val cookieManager: CookieManager,
    private val frag: MobileAuthAbstractWebFrag
) : ValueCallback<Boolean> {

    override fun onReceiveValue(aBoolean: Boolean?) {
        cookieManager.setAcceptCookie(true)
        val webView = frag.webView
        webView.requestFocus()
        webView.loadUrl(frag.pageUrl)
        return
    }
}
