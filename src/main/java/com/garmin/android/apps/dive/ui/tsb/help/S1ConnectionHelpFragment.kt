/*
 * Shows a bottom sheet of help text about the phone's Wi-Fi link to a Descent S1. onCreateView
 * reads a required Wi-Fi name and an optional last-connected DateTime from the arguments bundle
 * and returns an empty ComposeView. onViewCreated then fills that view with Compose content and
 * makes a back press dismiss the sheet. The content nests PageContent, ModalSheetContent and
 * drawerWithHeader, whose body stacks TopSection, TroubleshootingHeaderSection and
 * TroubleshootingImage in that order. The composables read lastConnected from the fragment, so
 * they depend on onCreateView having run first.
 */
package com.garmin.android.apps.dive.ui.tsb.help

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.compose2.drawerWithHeader
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import theme.AppTheme
import theme2.defaultColor
import theme2.mediumWeight
import theme2.secondaryColor
import app.ui.BottomSheetShowListener
import app.lifecycle3.UnitConversions

class S1ConnectionHelpFragment : BottomSheetDialogFragment() {

    /**
     * Created in onCreateView and given content in onViewCreated; the fragment lifecycle runs
     * these in that order, so the lateinit is set before it is read.
     */
    private lateinit var mComposeView: ComposeView

    var mWifiName: String? = null
    /**
     * Stays null when no date was passed or the stored value is not a DateTime; TopSection then
     * leaves out the last-connected text.
     */
    private var lastConnected: DateTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set default style
        setStyle(STYLE_NORMAL, R.style.TSBHelpFragmentTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The show listener is attached before the dialog is returned, so it is in place before
        // the dialog is first shown.
        val listener = BottomSheetShowListener(dialog, 1)
        dialog.setOnShowListener(listener)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mComposeView = ComposeView(requireContext())
        val args = arguments

        // Grab the wifi name
        val name = if (args == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the typed getSerializable is used; older levels fall back to the untyped
            // call with a safe cast, so a value of the wrong type becomes null instead of
            // throwing.
            args.getSerializable("WifiNameKey", String::class.java)
        } else {
            args.getSerializable("WifiNameKey") as? String
        }
        // Both a missing key and a non-String value end here, and view creation fails with
        // IllegalArgumentException.
        mWifiName = name ?: throw IllegalArgumentException("Missing wifi name")

        // Grab the last connected date
        lastConnected = arguments?.let { lastArgs ->
            if (Build.VERSION.SDK_INT >= 33) {
                lastArgs.getSerializable("LastConnectedKey", DateTime::class.java)
            } else {
                lastArgs.getSerializable("LastConnectedKey") as? DateTime
            }
        }

        return mComposeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mComposeView.setContent {
            PageContent()
        }
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            dismiss()
        }
    }

    /** Opens the phone's Wi-Fi settings, where the buoy's network can be chosen. */
    fun openWifiSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    @Composable
    fun PageContent() {
        ModalSheetContent()
    }

    @Composable
    fun ModalSheetContent() {
        Column(
            modifier = Modifier.background(Color.Transparent)
        ) {
            // weight(1f) gives this inner column the rest of the outer column's height.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The lambdas are passed in the order title, content and dismiss; the dismiss
                // lambda closes this fragment's sheet.
                drawerWithHeader(
                    getString(R.string.s1_connection_help_fragment_string_05f8),
                    content = {
                        TopSection()
                        TroubleshootingHeaderSection()
                        TroubleshootingImage()
                    },
                    dismiss = { dismiss() }
                )
            }
        }
    }

    @Composable
    fun TopSection() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The device name is fixed as "Descent S1" and is filled into the title's format
            // argument.
            Text(
                text = getString(R.string.ongoing_bottom_sheet_title, "Descent S1"),
                modifier = Modifier
                    .padding(bottom = 8.dp),
                style = AppTheme.typography.title
                    .defaultColor()
                    .mediumWeight
            )
            // The two inner strings are formatted first, each with "Descent S1", and are then
            // passed as the two arguments of wifi_settings_helper_text.
            Text(
                text = getString(
                    R.string.wifi_settings_helper_text,
                    getString(R.string.UX_TXT_PHONELONGNAME, "Descent S1"),
                    getString(R.string.s1_connection_help_fragment_string_10ff, "Descent S1")
                ),
                style = AppTheme.typography.body
                    .defaultColor()
            )

            // The text is shown only when a date was passed. The same instant is formatted twice:
            // once as a time of day ("h:mm a"), and once with "MMM dd" (abbreviated month,
            // two-digit day).
            lastConnected?.let {
                // The format arguments are, in order, the device name, the time-of-day text and
                // the month-day text.
                Text(
                    text = getString(
                        R.string.last_connected_helper_text,
                        "Descent S1",
                        UnitConversions.formatDateTime(context, it, UnitConversions._timeFormatter),
                        UnitConversions.formatDateTime(context, it, DateTimeFormat.forPattern("MMM dd")),
                    ),
                    modifier = Modifier.padding(top = 16.dp),
                    style = AppTheme.typography.body
                        .defaultColor()
                )
            }
        }
    }

    @Composable
    fun TroubleshootingHeaderSection() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The section title uses body type at medium weight. The description below it uses
            // smaller caption type in the secondary colour, to mark it as supporting text.
            Text(
                text = getString(R.string.your_wifi_settings_may_need_to_be_adjusted_section_title, "Descent S1"),
                modifier = Modifier
                    .padding(bottom = 8.dp),
                style = AppTheme.typography.body
                    .defaultColor()
                    .mediumWeight
            )
            Text(
                text = getString(R.string.your_wifi_settings_may_need_to_be_adjusted_chapter_one_description, "Descent S1"),
                style = AppTheme.typography.caption
                    .secondaryColor()
            )
        }
    }

    @Composable
    fun TroubleshootingImage() {
        // With fillMaxWidth and FillWidth, the image is scaled to the full width minus 16dp on
        // each side. Its height follows its own aspect ratio.
        Image(
            painter = painterResource(R.drawable.settings_wifi_auto_network_selection),
            contentDescription = stringResource(R.string.device_illustration_content_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}
