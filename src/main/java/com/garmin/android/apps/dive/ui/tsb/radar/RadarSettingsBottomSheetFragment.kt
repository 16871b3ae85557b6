/*
 * Shows radar settings in a bottom sheet. After the view is bound, the sheet wires clicks on the
 * menu, help and accuracy text to RadarSettingsClickListener and sets up two tab selectors whose
 * changes go to RadarSettingsSelectionListener. Both selectors start from values read from the
 * host activity, which must implement TsbRadarCallbacks or the cast throws. The divers selector
 * appears only when favourite divers exist.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import fragment.binding.FragmentBindingObserver
import com.garmin.android.apps.dive.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.RadarSettingsBinding
import app.orientation.RadarSettingsClickListener
import app.orientation.RadarSettingsSelectionListener
import tsb.FavoriteDivers
import views.setVisible

class RadarSettingsBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Holds the binding that the binding delegate reads, so binding is usable only after
     * onCreateView has called bind.
     */
    private val viewBindingHelper: FragmentBindingObserver =
        FragmentBindingObserver()

    private val binding: RadarSettingsBinding by viewBindingHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set here in onCreate, before the dialog is created, so that it takes
        // effect.
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.RadarSettingsBottomSheetTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RadarSettingsBinding.inflate(inflater, container, false)
        return viewBindingHelper.bind(binding, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The integer lets the shared listener class tell the clicked controls apart: 0 is the
        // menu, 1 is help and 2 is the accuracy text.
        binding.menuSettings.setOnClickListener(RadarSettingsClickListener(this, 0))

        // The group is shown only when there is no arguments bundle. A bundle without the key
        // returns false from getBoolean, which hides the group.
        binding.orientationSettingsGroup.setVisible(
            arguments?.getBoolean(SHOW_ORIENTATION_KEY) ?: true
        )

        (activity as TsbRadarCallbacks).let { handler ->
            binding.orientationSettingsTabs.configure(
                handler.getOrientation()?.ordinal ?: 0,
                RadarSettingsSelectionListener(this, 0),
                getString(R.string.radar_settings_portrait),
                getString(R.string.radar_settings_landscape)
            )
        }

        binding.showHelp.setOnClickListener(RadarSettingsClickListener(this, 1))

        // Reads the shared favourite list only once, when the view is created. Later changes are
        // not reflected until the sheet is opened again.
        if (FavoriteDivers.favoriteDiverIds.isNotEmpty()) {
            // The starting tab is the ordinal of the host's current value, or 0 when that value is
            // null. The label order must therefore match the enum's constant order.
            binding.diversSettingsTabs.configure(
                (activity as TsbRadarCallbacks).getDivers()?.ordinal ?: 0,
                RadarSettingsSelectionListener(this, 1),
                getString(R.string.radar_settings_radar_undive_items),
                getString(R.string.radar_settings_divers_on_radar)
            )
            binding.radarDiverLabel.setVisible(true)
            binding.diversSettingsTabs.setVisible(true)
        } else {
            binding.radarDiverLabel.setVisible(false)
            binding.diversSettingsTabs.setVisible(false)
        }

        val learnMoreText: String = getString(R.string.radar_settings_phone_location)
        val fullRadarSettingsAccuracy: String = getString(R.string.radar_settings_phone_location_info, learnMoreText)
        val spannableBuilder = SpannableStringBuilder(fullRadarSettingsAccuracy)
        // The phrase is inserted through the format argument and then located again to colour it.
        // indexOf finds its first occurrence. For example, a 10-character phrase found at index 42
        // is coloured from 42 up to 52, with 52 excluded.
        val linkStartIndex: Int = fullRadarSettingsAccuracy.indexOf(learnMoreText)
        val linkEndIndex: Int = linkStartIndex + learnMoreText.length
        val blueColor = ContextCompat.getColor(requireContext(), R.color.blue_400)
        val colorSpan = ForegroundColorSpan(blueColor)
        spannableBuilder.setSpan(colorSpan, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.radarAccuracyImpact.text = spannableBuilder

        // The whole text view is clickable, not only the coloured phrase.
        binding.radarAccuracyImpact.setOnClickListener(RadarSettingsClickListener(this, 2))

        // redo typeface and update
        val newTypeface = Typeface.create(binding.orientationLabel.getTypeface(), 600, false)
        binding.orientationLabel.typeface = newTypeface
        binding.radarDiverLabel.typeface = newTypeface
    }

    companion object {
        private const val SHOW_ORIENTATION_KEY = "ShowOrientationKey"
    }
}
