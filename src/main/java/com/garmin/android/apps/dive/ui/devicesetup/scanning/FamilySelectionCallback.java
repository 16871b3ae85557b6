/*
 * When invoked, collects every DeviceFamily that DeviceFamilyRowMapper places in the row fixed at
 * construction. It hands that list to the fragment under SelectedDeviceFamilyKey and moves the
 * wizard forward. For the DiveComputer row, the list is DiveComputer then StandaloneDiveComputer.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import com.garmin.android.apps.dive.devices.DeviceFamily;
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionFragment.FamilySelectionRow;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class FamilySelectionCallback implements Function0 {
    public final DeviceFamilySelectionFragment fragment;
    public final FamilySelectionRow row;

    public FamilySelectionCallback(DeviceFamilySelectionFragment deviceFamilySelectionFragment, FamilySelectionRow familySelectionRow) {
        this.fragment = deviceFamilySelectionFragment;
        this.row = familySelectionRow;
    }

    @Override // functions2.Function0
    public final Object invoke() {
        FamilySelectionRow familySelectionRow = this.row;
        Iterable entries = DeviceFamily.getEntries();
        ArrayList arrayList = new ArrayList();
        // Walks the families in getEntries order, so the list keeps that order.
        for (Object obj : entries) {
            Object family = obj;
            // Enum values are single instances, so == matches the row exactly.
            if (DeviceFamilyRowMapper.toSelectionRow((DeviceFamily) family) == familySelectionRow) {
                arrayList.add(family);
            }
        }
        this.fragment.applyStepData(MapsKt.mapOf(new Pair("SelectedDeviceFamilyKey", arrayList)), WizardViewModel.WizardDirection.Forward);
        return Unit.INSTANCE;
    }
}
