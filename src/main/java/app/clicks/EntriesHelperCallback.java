/*
 * Contract for an inline entry editor. It binds and unbinds values with their InlineData and
 * commits or stops an edit. It reports whether editing is active and a byte total, and exposes its
 * values as LiveData. It also takes display settings, suggestions, the RecyclerView, its
 * EntriesHelper, and Kotlin callbacks for edit start, value removal and value save.
 */
package app.clicks;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface EntriesHelperCallback {
    void bindEntry(Object obj, InlineData inlineData);

    void clearEntries();

    void commitEntry();

    void unbindEntry(Object obj, InlineData inlineData);

    boolean isEditing();

    void stopEditing();

    int getTotalBytes();

    LiveData getValues();

    void setCheckmarkVisibility(boolean z);

    void setEntriesHelper(EntriesHelper entriesHelper);

    void setPlaceholderText(String str);

    void setRecyclerView(RecyclerView recyclerView);

    void setShowCharacterCountInEntry(boolean z);

    void setShowCharacterCountUnderEntry(boolean z);

    void setStartedEditing(kotlin.jvm.functions.Function0 function0);

    void setSuggestions(List list);

    void setValueRemoved(kotlin.jvm.functions.Function0 function0);

    void setValueSaved(kotlin.jvm.functions.Function1 function1);
}
