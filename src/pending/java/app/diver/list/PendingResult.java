package app.diver.list;

import annotations.CommonUtils;

/**
 * Two shared instances with no fields, told apart only by reference.
 */
public final class PendingResult
    extends CommonUtils {
    public static final PendingResult idle = new PendingResult();
    public static final PendingResult loading = new PendingResult();
}
