package com.garmin.android.apps.dive.type;

import app.response.C_2;

/**
 * Each constant pairs a type name, returned by b(), with a fully qualified Java class name,
 * returned by a(). Both strings are fixed per constant.
 */
public enum CustomType implements C_2 {
    DATETIME {
        @Override
        public final String a() {
            return "org.joda.time.DateTime";
        }

        @Override
        public final String b() {
            return "DateTime";
        }
    },
    ID {
        @Override
        public final String a() {
            return "java.lang.String";
        }

        @Override
        public final String b() {
            return "ID";
        }
    },
    /**
     * INSTANT, LOCALDATE and MAP_INTEGER_RECORDKEYAPIMODELSCALAR all resolve to java.lang.Object,
     * so no narrower class is named for them.
     */
    INSTANT {
        @Override
        public final String a() {
            return "java.lang.Object";
        }

        @Override
        public final String b() {
            return "Instant";
        }
    },
    LOCALDATE {
        @Override
        public final String a() {
            return "java.lang.Object";
        }

        @Override
        public final String b() {
            return "LocalDate";
        }
    },
    LONG {
        @Override
        public final String a() {
            return "java.lang.Long";
        }

        @Override
        public final String b() {
            return "Long";
        }
    },
    MAP_INTEGER_RECORDKEYAPIMODELSCALAR {
        @Override
        public final String a() {
            return "java.lang.Object";
        }

        @Override
        public final String b() {
            return "Map_Integer_RecordKeyAPIModelScalar";
        }
    },
    /**
     * OFFSETDATETIME shares org.joda.time.DateTime with DATETIME, and only b() tells the two
     * apart.
     */
    OFFSETDATETIME {
        @Override
        public final String a() {
            return "org.joda.time.DateTime";
        }

        @Override
        public final String b() {
            return "OffsetDateTime";
        }
    };

}
