package shared.modules.consent.converters

import androidx.room.TypeConverter
import com.garmin.consent.models.ConsentUserOption
import com.garmin.consent.networking.dtos.GDPRConsentEnforcementStateDto
import com.garmin.consent.networking.dtos.GDPRConsentSourceTypeDto
import com.garmin.consent.networking.dtos.GDPRDeleteStatus

/** Stores the enum columns of the consent table by constant name. */
class ConsentConverters {

    @TypeConverter
    fun fromUserOption(value: ConsentUserOption): String = value.name

    @TypeConverter
    fun toUserOption(value: String): ConsentUserOption = ConsentUserOption.valueOf(value)

    @TypeConverter
    fun fromSourceType(value: GDPRConsentSourceTypeDto): String = value.name

    @TypeConverter
    fun toSourceType(value: String): GDPRConsentSourceTypeDto = GDPRConsentSourceTypeDto.valueOf(value)

    @TypeConverter
    fun fromEnforcementState(value: GDPRConsentEnforcementStateDto): String = value.name

    @TypeConverter
    fun toEnforcementState(value: String): GDPRConsentEnforcementStateDto = GDPRConsentEnforcementStateDto.valueOf(value)

    @TypeConverter
    fun fromDeleteStatus(value: GDPRDeleteStatus?): String? = value?.name

    @TypeConverter
    fun toDeleteStatus(value: String?): GDPRDeleteStatus? = value?.let { GDPRDeleteStatus.valueOf(it) }
}
