package app.settings.picker

import com.garmin.android.apps.dive.R

import android.widget.NumberPicker
import app.binding.LayoutBinding
import app.dialog2.PickerDialogContext
import app.dive.request.TypeCodec
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

// value change listener shared by several pickers, the behaviour is chosen by type
class PickerChangeListener(val type: Int, val first:Any?, val second:Any?)  : NumberPicker.OnValueChangeListener {
    /**
     * The casts depend on type; passing the wrong objects for a type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
     override fun onValueChange(picker: NumberPicker, oldInt: Int, newInt: Int) {
         when(type){
             1 ->   // quantity text picker, first is the text view, second is the dialog context
                 (first as StyledTextView).run {
                     // newInt picks the plural form, for example one versus many.
                     text = (second as PickerDialogContext).context.resources.getQuantityText(R.plurals.alarm_disable_description, newInt)
                 }
             // Type 0 rebuilds the decimal wheel (settingsSlot9) from the list keyed by the whole
             // number that the whole-number wheel (settingsSlot8) shows at its index.
             0 -> //float value picker, first is settingsmapobject, second is picker binding
              { ((first as HashMap<String, Any>)["FLOAT_PICKER"] as? MutableMap<Int, List<String>>)?.let { wholeValueList ->
                  //save old value before updating float displayedValues
                  (second as PickerBinding).let { wheel ->
                      val oldval: String = (wheel.url as Array<String>)[(wheel.settingsSlot9 as NumberPicker).value]
                      // A whole value with no entry leaves the decimal wheel unchanged.
                      val newWholeValueStrList = wholeValueList[wholeValueList.keys.elementAt((wheel.settingsSlot8 as NumberPicker).value)]
                      // displayedValues is cleared before the range changes, so the old array is
                      // never read against the new range.
                      newWholeValueStrList?.let { listFdecimal ->
                          wheel.url = Array(listFdecimal.size) { listFdecimal[it] }
                          (wheel.settingsSlot9 as NumberPicker).displayedValues = null
                          (wheel.settingsSlot9 as NumberPicker).minValue = 0
                          (wheel.settingsSlot9 as NumberPicker).maxValue = (wheel.url as Array<String>).size - 1
                          (wheel.settingsSlot9 as NumberPicker).displayedValues = wheel.url as Array<String>
                          // keep the previously selected decimal if it is still offered
                          val index = (wheel.url as Array<String>).indexOf(oldval)
                          if (index >= 0) {
                              (wheel.settingsSlot9 as NumberPicker).value = index
                          } else {
                              (wheel.settingsSlot9 as NumberPicker).value = 0
                          }
                      }
                  }
              }
             }
             else -> { //first holds the two pickers whose sum is limited, second is the picker reset to its old value
                 (first as TypeCodec).run {
                     (((value as LayoutBinding).first as NumberPicker).value + ((value as LayoutBinding).second as NumberPicker).value ).let {
                         // A sum of exactly 100 is allowed. For 60 + 50 = 110, second is set back
                         // to oldInt.
                         if ( it > 100) {
                             (second as NumberPicker).value = oldInt
                         }
                     }
                 }
             }
         }


    }
}
