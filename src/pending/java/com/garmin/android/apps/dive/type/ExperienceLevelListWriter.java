package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;

import java.util.List;

/**
 * owner.payload must be a SevenFieldKey, or the cast in G throws ClassCastException.
 */
public final class ExperienceLevelListWriter implements s0.f_2 {
    // Selects which list of the owning key is written.
    public final int variant;
    public final DelegatingAdapter owner;

    public ExperienceLevelListWriter(DelegatingAdapter owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void G(s0.e writer) {
        // Variant 0 writes first as SingleFieldKey adapters. Any other value writes fourth as raw
        // strings.
        switch (variant) {
            case 0:
                for (SingleFieldKey item : (List<SingleFieldKey>) ((SevenFieldKey) owner.payload).first.a) {
                    // 16 is the number SingleFieldKey.a() passes. Null entries are written as
                    // null, not skipped.
                    writer.e(item != null ? new DelegatingAdapter(item, 16) : null);
                }
                return;
            default:
                for (ExperienceLevel item : (List<ExperienceLevel>) ((SevenFieldKey) owner.payload).fourth.a) {
                    writer.a(item != null ? item.getRawValue() : null);
                }
                return;
        }
    }
}
