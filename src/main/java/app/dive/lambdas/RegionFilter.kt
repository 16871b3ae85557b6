package app.dive.lambdas

/**
 * The country codes in which a feature is offered; CountryDetector checks the user's country
 * against them.
 */
class RegionFilter(val countryCodes: List<String> = emptyList())
