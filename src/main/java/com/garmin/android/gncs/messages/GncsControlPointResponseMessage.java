/*
 * Maps the one-byte status codes of a control point response to enum constants, with a reverse
 * lookup from byte back to constant.
 */
package com.garmin.android.gncs.messages;

import android.util.SparseArray;

public class GncsControlPointResponseMessage {

    public enum ResponseType {
        SUCCESSFUL(0x00),
        ANCS_ERROR_OCCURRED(0x01),
        INVALID_PARAMETERS(0x02);

        /**
         * The static block fills this table after every constant is built, keyed by each
         * constant's byte value.
         */
        private static final SparseArray<ResponseType> lookupByValue = new SparseArray<>(ResponseType.values().length);
        static {
            for (ResponseType type : ResponseType.values()) {
                lookupByValue.put(type.value, type);
            }
        }

        private final byte value;

        ResponseType(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }

        /**
         * Returns null for a byte that has no constant, e.g. 0x05.
         */
        public static ResponseType getResponseType(byte value) {
            return lookupByValue.get(value);
        }
    }
}
