package consent.repository

/**
 * An account feature that the consent service answers for. [value] is the feature name that the
 * service takes; the answer is stored under [consentTypeId].
 */
enum class ConsentFeature(@JvmField val value: String, @JvmField val consentTypeId: ConsentTypeId) {
    POPULARITY_DIVING("POPULARITY_DIVING", ConsentTypeId.DI_CONNECT_DIVE_PRIVACY);

    /** The consent type that this feature's answer is stored under; the same as [consentTypeId]. */
    val consentType: ConsentTypeId
        get() = consentTypeId
}
