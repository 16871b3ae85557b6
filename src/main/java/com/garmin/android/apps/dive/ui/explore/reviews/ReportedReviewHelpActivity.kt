/*
 * Shows a help screen after a report is sent: a heading plus a description in which the embedded
 * terms-of-use address is coloured as a link. createIntent stores a single boolean extra, onCreate
 * reads it back and passes it to ContentView, and that flag picks photo (UGC) or review wording
 * for both the heading and the description. Tapping the description opens the terms-of-use address
 * in a browser.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import app.dive.util3.WebUtil
import theme.GdsTheme
import theme2.mediumWeight
import typography.AppTypography

class ReportedReviewHelpActivity : BaseActivity() {
    @Composable
    fun ContentView(isUgc: Boolean) {
        val termsOfUseUrl = WebUtil.getTermsOfUseUrl()

        val resId = if (isUgc) {
            R.string.description_confirm_report_ugc
        } else {
            R.string.description_confirm_report_review
        }
        // The address is passed as the format argument, so the formatted text should contain it
        // verbatim for the search below to find it.
        val descriptionString = stringResource(resId, termsOfUseUrl)
        // The link range covers the first place the address appears; for example, a 20-character
        // address found at index 40 gives the range 40 until 60.
        val startIndex = descriptionString.indexOf(termsOfUseUrl)
        val endIndex = startIndex + termsOfUseUrl.length

        val annotatedString = buildAnnotatedString {
            append(descriptionString)
            addStyle(
                style = SpanStyle(color = GdsTheme.colors.link),
                start = startIndex,
                end = endIndex
            )
            // The tap handler below does not read this tag; a tap anywhere on the button opens the
            // address, not only a tap on this range.
            addStringAnnotation(
                tag = "TermsOfUse",
                annotation = "",
                start = startIndex,
                end = endIndex
            )
        }

        val context = LocalContext.current
        // Without keys, the Intent is built once and reused by later recompositions, even if the
        // address read above differs.
        val browserIntent = remember {
            Intent(Intent.ACTION_VIEW, Uri.parse(termsOfUseUrl))
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(GdsTheme.colors.background)
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        ) {
            Text(
                text = stringResource(
                    if (isUgc) R.string.success_report_alt_video else R.string.success_report_dive_site_review
                ),
                style = AppTypography.heading.mediumWeight,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Keyed on context and intent, so the click lambda is rebuilt only when either of them
            // changes.
            TextButton(
                onClick = remember(context, browserIntent) {
                    { context.startActivity(browserIntent) }
                },
                shape = RectangleShape,
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                content = { Text(text = annotatedString) },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is absent, the review wording is used.
        setComposeContent(content = { ContentView(intent.getBooleanExtra(IS_FOR_PHOTOS, false)) })
        title = getString(R.string.heading_report_review_help)
    }

    companion object {
        /**
         * This key is shared by createIntent, which writes the extra, and onCreate, which reads
         * it.
         */
        private const val IS_FOR_PHOTOS = "IsForPhotos"

        /** Opens the help with the photo (UGC) wording when [isForPhotos], else the review wording. */
        fun createIntent(context: Context, isForPhotos: Boolean): Intent =
            Intent(context, ReportedReviewHelpActivity::class.java).putExtra(IS_FOR_PHOTOS, isForPhotos)
    }
}
