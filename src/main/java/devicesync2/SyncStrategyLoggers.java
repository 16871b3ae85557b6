/*
 * Pairs a "SYNC#" tag handler with a rolling file logger picked by the constructor argument: 1
 * picks the SwDownloadStrategy logger and any other value picks the FitDownloadStrategy one.
 */
package devicesync2;

import app.handler.MultiRoleHandler;
import app.ui.helper.DiveUtils;

import ch.qos.logback.classic.Logger;

public final class SyncStrategyLoggers {
    public final Logger log;
    public final MultiRoleHandler tagLogger;

    public SyncStrategyLoggers(int i) {
        switch (i) {
            case 1:
                this.tagLogger = new MultiRoleHandler("SYNC#");
                this.log = DiveUtils.getRollingFileLogger("SYNC#SwDownloadStrategy");
                return;
            // Every value except 1, including 0 and negative values, ends up here.
            default:
                this.tagLogger = new MultiRoleHandler("SYNC#");
                this.log = DiveUtils.getRollingFileLogger("SYNC#FitDownloadStrategy");
                return;
        }
    }
}
