/*
 * Shows a whole-number measurement that can be typed inline and switched between metric and
 * imperial. bindValue stores the measurement, unit, bounds and unit system. It then configures the
 * base field with the formatted value as subtitle and an extra button labelled with the unit. That
 * button opens a picker whose choice replaces the system. commitValue turns the typed text into a
 * measurement in that system, and the done-editing listener returns it. bindValue must run first,
 * since the unit and system are set only there.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.ui.pickers.IGenericListItem
import core.android.dive.app.main.R
import core.android.dive.app.main.ui.field.InlineField
import core.android.widgets.picker.ListPicker
import java.util.HashMap
import java.util.Locale

class InlineUnitsField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InlineField(context, attrs, defStyleAttr) {

    /**
     * Null when cleared or never bound; assigned only by bindValue and commitValue.
     */
    private var measurement: Measurements.Measurement? = null

    private lateinit var mUnit: Measurements.Unit
    private var minValue: Int? = null
    private var maxValue: Int? = null
    private lateinit var mMeasurementSystem: MeasurementSystem

    /**
     * Data-class equality makes two rows with the same flag and unit equal.
     */
    data class SelectionType(val isMetric: Boolean, val unit: Measurements.Unit) :
        IGenericListItem {
        override fun getName(context: Context): String {
            return unit.getLabel(context, MeasurementSystem.fromMetric(isMetric))
        }
    }

    /**
     * Preselects the row matching the current system. A choice changes only the system, not the
     * stored number, then redraws.
     */
    private val onEditClick: () -> Unit = {
        val title = title ?: ""
        val options = arrayOf(SelectionType(false, mUnit), SelectionType(true, mUnit))
        val selected = SelectionType(mUnit.isMetric(mMeasurementSystem), mUnit)

        val picker = ListPicker.Options(title, options, selected)
        ListPicker(
            context,
            picker,
            { selection ->
                mMeasurementSystem = MeasurementSystem.fromMetric(selection.isMetric)
                updateViews()
            },
            {}
        )
    }

    val value: Measurements.Measurement?
        get() = measurement

    override fun updateViews() {
        super.updateViews()

        // The cursor is moved to the end of the text; when not editing, a null measurement leaves
        // the subtitle empty.
        if (mIsEditing) {
            val editText = findCachedView(R.id.inline_text_field_edit_text) as EditText
            editText.setText(measurement?.displayValue()?.toString())
            editText.setSelection(editText.text.length)
        } else {
            val subtitle = findCachedView(R.id.inline_text_field_subtitle) as TextView
            subtitle.text = measurement?.let { it.format(context) }
        }
    }

    fun bindValue(
        measurement: Measurements.Measurement?,
        unit: Measurements.Unit,
        minValue: Int? = null,
        maxValue: Int? = null,
        onEditClick: (() -> Unit)? = null,
        onDoneEditing: (Measurements.Measurement?) -> Unit
    ) {
        this.measurement = measurement
        this.mUnit = unit
        this.minValue = minValue
        this.maxValue = maxValue
        // With no measurement, the app's default system is used.
        this.mMeasurementSystem = measurement?.measurementSystem ?: Measurements.Defaults.getMeasurementSystem()

        val subtitle = measurement?.let { it.format(context) } ?: ""
        // Inside this getter, onEditClick means the picker property; the parameter of the same
        // name goes to the edit listener instead.
        val unitButton = this.unitButton

        // The done-editing lambda reads this.measurement when invoked, so it reports what
        // commitValue stored, not the bound value.
        this.applyConfig(
            InlineField.Config(
                subtitle,
                "",
                onEditClickListener = onEditClick,
                doneEditingListener = { onDoneEditing(this.measurement) },
                extraButton = unitButton
            )
        )
        // Seeds the text with the raw value and restricts input to numbers.
        val editText = findCachedView(R.id.inline_text_field_edit_text) as EditText
        editText.setText(this.measurement?.value?.toString())
        (findCachedView(R.id.inline_text_field_edit_text) as EditText).inputType = InputType.TYPE_CLASS_NUMBER
    }

    private val unitButton: InlineField.ExtraButton
        get() {
            val label = mUnit.getLabel(context, mMeasurementSystem).uppercase(Locale.getDefault())
            return InlineField.ExtraButton(label, onEditClick)
        }

    override fun commitValue() {
        stopEditing()
        // Empty text clears the measurement.
        if ((findCachedView(R.id.inline_text_field_edit_text) as EditText).text.isNullOrEmpty()) {
            measurement = null
            return
        }

        // Text that is not a valid Int, such as one too large, leaves the measurement unchanged.
        val intValue = (findCachedView(R.id.inline_text_field_edit_text) as EditText).text.toString().toIntOrNull()
        // With bounds 10..50, 70 becomes 50 and 5 becomes 10; a null bound compares the value with
        // itself, leaving that side open.
        if (intValue != null) {
            // Clamp to the optional bounds
            val newValue = intValue.coerceAtMost(maxValue ?: intValue).let { it.coerceAtLeast(minValue ?: it) }
            // The new measurement uses the system currently chosen for this field.
            val system = mMeasurementSystem
            measurement = Measurements.Measurement(newValue, mUnit, system)
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Each id is looked up once and cached for later calls.
     */
    private fun findCachedView(id: Int): View? {
        viewCache = viewCache ?: hashMapOf()
        return viewCache!!.getOrPut(id) {
            findViewById(id)
        }
    }
}
