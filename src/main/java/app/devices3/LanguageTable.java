/*
 * Copies a map of TranslationList values into translations. Each list's language codes are
 * expanded so that "cht" and "chs" (in any case) are each preceded by "zht" and "zhs". Priority,
 * index and entries are stored as given.
 */
package app.devices3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LanguageTable {

    public final int priority;
    public final int index;
    public final ArrayList entries;

    public final HashMap translations = new HashMap();

    public LanguageTable(String resname, HashMap translationmap, int priority, int index, ArrayList entries, ArrayList translationorder) {

        // Process languges
        final Iterator iter = translationmap.entrySet().iterator();

        while (iter.hasNext() == true) {

            final Map.Entry entry = (Map.Entry) iter.next();
            final TranslationList translationlist = (TranslationList) entry.getValue();

            // A new list is built and then copied back into the same TranslationList, so the lists
            // inside the caller's map change too; for example, ["CHT", "eng"] becomes ["zht",
            // "CHT", "eng"].
            ArrayList langlist = new ArrayList();

            final Iterator iterLang = translationlist.values.iterator();

            while (iterLang.hasNext() == true) {

                final String cur_lang = (String) iterLang.next();

                if (cur_lang.equalsIgnoreCase("cht") == true) {
                    langlist.add("zht");
                } else if (cur_lang.equalsIgnoreCase("chs") == true) {
                    langlist.add("zhs");
                }

                langlist.add(cur_lang);
            }

            translationlist.values.clear();
            translationlist.values.addAll(langlist);

            translations.put((String) entry.getKey(), translationlist);
        }

        this.priority = priority;
        this.index = index;
        this.entries = entries;
    }
}
