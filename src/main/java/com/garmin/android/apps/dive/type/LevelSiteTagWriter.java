/*
 * Writes one enum list of a SevenFieldKey, the payload of the owning DelegatingAdapter, as raw
 * strings; variant 0 takes third, and any other value takes seventh.
 */
package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;

import java.util.List;

public final class LevelSiteTagWriter implements com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {
    // Selects which list of the owning key is written.
    public final int variant;
    public final DelegatingAdapter owner;

    public LevelSiteTagWriter(DelegatingAdapter owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void write(com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter writer) throws java.io.IOException {
        switch (variant) {
            case 0:
                // The payload cast throws ClassCastException unless the payload is a
                // SevenFieldKey, and a null list value throws in the loop. Null items become null
                // strings.
                for (ExperienceLevel item : (List<ExperienceLevel>) ((SevenFieldKey) owner.getPayload()).third.value) {
                    writer.writeString(item != null ? item.getRawValue() : null);
                }
                return;
            default:
                for (SiteTag item : (List<SiteTag>) ((SevenFieldKey) owner.getPayload()).seventh.value) {
                    writer.writeString(item != null ? item.getRawValue() : null);
                }
                return;
        }
    }
}
