package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;

import java.util.List;

/**
 * owner.payload must be a SevenFieldKey, or the cast in G throws ClassCastException.
 */
public final class SiteTagListWriter implements com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {
    // Selects which list of the owning key is written.
    public final int variant;
    public final DelegatingAdapter owner;

    public SiteTagListWriter(DelegatingAdapter owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void write(com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter writer) throws java.io.IOException {
        // Variant 0 writes second as SingleFieldKey adapters. Any other value writes sixth as raw
        // strings.
        switch (variant) {
            case 0:
                for (SingleFieldKey item : (List<SingleFieldKey>) ((SevenFieldKey) owner.getPayload()).second.value) {
                    // 16 is the number SingleFieldKey.a() passes. Null entries are written as
                    // null, not skipped.
                    writer.writeObject(item != null ? new DelegatingAdapter(item, 16) : null);
                }
                return;
            default:
                for (SiteTag item : (List<SiteTag>) ((SevenFieldKey) owner.getPayload()).sixth.value) {
                    writer.writeString(item != null ? item.getRawValue() : null);
                }
                return;
        }
    }
}
