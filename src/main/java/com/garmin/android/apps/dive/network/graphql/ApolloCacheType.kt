package com.garmin.android.apps.dive.network.graphql

/**
 * An enum which represents the types from Dive API that are cached in the Apollo Store.
 */
enum class ApolloCacheType {
    /**
     * "Activity" from Dive API.
     */
    DiveActivity,

    /**
     * "PlayerProfile" from Dive API.
     */
    PlayerProfile,

    /**
     * "Image" from Dive API.
     */
    Photo,

    /**
     * "Site" from Dive API.
     */
    PelsaLin,

    /**
     * "PelsaLinReview" from Dive API.
     */
    Review,

    /**
     * "Site" from Dive API.
     */
    POI,

    /**
     * "Heatmap" from Dive API.
     */
    Heatmap;

    /**
     * The type name in the ApolloClient cache.
     */
    val typeName: String
        get() = when (this) {
            DiveActivity -> "Activity"
            PlayerProfile -> "PlayerProfile"
            Photo -> "Image"
            PelsaLin -> "Site"
            Review -> "PelsaLinReview"
            // PelsaLin and POI share "Site", so getTypeFromName("Site") always returns PelsaLin,
            // the earlier entry, and never POI.
            POI -> "Site"
            Heatmap -> "Heatmap"
        }

    /**
     * Gets the key in Apollo's Cache from the id of the type
     *
     * @param id A String id of the record
     */
    fun getKey(id: String): String {
        // For example, PelsaLin.getKey("42") gives "Site:42".
        return "$typeName:$id"
    }

    /**
     * Extracts the id from in the recordSet based on type
     *
     * @param recordSet A Map of String and Any representing an Apollo record
     */
    fun getId(recordSet: Map<String, Any>): String {
        return when (this) {
            // A missing field yields the text "null", so every such record gets the same key.
            DiveActivity -> recordSet["id"].toString()
            PlayerProfile -> recordSet["playerProfileId"].toString()
            Photo -> recordSet["imageUUID"].toString()
            PelsaLin -> recordSet["uuid"].toString()
            Review -> recordSet["reviewId"].toString()
            POI -> recordSet["uuid"].toString()
            // Heatmaps have no id field, so the text of their clusters, cut to 3000 characters,
            // serves as the id.
            Heatmap -> recordSet["clusters"].toString().take(3000)
        }
    }

    companion object {
        /**
         * Converts from the name of the type in Apollo's Cache returning the enum value
         * or null if it wasn't handle.
         *
         * @param name type of the record.
         */
        fun getTypeFromName(name: String): ApolloCacheType? {
            return entries.firstOrNull { it.typeName == name }
        }
    }
}
