package com.garmin.android.gfdi.framework;

import android.text.TextUtils;

/**
 * GFDI specification
 */
public class Gfdi {

    /**
     * Package name for intent broadcasts
     */
    public static final String INTENT_PREFIX = "com.garmin.android.gfdi.framework.";

    public static final String TAG_PREFIX = "GFDI#";

    /**
     * GFDI specification protocol version
     */
    public static final int PROTOCOL_VERSION = 112;

    public static final int MIN_COMPATIBLE_PROTOCOL_VERSION = 100;
    public static final int MAX_COMPATIBLE_PROTOCOL_VERSION = 199;

    /**
     * Data encoding character set
     */
    public static final String PROTOCOL_CHARSET = "UTF-8";

    /**
     *
     * @param prefix tag prefix
     * @param sourceObject the source that creates this tag
     * @param message optional message
     */
    public static String createTag(String prefix, Object sourceObject, String message) {
        return createTag(prefix, sourceObject, message, -1);
    }

    /**
     *
     * @param prefix tag prefix
     * @param sourceObject the source that creates this tag
     * @param message optional message
     * @param id optional id
     */
    public static String createTag(String prefix, Object sourceObject, String message, long id) {
        final StringBuilder builder = new StringBuilder();
        builder.append(Gfdi.TAG_PREFIX);
        builder.append(prefix);
        builder.append("@"); //$NON-NLS-1$
        builder.append(Long.toHexString(sourceObject.hashCode()));

        if (!TextUtils.isEmpty(message) || id > -1) {
            String separator = "";
            if (!TextUtils.isEmpty(message) && id > -1) {
                separator = "/"; //$NON-NLS-1$
            }
            builder.append(" ["); //$NON-NLS-1$
            if (!TextUtils.isEmpty(message)) {
                builder.append(message);
            }
            builder.append(separator);
            if (id > -1) {
                builder.append(id);
            }
            builder.append("]"); //$NON-NLS-1$
        }
        return builder.toString();
    }

}
