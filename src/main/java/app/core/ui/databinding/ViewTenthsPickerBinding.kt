package app.core.ui.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R

/** View binding of layout/view_tenths_picker. */
class ViewTenthsPickerBinding(
    private val rootView: LinearLayout,
    @JvmField val tenthsPickerTenth: NumberPicker,
    @JvmField val tenthsPickerUnitOfMeasure: TextView,
    @JvmField val tenthsPickerWhole: NumberPicker
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewTenthsPickerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewTenthsPickerBinding {
            val root = inflater.inflate(R.layout.view_tenths_picker, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewTenthsPickerBinding {
            var id = R.id.tenths_picker_tenth
            val tenthsPickerTenth = ViewBindings.findChildViewById<NumberPicker>(rootView, id)
            if (tenthsPickerTenth != null) {
                id = R.id.tenths_picker_unit_of_measure
                val tenthsPickerUnitOfMeasure = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (tenthsPickerUnitOfMeasure != null) {
                    id = R.id.tenths_picker_whole
                    val tenthsPickerWhole = ViewBindings.findChildViewById<NumberPicker>(rootView, id)
                    if (tenthsPickerWhole != null) {
                        return ViewTenthsPickerBinding(
                            rootView as LinearLayout, tenthsPickerTenth, tenthsPickerUnitOfMeasure, tenthsPickerWhole
                        )
                    }
                }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
