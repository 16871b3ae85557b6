/*
 * Sort key that gives a locale's enum name, used to break ties in CountryAdapter.
 */
package app.legal

object NameProperty : (LocaleTag) -> String {
    override fun invoke(locale : LocaleTag): String {
        return locale.name
    }
}
