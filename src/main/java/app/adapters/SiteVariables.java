/*
 * Holds two optional Input values and the variable map built from them. The variant argument picks
 * which variable names the constructor writes and which marshaller is returned. In every variant
 * an Input whose defined flag is clear is left out of the map, and variant 1 also adds a fixed
 * maxClusterSize.
 */
package app.adapters;

import app.dialog3.FieldAdapter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SiteVariables extends com.apollographql.apollo.api.Operation.Variables {
    public final com.apollographql.apollo.api.Input firstInput;
    public final com.apollographql.apollo.api.Input secondInput;
    public final transient LinkedHashMap variableValues;
    // 1: id/allowNullEntryLoc/maxClusterSize variables, any other value: EditSite variables
    public final int variant;

    /**
     * Both Inputs must be non-null, since their defined flags are read. EditSiteMutation passes
     * variant 0, and in variant 1 the editedSite argument supplies id while uuid supplies
     * allowNullEntryLoc.
     */
    public SiteVariables(com.apollographql.apollo.api.Input editedSite, com.apollographql.apollo.api.Input uuid, int i) {
        super();
        this.variant = i;
        switch (i) {
            case 1:
                this.variableValues = new LinkedHashMap();
                this.firstInput = editedSite;
                this.secondInput = uuid;
                if (editedSite.defined) {
                    this.variableValues.put("id", editedSite.value);
                }
                if (uuid.defined) {
                    this.variableValues.put("allowNullEntryLoc", uuid.value);
                }
                // Added unconditionally as the Integer 0, so with both Inputs absent the map is
                // {maxClusterSize=0}.
                this.variableValues.put("maxClusterSize", 0);
                return;
            default:
                this.variableValues = new LinkedHashMap();
                this.firstInput = editedSite;
                this.secondInput = uuid;
                if (editedSite.defined) {
                    this.variableValues.put("editedSite", editedSite.value);
                }
                if (uuid.defined) {
                    this.variableValues.put("uuid", uuid.value);
                    return;
                }
                return;
        }
    }

    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        int currentVariant = this.variant;
        // Only variant 0 gets the FieldAdapter built with 8; variant 1 and any other nonzero value
        // get the one built with 10.
        if (currentVariant != 0) {
            return new FieldAdapter(this, 10);
        }
        return new FieldAdapter(this, 8);
    }

    @Override
    public final Map valueMap() {
        int currentVariant = this.variant;
        if (currentVariant != 0) {
            // Both branches return the same unmodifiable view of variableValues.
            return Collections.unmodifiableMap(this.variableValues);
        }
        return Collections.unmodifiableMap(this.variableValues);
    }
}
