/*
 * Holds the byte codes for a file's data type and for FIT sub types, with helpers that turn them
 * into names. fileDataTypeToReadable covers the data-type byte, and FitSubType maps each constant
 * to an entry of the FIT library's File enum, whose numeric value serves as the sub-type byte.
 */
package com.garmin.android.gfdi.filetransfer;

import androidx.annotation.NonNull;

import com.garmin.fit.File;

public final class FileDataType {
    /**
     * INVALID, NON_FIT and FIT_SUB_TYPE_MASK all hold 0xFF, so a single byte cannot tell them
     * apart.
     */
    public static final byte INVALID = (byte) 0xFF;
    public static final byte FIT = (byte) 0x80;
    public static final byte GRAPHIC = (byte) 0x02;
    public static final byte FIT_SUB_TYPE_MASK = (byte) 0xFF;
    public static final byte NON_FIT = (byte) 0xFF;

    @NonNull
    public static String fileDataTypeToReadable(byte fdt) {
        String ret;

        // Tests run in order, so 0xFF is reported as NON_FIT; any other unlisted value prints as a
        // signed decimal, 0x01 as "1" and 0x90 as "-112".
        if (fdt == FIT) {
            ret = "FIT";
        } else if (fdt == NON_FIT) {
            ret = "NON_FIT";
        } else if (fdt == GRAPHIC) {
            ret = "GRAPHIC";
        } else if (fdt == INVALID) {
            ret = "INVALID";
        } else if (fdt == FIT_SUB_TYPE_MASK) {
            ret = "FIT_SUB_TYPE_MASK";
        } else {
            ret = String.valueOf(fdt);
        }
        return ret;
    }

    public enum FitSubType {

        ACTIVITY(File.ACTIVITY),
        WORKOUT(File.WORKOUT),
        COURSE(File.COURSE),
        WEIGHT(File.WEIGHT),
        MONITORING_DAILY(File.MONITORING_DAILY),
        MONITORING_B(File.MONITORING_B),
        SEGMENT(File.SEGMENT),
        SEGMENT_LIST(File.SEGMENT_LIST),
        SLEEP_DATA(File.SLEEP_DATA),
        USER_BEHAVIOR_LOG(File.USER_BEHAVIOR_LOG),
        PACE_BAND(File.PACE_BAND),
        SPORT_BACKUP(File.SPORT_BACKUP),
        INVALID(File.INVALID);

        public File file = File.INVALID;

        FitSubType(File file) {
            this.file = file;
        }

        /**
         * Scans every library File constant for a matching value and returns its name, or
         * "INVALID" when none matches. The int is narrowed to short first, so 0x10004 is looked up
         * as 4.
         */
        public static String getName(int subtype) {
            File f = File.INVALID;

            for (File file : File.values()) {
                if ((short)subtype == file.value) {
                    f = file;
                    break;
                }
            }

            return f.name();
        }

        /**
         * Compares against the library's File value directly rather than through the enum;
         * isGolfSwing works the same way even though FitSubType has no GOLF_SWING constant.
         */
        public static boolean isActivity(byte subtype) {
            return File.ACTIVITY.value == subtype;
        }

        public static boolean isMonitoringB(byte subtype) {
            return File.MONITORING_B.value == subtype;
        }

        public static boolean isUserBehaviorLog(byte subtype) {
            return File.USER_BEHAVIOR_LOG.value == subtype;
        }

        public static boolean isGolfSwing(byte subtype) {
            return File.GOLF_SWING.value == subtype;
        }

        /**
         * Narrows the library value to a byte, the form used by the sub-type fields; values above
         * 127 come out negative.
         */
        public byte getValue() {
            return (byte) file.value;
        }
    }
}
