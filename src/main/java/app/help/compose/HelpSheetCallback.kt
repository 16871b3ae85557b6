/*
 * Gives the S1 connection help sheet two behaviours through one (Any?) -> Unit function, chosen by
 * mode. Mode 0 treats the argument as an OnBackPressedCallback and dismisses the fragment. Any
 * other mode treats it as a LazyListScope and adds the sheet's rows: the top section, the
 * troubleshooting header, a bulleted troubleshooting list built from formatted string resources,
 * and an image. The argument is cast without a check, so a type that does not match the mode
 * throws ClassCastException.
 */
package app.help.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment
import theme2.getColors

class HelpSheetCallback(
        private val fragment: S1ConnectionHelpFragment,
        private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg1: Any?) {
    when (mode) {
        0 -> { val callback = arg1 as OnBackPressedCallback
            fragment.dismiss()
        }
        else -> { val scope = arg1 as LazyListScope
            // Each scope.item call adds one lazy row, so the rows appear top to bottom in the
            // order of these calls.
            scope.item { fragment.TopSection() }
            scope.item { fragment.TroubleshootingHeaderSection() }
            // The whole troubleshooting list is a single lazy item: five top-level bullets, the
            // first two with nested sub-bullets, most formatted with the device name.
            scope.item {
                // The context is read here, inside composition, because LocalContext.current is
                // only readable from a composable; the onTap lambda captures it for
                // openWifiSettings.
                val context = LocalContext.current
                TroubleshootingListSection(
                    listOf(
                        BulletPointItem(
                            instructionText = AnnotatedString(fragment.getString(
                                R.string.help_sheet_callback_string_0993,
                                "Descent S1"
                            )),
                            extraHelpText = listOf(
                                BulletPointItem(AnnotatedString(fragment.getString(
                                    R.string.help_sheet_callback_string_110e,
                                    "Descent S1"
                                )))
                            )
                        ),
                        BulletPointItem(
                            instructionText = AnnotatedString(fragment.getString(
                                R.string.help_sheet_callback_string_0482,
                                "Descent S1"
                            )),
                            extraHelpText = listOf(
                                BulletPointItem(
                                    // Colours the part of the hint that names the settings entry
                                    instructionText = buildAnnotatedString {
                                        // fullText is the formatted hint, and highlightedText is a
                                        // separate resource that is looked up inside it.
                                        val fullText = fragment.getString(R.string.help_sheet_callback_string_05bc, "S1")
                                        val highlightedText = fragment.getString(R.string.help_sheet_callback_string_0ea0)
                                        append(fullText)
                                        // If the phrase is not found, indexOf returns -1 and the
                                        // hint stays unstyled. Only the first match is coloured:
                                        // with "Open Wi-Fi settings" and "Wi-Fi settings", start
                                        // is 5 and the exclusive end is 19.
                                        val start = fullText.indexOf(highlightedText)
                                        if (start != -1) {
                                            val end = start + highlightedText.length
                                            addStyle(
                                                style = SpanStyle(color = getColors().action),
                                                start = start,
                                                end = end
                                            )
                                        }
                                    },
                                    onTap = {
                                        fragment.openWifiSettings(context)
                                    }
                                ),
                                BulletPointItem(AnnotatedString(fragment.getString(
                                    R.string.help_sheet_callback_string_1113,
                                    fragment.mWifiName
                                )))
                            )
                        ),
                        BulletPointItem(AnnotatedString(fragment.getString(
                            R.string.help_sheet_callback_string_0480,
                            "Descent S1"
                        ))),
                        BulletPointItem(AnnotatedString(fragment.getString(R.string.help_sheet_callback_string_01c5))),
                        BulletPointItem(AnnotatedString(fragment.getString(
                            R.string.help_sheet_callback_string_0484,
                            "Descent S1"
                        )))
                    )
                )
            }
            // The image row is added last, below the troubleshooting list.
            scope.item { fragment.TroubleshootingImage() }
        }
}}
}
