/*
 * Gear is one piece of diving gear held in three forms: a kotlinx JSON object, a Room row in the
 * "gear" table, and an Android Parcelable whose write and read code is written by hand.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order. Nullable
 * numbers, booleans, enums and nested objects go into the parcel as an int flag, 0 for null or 1
 * followed by the value. deepCopy makes a copy by encoding to JSON and decoding back. The other
 * helpers check for Garmin devices and swap the type-specific field object inside gearField.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.util.IDeepCopy

import app.flow.Providers

import kotlinx.serialization.Serializable

import org.joda.time.DateTime


import app.gear.GcsDateTimeSerializer
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so Gear() with no arguments builds an empty record of
 * type Other with a fresh GearStats and Media.
 */
@Serializable
@Entity(tableName = "gear")
data class Gear(
    var gearId: Long? = null,
    val name: String? = null,//名称
    val deviceVersionPk: Int? = null,//设备版本
    val desc: String? = null,//描述
    val brand: String? = null,//品牌，对应 Manufacturer 的 JSONKey
    @Serializable(GearTypeSerializer::class)
    val type: GearType = GearType.Other,//类型
    val model: String? = null,//型号
    val size: String? = null,
    val serialNumber: String? = null,//序列号
    val antChannelId: Long? = null,
    @Serializable(GcsDateTimeSerializer::class)
    val lastServiceDate: DateTime? = null,//上次服务日期
    val serviceIntervalDays: Int? = null,//服务间隔（天）
    val lastServicedBy: String? = null,//上次服务人
    @Serializable(GcsDateTimeSerializer::class)
    val dateOfFirstUse: DateTime? = null,//首次使用日期
    @Serializable(GcsDateTimeSerializer::class)
    val nextServiceDate: DateTime? = null,//下次服务日期
    @Serializable(DueIndicatorSerializer::class)
    val dueIndicator: DueIndicator? = null,//服务状态，遵从 enum DueIndicator
    val purchasePrice: Double? = null,//购买价格
    val purchaseCurrency: String? = null,//货币类型
    val purchasedFrom: String? = null,//购买渠道
    @Serializable(GcsDateTimeSerializer::class)
    val purchaseDate: DateTime? = null,//购买日期
    @Serializable(GcsDateTimeSerializer::class)
    val warrantyEndDate: DateTime? = null,//保修日期
    val surfaceWeight: Double? = null,//水面重量
    @Serializable(with = DiveEquipment.WeightUnitSerializer::class)
    val surfaceWeightUnit: DiveEquipment.WeightUnit? = null,//重量单位，遵从 enum
    val buoyancy: Double? = null,//浮力
    @Serializable(with = DiveEquipment.WeightUnitSerializer::class)
    val buoyancyUnit: DiveEquipment.WeightUnit? = null,//重量单位，遵从 enum
    val notes: String? = null,//备注
    val havingProblem: Boolean? = null,//是否有问题
    val stats: GearStats? = GearStats(),//装备统计
    @Serializable(GearActiveStatusSerializer::class)
    val status: GearActiveStatus? = null,//装备状态，遵从 enum
    @Serializable(GcsDateTimeSerializer::class)
    val creationTs: DateTime? = null,//创建时间
    val lastModifiedTs: String? = null,//上次修改时间
    val gearField: GearTypeFields? = null,//装备类别归属字段，遵从 GearTypeFields
    val media: Media = Media(),
    @Serializable(GcsDateTimeSerializer::class)
    val retiredDate: DateTime? = null,//退休时间
    val gearTypeDisplayName: String? = null,
) : Parcelable, IDeepCopy<Gear> {
    // Deep copy through a JSON encode/decode round trip
    override val deepCopy: Gear
        get() {
            // The generated serializer writes every constructor property, because none is marked
            // transient.
            val string = Providers.json.encodeToString(serializer(), this)
            // Decoding builds a new object graph, so the copy shares no nested stats, gearField or
            // media objects with the original.
            return Providers.json.decodeFromString(serializer(), string)
        }

    // Uses gearField.fields when both gearField and its fields are non-null. Otherwise it falls
    // back to type.getNewGearTypeField, so a gearField that holds null fields gives the same
    // result as having no gearField.
    val field: Any?
        get() = this.gearField?.fields ?: this.type.getNewGearTypeField


    // 0 means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Both the type and the brand must match, so a Garmin BCD or a Transmitter with a null brand
    // gives false; only DiveComputer or Transmitter whose brand equals the Garmin JSON key gives
    // true.
    fun isGarminDevice(): Boolean {
        return (this.type == GearType.DiveComputer || this.type == GearType.Transmitter) && this.brand == Manufacturer.Garmin.getJSONKey()
    }

    // Narrower than isGarminDevice because a Garmin Transmitter gives false here.
    fun isGarminDiveComputer(): Boolean {
        return (this.type == GearType.DiveComputer && this.brand == Manufacturer.Garmin.getJSONKey())
    }


    // Returns a new Gear and leaves this one unchanged. When gearField is null, a GearTypeFields
    // is seeded with the current type and type.getNewGearTypeField, but copy then replaces its
    // fields with the argument, so only the seeded type survives. Passing null stores null fields,
    // and the field property then falls back to the type default.
    fun updateGearField(field: Parcelable?): Gear = copy(
        gearField = (gearField ?: GearTypeFields(
            type = type,
            fields = type.getNewGearTypeField,
        )).copy(fields = field)
    )

    // Every value written here is read back by Creator.createFromParcel in the same position, so a
    // new property must be added at the matching place in both. Strings are written directly
    // because writeString accepts null.
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // For example, a null gearId writes the single int 0, while gearId 42 writes int 1 and
        // then long 42.
        if (this.gearId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(gearId!!);
        };

        dest.writeString(this.name);

        if (this.deviceVersionPk == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(deviceVersionPk!!);
        };

        dest.writeString(this.desc);

        dest.writeString(this.brand);

        // type is never null and is stored by its enum name; the reader calls valueOf, which
        // throws if the name matches no GearType constant.
        dest.writeString(this.type.name);

        dest.writeString(this.model);

        dest.writeString(this.size);

        dest.writeString(this.serialNumber);

        if (this.antChannelId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(antChannelId!!);
        };

        // DateTime goes through Java serialization, and writeSerializable also accepts null, so
        // date fields need no flag.
        dest.writeSerializable(this.lastServiceDate);

        if (this.serviceIntervalDays == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(serviceIntervalDays!!);
        };

        dest.writeString(this.lastServicedBy);

        dest.writeSerializable(this.dateOfFirstUse);

        dest.writeSerializable(this.nextServiceDate);

        if (this.dueIndicator == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Enums are written by name after the flag, and the reader turns the name back with
            // valueOf.
            dest.writeString(dueIndicator!!.name);
        };

        if (this.purchasePrice == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeDouble(purchasePrice!!);
        };

        dest.writeString(this.purchaseCurrency);

        dest.writeString(this.purchasedFrom);

        dest.writeSerializable(this.purchaseDate);

        dest.writeSerializable(this.warrantyEndDate);

        if (this.surfaceWeight == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeDouble(surfaceWeight!!);
        };

        if (this.surfaceWeightUnit == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(surfaceWeightUnit!!.name);
        };

        if (this.buoyancy == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeDouble(buoyancy!!);
        };

        if (this.buoyancyUnit == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(buoyancyUnit!!.name);
        };

        dest.writeString(this.notes);

        if (this.havingProblem == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // A non-null havingProblem takes two ints: flag 1, then 1 for true or 0 for false. The
            // reader treats any nonzero value as true.
            dest.writeInt(if (havingProblem!!) 1 else 0);
        };

        if (this.stats == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // stats defaults to a GearStats but may still be null, so the flag keeps null
            // distinct; the reader uses parcelableCreator<GearStats>().
            stats.writeToParcel(dest, flags);
        };

        if (this.status == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(status!!.name);
        };

        dest.writeSerializable(this.creationTs);

        dest.writeString(this.lastModifiedTs);

        if (this.gearField == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // Written inline after its flag and read back through GearTypeFields.CREATOR.
            gearField.writeToParcel(dest, flags);
        };

        // media is non-null, so it is written with no flag and the reader reads it
        // unconditionally.
        media.writeToParcel(dest, flags);

        dest.writeSerializable(this.retiredDate);
        // This must remain the final read in createFromParcel.
        dest.writeString(gearTypeDisplayName)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gear> = Creator()
    }

    class Creator : Parcelable.Creator<Gear> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so the order
         * of these arguments is the read order. Moving one argument would desynchronise the parcel
         * even though the names still match.
         */
        override fun createFromParcel(parcel: Parcel): Gear {
            return Gear(
                gearId = if (parcel.readInt() == 0) null else parcel.readLong(),
                name = parcel.readString(),
                deviceVersionPk = if (parcel.readInt() == 0) null else parcel.readInt(),
                desc = parcel.readString(),
                brand = parcel.readString(),
                type = GearType.valueOf(parcel.readString()!!),
                model = parcel.readString(),
                size = parcel.readString(),
                serialNumber = parcel.readString(),
                antChannelId = if (parcel.readInt() == 0) null else parcel.readLong(),
                lastServiceDate = parcel.readSerializable() as DateTime?,
                serviceIntervalDays = if (parcel.readInt() == 0) null else parcel.readInt(),
                lastServicedBy = parcel.readString(),
                dateOfFirstUse = parcel.readSerializable() as DateTime?,
                nextServiceDate = parcel.readSerializable() as DateTime?,
                dueIndicator = if (parcel.readInt() == 0) null else DueIndicator.valueOf(parcel.readString()!!),
                purchasePrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                purchaseCurrency = parcel.readString(),
                purchasedFrom = parcel.readString(),
                purchaseDate = parcel.readSerializable() as DateTime?,
                warrantyEndDate = parcel.readSerializable() as DateTime?,
                surfaceWeight = if (parcel.readInt() == 0) null else parcel.readDouble(),
                surfaceWeightUnit = if (parcel.readInt() == 0) null else DiveEquipment.WeightUnit.valueOf(parcel.readString()!!),
                buoyancy = if (parcel.readInt() == 0) null else parcel.readDouble(),
                buoyancyUnit = if (parcel.readInt() == 0) null else DiveEquipment.WeightUnit.valueOf(parcel.readString()!!),
                notes = parcel.readString(),
                havingProblem = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                stats = if (parcel.readInt() == 0) null else parcelableCreator<GearStats>().createFromParcel(parcel),
                status = if (parcel.readInt() == 0) null else GearActiveStatus.valueOf(parcel.readString()!!),
                creationTs = parcel.readSerializable() as DateTime?,
                lastModifiedTs = parcel.readString(),
                gearField = if (parcel.readInt() != 0) GearTypeFields.CREATOR.createFromParcel(parcel) else null,
                media = parcelableCreator<Media>().createFromParcel(parcel),
                retiredDate = parcel.readSerializable() as DateTime?,
                gearTypeDisplayName = parcel.readString(),
            )
        }

        /**
         * Returns an array of nulls with the requested length, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Gear?> {
            return arrayOfNulls(size)
        }
    }
}
