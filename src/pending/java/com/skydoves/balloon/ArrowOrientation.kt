/*
 * Lists the four sides a balloon arrow can point to. For right-to-left layouts, START and END are
 * swapped, while TOP and BOTTOM stay the same.
 */
package com.skydoves.balloon

enum class ArrowOrientation {
    BOTTOM,
    TOP,
    START,
    END;

    companion object {
        internal fun ArrowOrientation.getRTLSupportOrientation(isRtlLayout: Boolean): ArrowOrientation =
            if (isRtlLayout) {
                when (this) {
                    BOTTOM -> BOTTOM
                    TOP -> TOP
                    START -> END
                    END -> START
                }
            } else {
                this
            }
    }
}
