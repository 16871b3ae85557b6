package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.garmin.ui.EditTextData

/**
 * Parcelable creator; [type] picks the class that is read back. Each branch reads the fields in
 * the order that the class's writeToParcel writes them: nullable values follow a 0/1 presence int.
 */
class EditTextDataCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (type) {
            26 -> EditTextData(
                text = parcel.readString()!!,
                title = parcel.readString()!!,
                charLimit = if (parcel.readInt() != 0) parcel.readInt() else null,
                byteLimit = if (parcel.readInt() != 0) parcel.readInt() else null,
                hint = parcel.readString()!!,
                inputType = parcel.readInt(),
                inputFlag = parcel.readInt(),
                minNumber = if (parcel.readInt() != 0) parcel.readDouble() else null,
                maxNumber = if (parcel.readInt() != 0) parcel.readDouble() else null,
                outOfRangeErrorMessage = parcel.readString(),
                maxLines = if (parcel.readInt() != 0) parcel.readInt() else null
            )
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            26 -> arrayOfNulls<EditTextData>(size)
            else -> throw IllegalArgumentException("Unknown parcel type $type")
        } as Array<T?>
    }
}
