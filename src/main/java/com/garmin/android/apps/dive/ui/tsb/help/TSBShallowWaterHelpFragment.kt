/*
 * Shows a bottom-sheet help panel, drawn with Compose, about shallow-water troubleshooting for a
 * dive transmitter. onCreateView makes a bare ComposeView, and onViewCreated fills it with
 * ModalSheetContent, passing in whether depth is shown in metric units. ModalSheetContent wraps a
 * titled drawer whose body is a LazyColumn and whose close action dismisses the sheet.
 * TroubleshootingImage renders the illustration. The view must exist before its content is set, so
 * that lifecycle order matters.
 */
package com.garmin.android.apps.dive.ui.tsb.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow.DispatchLambda
import app.ui.compose.DiveTheme
import com.garmin.android.apps.dive.util.data.Measurements
import app.ui.compose2.drawerWithHeader
import com.garmin.android.apps.dive.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TSBShallowWaterHelpFragment : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why setContent waits for onViewCreated.
     */
    lateinit var mComposeView: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the sheet to use this theme.
        setStyle(STYLE_NORMAL, R.style.TSBHelpFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mComposeView = ComposeView(requireContext())
        return mComposeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mComposeView.setContent {
            // The depth-unit setting is read inside the content lambda and handed down as a plain
            // Boolean.
            DiveTheme { ModalSheetContent(Measurements.Unit.isMetric(Measurements.Unit.Depth)) }
        }

        // The cast requires the dialog to be a ComponentDialog; any other dialog type makes it
        // throw ClassCastException. The callback is bound to viewLifecycleOwner, so it is removed
        // when the view is destroyed.
        val dialog = dialog as ComponentDialog
        dialog.onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            dismiss()
        }
    }

    /**
     * The outer column is transparent so the sheet's own background shows around the drawer. The
     * drawer's dismiss action closes this fragment.
     */
    @Composable
    fun ModalSheetContent(isMetric: Boolean) {

        Column(
            modifier = Modifier.background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val drawerHeaderText = stringResource(id = R.string.dive_transmitter_troubleshooting_shallow_water_title)
                // The help text, its distance picked by the depth unit, then the image, as one list.
                drawerWithHeader(
                    title = drawerHeaderText,
                    content = {
                        @Suppress("UNCHECKED_CAST")
                        LazyColumn(content = DispatchLambda(3, this@TSBShallowWaterHelpFragment, isMetric) as LazyListScope.() -> Unit)
                    },
                    dismiss = {
                        dismiss()
                    }
                )
            }
        }
    }

    @Composable
    fun TroubleshootingImage() {
        // With fillMaxWidth, FillWidth scales the drawable to the padded width and keeps its
        // aspect ratio, so the height follows the screen width.
        Image(
            painter = painterResource(R.drawable.ic_tsb_shallow_water_troubleshooting),
            contentDescription = stringResource(R.string.dive_transmitter_troubleshooting_offset_image_accessibility_content_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}
