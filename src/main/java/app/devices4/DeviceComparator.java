package app.devices4;

import android.content.Context;
import app.galmerel.DiveGdiProxy;
import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import java.util.Comparator;

public final class DeviceComparator implements Comparator {
    public final int mode;

    public DeviceComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Mode 0 orders by paired state. Every other mode orders by completed handshake. Passing
        // (o2, o1) reverses compareValues's order, so the sort is descending.
        switch (this.mode) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DeviceRecord) o2).isPaired(), ((DeviceRecord) o1).isPaired());
            default:
                DeviceRecord deviceRecord1 = (DeviceRecord) o2;
                Context appContext1 = DiveGdiProxy.appContext;
                return kotlin.comparisons.ComparisonsKt.compareValues(DiveGdiProxy.isDeviceHandshakeCompleted(deviceRecord1.getMacAddress()), DiveGdiProxy.isDeviceHandshakeCompleted(((DeviceRecord) o1).getMacAddress()));
        }
    }
}
