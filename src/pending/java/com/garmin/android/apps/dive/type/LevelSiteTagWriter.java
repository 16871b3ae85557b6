package com.garmin.android.apps.dive.type;

import app.dive.adapter.DelegatingAdapter;

import java.util.List;

/**
 * owner.payload must be a SevenFieldKey, or the cast in G throws ClassCastException.
 */
public final class LevelSiteTagWriter implements s0.f_2 {
    // Selects which list of the owning key is written.
    public final int variant;
    public final DelegatingAdapter owner;

    public LevelSiteTagWriter(DelegatingAdapter owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void G(s0.e writer) {
        // Variant 0 writes third and any other value writes seventh. Both lists go out as raw
        // strings.
        switch (variant) {
            case 0:
                for (ExperienceLevel item : (List<ExperienceLevel>) ((SevenFieldKey) owner.payload).third.a) {
                    // A null entry produces one null write, so positions in the output stay
                    // aligned with the list.
                    writer.a(item != null ? item.getRawValue() : null);
                }
                return;
            default:
                for (SiteTag item : (List<SiteTag>) ((SevenFieldKey) owner.payload).seventh.a) {
                    writer.a(item != null ? item.getRawValue() : null);
                }
                return;
        }
    }
}
