package com.garmin.android.apps.dive.ui.more.settings

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import databinding.CommonLayoutBinding
import org.joda.time.DateTime

class CopyrightActivity : BaseActivity() {
    lateinit var mBinding: CommonLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding =
            CommonLayoutBinding.bind(setContentLayout(R.layout.common_layout))

        setTitle(getString(R.string.title_more_oss_licenses))

        // A plain WebViewClient keeps link navigation inside this WebView instead of opening
        // another app.
        getWebView().webViewClient = WebViewClient()
        // The copyright year comes from a fixed timestamp, not from the current date
        getWebView().loadData(
            this.assets.open("copyright/copyrights.html")
                .reader().use { it.readText() }
                .replace("dive_copyright_date", DateTime(1758030838761L).year.toString()),
            "text/html; charset=UTF-8",
            null,
        )
    }

    /**
     * The page is blanked, paused and destroyed before super.onDestroy so it stops its work while
     * the view still exists.
     */
    override fun onDestroy() {
        val webView = getWebView()
        webView.loadUrl("about:blank")
        webView.onPause()
        webView.removeAllViews()
        webView.destroy()

        super.onDestroy()
    }

    /**
     * Only valid after onCreate has set mBinding.
     */
    fun getWebView(): WebView = mBinding.containedWebView
}
