package consent.repository

/**
 * The consent types that the app asks the consent service about. [value] is the type name that
 * the service uses; [key] prefixes this type's entries in the stored consent preferences.
 */
enum class ConsentTypeId(@JvmField val value: String) {
    DI_CONNECT_UPLOAD("DI_CONNECT_UPLOAD"),
    DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE("DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE"),
    DI_CONNECT_PRIVACY("DI_CONNECT_PRIVACY"),
    DI_CONNECT_DIVE_PRIVACY("DI_CONNECT_DIVE_PRIVACY"),
    DI_CONNECT_DATA_TERMS("DI_CONNECT_DATA_TERMS"),
    DI_CONNECT_DATA_DELETION("DI_CONNECT_DATA_DELETION"),
    DI_CONNECT_LIVETRACK("DI_CONNECT_LIVETRACK"),
    DI_CONNECT_INSIGHTS("DI_CONNECT_INSIGHTS"),
    DI_CONNECT_ADAPTIVE_TRAINING_PLAN("DI_CONNECT_ADAPTIVE_TRAINING_PLAN"),
    SIGNUP("SIGNUP"),
    PAIRING("PAIRING");

    val key: String
        get() = name
}
