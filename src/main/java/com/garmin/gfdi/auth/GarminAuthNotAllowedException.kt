/*
 * GfdiException with a fixed message and no cause, for a device that starts Garmin Auth when it is
 * not allowed to.
 */
package com.garmin.gfdi.auth

import com.garmin.gfdi.GfdiException

internal class GarminAuthNotAllowedException
    : GfdiException("Device initiated Garmin Auth when not allowed", null)
