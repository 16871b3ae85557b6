/*
 * Enumerates scalar types for the Apollo GraphQL client. Each constant overrides the two
 * ScalarType methods, typeName() and className(), with string literals. The enum therefore holds
 * no fields, and every call returns the same fixed string.
 */
package com.garmin.android.apps.dive.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Each constant pairs a type name, returned by typeName(), with a fully qualified Java class name,
 * returned by className(). Both strings are fixed per constant.
 */
public enum CustomType implements ScalarType {
    /**
     * DATETIME and OFFSETDATETIME both name org.joda.time.DateTime, so two distinct type names
     * resolve to the same Java class.
     */
    DATETIME {
        @Override
        public final String className() {
            return "org.joda.time.DateTime";
        }

        @Override
        public final String typeName() {
            return "DateTime";
        }
    },
    ID {
        @Override
        public final String className() {
            return "java.lang.String";
        }

        @Override
        public final String typeName() {
            return "ID";
        }
    },
    /**
     * INSTANT, LOCALDATE and MAP_INTEGER_RECORDKEYAPIMODELSCALAR all report java.lang.Object as
     * their class name rather than a specific type.
     */
    INSTANT {
        @Override
        public final String className() {
            return "java.lang.Object";
        }

        @Override
        public final String typeName() {
            return "Instant";
        }
    },
    LOCALDATE {
        @Override
        public final String className() {
            return "java.lang.Object";
        }

        @Override
        public final String typeName() {
            return "LocalDate";
        }
    },
    LONG {
        @Override
        public final String className() {
            return "java.lang.Long";
        }

        @Override
        public final String typeName() {
            return "Long";
        }
    },
    MAP_INTEGER_RECORDKEYAPIMODELSCALAR {
        @Override
        public final String className() {
            return "java.lang.Object";
        }

        @Override
        public final String typeName() {
            // The type name keeps its mixed case and underscores exactly, unlike the constant
            // name, which is all upper case.
            return "Map_Integer_RecordKeyAPIModelScalar";
        }
    },
    OFFSETDATETIME {
        @Override
        public final String className() {
            return "org.joda.time.DateTime";
        }

        @Override
        public final String typeName() {
            return "OffsetDateTime";
        }
    };

}
