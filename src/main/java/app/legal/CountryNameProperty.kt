/*
 * Sort key that gives a locale's country name, the first key CountryAdapter sorts on.
 */
package app.legal

object CountryNameProperty : (LocaleTag) -> String {
    override fun invoke(locale : LocaleTag): String {
        return locale.countryName
    }
}
