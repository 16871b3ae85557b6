/*
 * Rebuilds one of three item types from a Parcel, choosing the type by the kind given at
 * construction. Each branch reads its fields in a fixed order, so the writing side must have
 * written them in exactly that order. Booleans travel as ints, and any nonzero value reads as
 * true.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel creator for [DataItem] (kind 0), [RowData] (kind 1) and [SimpleSelectSheetItem] (any other kind).
 */
public class ItemParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    public override fun createFromParcel(parcel: Parcel): Any {
        when (this.kind) {
            0 -> {
                val string = parcel.readString()
                val flag = parcel.readInt()
                return DataItem(string, if (flag != 0) {
                    true
                } else {
                    false
                })
            }
            1 -> {
                val string2 = parcel.readString()
                val flag2 = parcel.readInt()
                val z = if (flag2 != 0) {
                    true
                } else {
                    false
                }
                val string3 = parcel.readString()
                // The count sets both the list capacity and the loop length. Zero gives an empty
                // list, and a negative count throws when the ArrayList is created.
                val count = parcel.readInt()
                val list = ArrayList<DataItem>(count)
                var i = 0
                while (i != count) {
                    // Nested items are read in place, one after another, directly after the row's
                    // header fields.
                    list.add(DataItem.CREATOR.createFromParcel(parcel))
                    i++
                }
                return RowData(string2, z, string3, list)
            }
            else -> {
                val string4 = parcel.readString()
                val string5 = parcel.readString()
                val string6 = parcel.readString()
                // A zero marker means the optional value was not written.
                val optionalValue = if (parcel.readInt() == 0) {
                    null
                } else {
                    // When present, the value follows the marker as a second int: ints 1, 7 give
                    // 7, while a lone 0 gives null.
                    parcel.readInt()
                }
                val flag4 = parcel.readInt()
                return SimpleSelectSheetItem(
                    string4,
                    string5,
                    string6,
                    optionalValue,
                    if (flag4 != 0) {
                        true
                    } else {
                        false
                    }
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun newArray(size: Int): Array<Any?> {
        when (this.kind) {
            // Arrays are typed to the concrete class, then cast to match the Any-typed creator
            // signature.
            0 -> return arrayOfNulls<DataItem>(size) as Array<Any?>
            1 -> return arrayOfNulls<RowData>(size) as Array<Any?>
            else -> return arrayOfNulls<SimpleSelectSheetItem>(size) as Array<Any?>
        }
    }
}
