/*
 * Builds a rounded, tinted card that stacks its inflated children vertically, and defines Item, a
 * parcelable and diffable wrapper for one string that ItemCreator reads back in the order
 * writeToParcel writes it.
 */
package com.garmin.android.apps.dive.ui.home.cards

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class LargeCard
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs, 0) {
        init {
            LayoutInflater.from(context).inflate(R.layout.view_large_card, this)
            // These params give full width, content height and horizontal margins from
            // large_card_margin, and hold only until a parent sets its own.
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).let { params ->
                val margin = context.resources.getDimensionPixelSize(R.dimen.large_card_margin)
                params.setMargins(margin, 0, margin, 0)
                layoutParams = params
            }
            gravity = Gravity.CENTER
            orientation = VERTICAL
            setBackgroundResource(R.drawable.rounded_corner_mask)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.surface_base_azure)
            // Clips children to the background's outline, so content never draws past the rounded
            // mask.
            clipToOutline = true
        }

        data class Item(
            val value: String,
        ) : IDiffItem, Parcelable {
            /**
             * Identity is the string alone; since Item is a data class with one field,
             * areContentsTheSame gives the same answer.
             */
            override fun isItemTheSameAs(other: Any): Boolean = other is Item && other.value == value

            override fun areContentsTheSame(other: Any): Boolean = other == this

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                parcel.writeString(value)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Item> = ItemCreator()
            }
        }
    }
