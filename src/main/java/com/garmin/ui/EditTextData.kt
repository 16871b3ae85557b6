/*
 * Holds the settings for a text-editing screen and passes them between Android components as a
 * Parcelable. isValid range-checks the typed text only for a plain number field, and every other
 * field passes. writeToParcel writes every field in a fixed order and puts a 0/1 presence flag
 * before each nullable number, and the companion's CREATOR rebuilds instances.
 */
package com.garmin.ui

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import app.parcel.EditTextDataCreator

data class EditTextData(
    val text : String,
    val title : String,
    val charLimit: Int? = null,
    val byteLimit: Int? = null,
    val hint: String,
    val inputType: Int = defaultInputType,
    val inputFlag: Int = 0,
    val minNumber: Double? = null,
    val maxNumber: Double? = null,
    val outOfRangeErrorMessage: String? = null,
    val maxLines: Int? = 1
) : Parcelable {

    fun isValid(currentText: String?) : Boolean {
        if (isNumberField())
            return isValidAsNumber(currentText)
        else
            return true
    }

    /**
     * Only an exact match counts: an inputType that combines TYPE_CLASS_NUMBER with a flag such as
     * TYPE_NUMBER_FLAG_DECIMAL is treated as text and skips range checks.
     */
    fun isNumberField() = inputType == InputType.TYPE_CLASS_NUMBER

    private fun isValidAsNumber(currentText: String?) : Boolean {
        if (currentText != null && !currentText.isBlank()) {
            val doubleValue = currentText.toDouble()
            return (minNumber == null || doubleValue >= minNumber) && (maxNumber == null || doubleValue <= maxNumber)
        } else {
            return true
        }
    }


    /**
     * A reader has to take the values back in exactly this order and with these types, checking
     * each presence flag before it reads the value that may follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
        dest.writeString(this.title)
        // Nullable values are written as a presence flag followed by the value
        if (this.charLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.charLimit)
        }
        if (this.byteLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.byteLimit)
        }
        dest.writeString(this.hint)
        dest.writeInt(this.inputType)
        dest.writeInt(this.inputFlag)
        if (this.minNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.minNumber)
        }
        if (this.maxNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.maxNumber)
        }
        dest.writeString(this.outOfRangeErrorMessage)
        if (this.maxLines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.maxLines)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val defaultInputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        /** The intent extra under which EditTextActivity receives its EditTextData. */
        const val EDIT_TEXT_DATA_KEY = "dataKey"
        @JvmField
        val CREATOR: Parcelable.Creator<EditTextData> = EditTextDataCreator(26)
    }

}
