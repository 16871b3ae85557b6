/*
 * Works out which devices get a PreDiveDeviceUpdate by comparing three optional versions read from
 * the diver and buoy configs: the transmitter's, the owner's computer's and the buoy's. A device
 * is flagged when its own version is known and at least one of the other two compares greater. The
 * result is an insertion-ordered set, with Transmitter before Computer. The buoy only serves as a
 * reference and is never flagged itself.
 */
package tsb;

import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig;
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig;
import com.garmin.android.apps.dive.ui.tsb.PreDiveDeviceUpdate;

import app.dive.util3.AppVersion;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DeviceUpdateChecker {
    public static Set getRequiredUpdates(DiverConfig diverConfig, BuoyConfig buoyConfig) {
        // Without a diver config there is nothing to compare, so an empty set is returned.
        if (diverConfig == null) {
            return kotlin.collections.SetsKt.emptySet();
        }
        Set set = new LinkedHashSet<>();
        String transmitterVersionText = diverConfig.getRenriLioVersionNoMessagingFormatted();
        AppVersion computerVersion = null;
        AppVersion transmitterVersion;
        // A missing version text gives a null AppVersion. isOutdated skips nulls as comparison
        // targets and reports a null subject as not outdated.
        if (transmitterVersionText != null) {
            transmitterVersion = new AppVersion(transmitterVersionText);
        } else {
            transmitterVersion = null;
        }
        String buoyVersionText;
        AppVersion buoyVersion;
        if (buoyConfig != null
                && (buoyVersionText = buoyConfig.getRenriLioVersionNoMessagingFormatted()) != null) {
            buoyVersion = new AppVersion(buoyVersionText);
        } else {
            buoyVersion = null;
        }
        String ownerVersionText = diverConfig.getOwnerRenriLioVersionNoMessagingFormatted();
        if (ownerVersionText != null) {
            computerVersion = new AppVersion(ownerVersionText);
        }
        // Example: if the computer version compares greater than the transmitter's and the buoy is
        // null, only Transmitter is added, because the computer is not below the transmitter.
        if (isOutdated(transmitterVersion, kotlin.collections.CollectionsKt.listOf(new AppVersion[]{computerVersion, buoyVersion}))) {
            set.add(PreDiveDeviceUpdate.Transmitter);
        }
        if (isOutdated(computerVersion, kotlin.collections.CollectionsKt.listOf(new AppVersion[]{transmitterVersion, buoyVersion}))) {
            set.add(PreDiveDeviceUpdate.Computer);
        }
        return set;
    }

    // true when any non-null version in the list is newer than the given one
    public static boolean isOutdated(AppVersion version, List others) {
        boolean outdated = false;
        // A null subject is never reported as outdated.
        if (version == null) {
            return false;
        }
        Iterable iterable = (Iterable) others;
        // An empty collection returns false. Otherwise the loop passes over nulls and entries that
        // compare equal or lower, and stops at the first one that compares greater.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            AppVersion other;
            do {
                if (!iterator.hasNext()) {
                    return outdated;
                }
                other = (AppVersion) iterator.next();
            } while (other == null || other.compareTo(version) <= 0);
            outdated = true;
        }
        return outdated;
    }
}
