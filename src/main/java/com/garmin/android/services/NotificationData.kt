package com.garmin.android.services

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable content of the foreground service's notification. A null field means "not given":
 * [copyWithPriorData] fills such fields from the data shown before. Fields are written and read in
 * the order of the constructor.
 */
data class NotificationData @JvmOverloads constructor(
    val id: Int = 10717,
    val title: String? = null,
    val message: String? = null,
    val color: Int? = null,
    val tapAction: PendingIntent? = null,
    val actionOne: NotificationAction? = null,
    val actionTwo: NotificationAction? = null,
    val actionThree: NotificationAction? = null,
    val iconRes: Int? = null,
    val largeIconRes: Int? = null,
    val maxProgress: Int? = null,
    val progress: Int? = null,
    val isIndeterminate: Boolean? = null
) : Parcelable {

    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readParcelable<PendingIntent>(PendingIntent::class.java.classLoader),
        parcel.readParcelable<NotificationAction>(NotificationAction::class.java.classLoader),
        parcel.readParcelable<NotificationAction>(NotificationAction::class.java.classLoader),
        parcel.readParcelable<NotificationAction>(NotificationAction::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    /** This data, with each field that it leaves null taken from [prior]. */
    fun copyWithPriorData(prior: NotificationData): NotificationData = NotificationData(
        id,
        title ?: prior.title,
        message ?: prior.message,
        color ?: prior.color,
        tapAction ?: prior.tapAction,
        actionOne ?: prior.actionOne,
        actionTwo ?: prior.actionTwo,
        actionThree ?: prior.actionThree,
        iconRes ?: prior.iconRes,
        largeIconRes ?: prior.largeIconRes,
        maxProgress ?: prior.maxProgress,
        progress ?: prior.progress,
        isIndeterminate ?: prior.isIndeterminate
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeValue(color)
        parcel.writeParcelable(tapAction, flags)
        parcel.writeParcelable(actionOne, flags)
        parcel.writeParcelable(actionTwo, flags)
        parcel.writeParcelable(actionThree, flags)
        parcel.writeValue(iconRes)
        parcel.writeValue(largeIconRes)
        parcel.writeValue(maxProgress)
        parcel.writeValue(progress)
        parcel.writeValue(isIndeterminate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationData> = object : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel): NotificationData {
                return NotificationData(parcel)
            }

            override fun newArray(size: Int): Array<NotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
