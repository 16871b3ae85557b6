package selection

import app.accessibility.toLocalizedStringsBundle
import app.helpers.PairingHelper
import maps.getIntFromMap
import settings.selection.SelectionOptions

/**
 * Reads the selection of a settings row: the selected index from its selection settings and the
 * text to show for it.
 */
internal object SelectionOptionsParser {

    /**
     * The selection of a double-label row: the row with [rowNum] in the "rows" of [dataValue],
     * read from its doubleLabelSettings.
     */
    @JvmStatic
    fun getSelectionOptions(dataValue: Map<String, Any?>, viewAttrs: Map<String, Any?>, rowNum: Int): SelectionOptions? {
        val rows = try {
            dataValue["rows"] as? List<Any?>
        } catch (e: ClassCastException) {
            null
        }
        // The first row whose "rowId" equals rowNum wins.
        val row = rows?.firstOrNull { item ->
            getIntFromMap("rowId", item as Map<*, *>?) == rowNum
        } as Map<String, Any?>?
        if (row != null) {
            val doubleLabelSettings = try {
                row["doubleLabelSettings"] as? MutableMap<String, Any?>
            } catch (e: ClassCastException) {
                null
            }
            val selectionSettingsValue = doubleLabelSettings?.get("selectionSettings")
            val selectionSettings = try {
                selectionSettingsValue as? MutableMap<String, Any?>
            } catch (e: ClassCastException) {
                null
            }
            val subtextValue = doubleLabelSettings?.get("subtext")
            val subtext = try {
                subtextValue as? Map<String, Any?>
            } catch (e: ClassCastException) {
                null
            }
            val selection = getSingleLabelSelectionOptions(viewAttrs, selectionSettings, subtext)
            // When no selection item is built, an item with a null index still carries the
            // subtext.
            return selection ?: SelectionOptions(null, subtext.toLocalizedStringsBundle())
        }
        // Null when rows are missing or no row matches.
        return null
    }

    /**
     * The selection that [selectionSettings] names among the rows of the row's selection options;
     * [subtext], when given, is shown instead of the selected row's title.
     */
    @JvmStatic
    fun getSingleLabelSelectionOptions(
        viewAttrs: Map<String, Any?>,
        selectionSettings: Map<*, *>?,
        subtext: Map<String, Any?>?,
    ): SelectionOptions? {
        val selectedIndex = PairingHelper.parseIntSafe(selectionSettings?.get("selectedIndex").toString())
        val linkOptions = try {
            viewAttrs["linkOptions"] as? Map<String, Any?>
        } catch (e: ClassCastException) {
            null
        }
        val selectionOptionsValue = linkOptions?.get("selectionOptions")
        val selectionOptions = try {
            selectionOptionsValue as? Map<String, Any?>
        } catch (e: ClassCastException) {
            null
        }
        // With a selectionOptions map, the row list decides. Without one, only a
        // SELECTION_ITEM view builds an item from its own title.
        if (selectionOptions != null) {
            val rows = try {
                selectionOptions["rows"] as? ArrayList<Any?>
            } catch (e: ClassCastException) {
                null
            }
            // An index outside 0..rows.size - 1 falls through to null instead of throwing.
            if (rows != null && selectedIndex >= 0 && selectedIndex <= rows.size - 1) {
                val row = try {
                    rows[selectedIndex] as? Map<String, Any?>
                } catch (e: ClassCastException) {
                    null
                }
                if (row != null) {
                    // Subtext, when given, wins over the row's title.
                    if (subtext != null) {
                        return SelectionOptions(selectedIndex, subtext.toLocalizedStringsBundle())
                    }
                    val title = try {
                        row["title"] as? Map<String, Any?>
                    } catch (e: ClassCastException) {
                        null
                    }
                    return SelectionOptions(selectedIndex, title.toLocalizedStringsBundle())
                }
            }
        } else {
            if (viewAttrs["type"] == "SELECTION_ITEM") {
                val title = try {
                    viewAttrs["title"] as? Map<String, Any?>
                } catch (e: ClassCastException) {
                    null
                }
                // Here selectedIndex is passed on without a range check, since there are no
                // rows to check it against.
                return SelectionOptions(selectedIndex, title.toLocalizedStringsBundle())
            }
        }
        return null
    }
}
