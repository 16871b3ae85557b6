/*
 * Holds the settings used to create a map and carries them across Android parcels. Each field has
 * a chaining method that assigns it and returns the same instance. writeToParcel flattens the
 * fields into a fixed sequence, and the shared CREATOR must read them back in that same order,
 * since a Parcel stores no field names. Most toggles are nullable, so an unset value stays
 * distinct from an explicit true or false.
 */
package com.garmin.android.library.mapsdkadapter

import android.os.Parcel
import android.os.Parcelable
import creators.MapOptionsCreator
import app.util8.ComposeHelpers

/**
 * Defaults stand for unset values: mapType -1, no camera target, zoom 0, and null for every toggle
 * and for clusterTypeCount.
 */
class MapOptions(
    var mapType: Int = -1,
    var liteMode: Boolean = false,
    var cameraTarget: GeoPoint? = null,
    var cameraZoom: Float = 0f,
    var compassEnabled: Boolean? = null,
    var scrollGesturesEnabled: Boolean? = null,
    var rotateGesturesEnabled: Boolean? = null,
    var zoomControlsEnabled: Boolean? = null,
    var zoomGesturesEnabled: Boolean? = null,
    var tiltGesturesEnabled: Boolean? = null,
    var mapToolbarEnabled: Boolean? = null,
    var clusterTypeCount: Int? = null
) : Parcelable {

    /**
     * Each chaining method uses apply, so calls can be strung together. For example,
     * MapOptions().liteMode(true).cameraZoom(12f) returns the same instance with both fields
     * changed.
     */
    fun mapType(mapType: Int) = apply { this.mapType = mapType }

    fun liteMode(liteMode: Boolean) = apply { this.liteMode = liteMode }

    fun cameraTarget(cameraTarget: GeoPoint?) = apply { this.cameraTarget = cameraTarget }

    fun cameraZoom(cameraZoom: Float) = apply { this.cameraZoom = cameraZoom }

    /**
     * The toggle methods take a non-null Boolean, so they can set a value but cannot clear it back
     * to null; only direct assignment to the property does that.
     */
    fun compassEnabled(enabled: Boolean) = apply {
        this.compassEnabled = enabled
    }

    fun scrollGesturesEnabled(enabled: Boolean) = apply { this.scrollGesturesEnabled = enabled }

    fun rotateGesturesEnabled(enabled: Boolean) = apply { this.rotateGesturesEnabled = enabled }

    fun zoomControlsEnabled(enabled: Boolean) = apply { this.zoomControlsEnabled = enabled }

    fun zoomGesturesEnabled(enabled: Boolean) = apply { this.zoomGesturesEnabled = enabled }

    fun tiltGesturesEnabled(enabled: Boolean) = apply { this.tiltGesturesEnabled = enabled }

    fun mapToolbarEnabled(enabled: Boolean) = apply { this.mapToolbarEnabled = enabled }

    fun clusterTypeCount(count: Int) = apply { this.clusterTypeCount = count }

    /**
     * Returns 0 because no special contents, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.mapType)
        // liteMode is non-null and is written as a bare 1 or 0, with no presence flag before it.
        dest.writeInt(if (this.liteMode) 1 else 0)
        val cameraTarget = this.cameraTarget
        if (cameraTarget == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The camera target writes its own fields right after the flag, so the reader must let
            // the point read itself at this position.
            cameraTarget.writeToParcel(dest, flags)
        }

        // A zoom of 0 is written the same way whether it was set or left as the default.
        dest.writeFloat(this.cameraZoom)
        val compassEnabled = this.compassEnabled
        if (compassEnabled == null) {
            dest.writeInt(0)
        } else {
            ComposeHelpers.writeBooleanField(dest, 1, compassEnabled)
        }

        val scrollGesturesEnabled = this.scrollGesturesEnabled
        if (scrollGesturesEnabled == null) {
            dest.writeInt(0)
        } else {
            ComposeHelpers.writeBooleanField(dest, 1, scrollGesturesEnabled)
        }

        val rotateGesturesEnabled = this.rotateGesturesEnabled
        if (rotateGesturesEnabled == null) {
            dest.writeInt(0)
        } else {
            ComposeHelpers.writeBooleanField(dest, 1, rotateGesturesEnabled)
        }

        val zoomControlsEnabled = this.zoomControlsEnabled
        if (zoomControlsEnabled == null) {
            dest.writeInt(0)
        } else {
            ComposeHelpers.writeBooleanField(dest, 1, zoomControlsEnabled)
        }

        val zoomGesturesEnabled = this.zoomGesturesEnabled
        if (zoomGesturesEnabled == null) {
            dest.writeInt(0)
        } else {
            ComposeHelpers.writeBooleanField(dest, 1, zoomGesturesEnabled)
        }

        val tiltGesturesEnabled = this.tiltGesturesEnabled
        if (tiltGesturesEnabled == null) {
            dest.writeInt(0)
        } else {
            ComposeHelpers.writeBooleanField(dest, 1, tiltGesturesEnabled)
        }

        val mapToolbarEnabled = this.mapToolbarEnabled
        if (mapToolbarEnabled == null) {
            dest.writeInt(0)
        } else {
            ComposeHelpers.writeBooleanField(dest, 1, mapToolbarEnabled)
        }

        val clusterTypeCount = this.clusterTypeCount
        if (clusterTypeCount == null) {
            dest.writeInt(0)
        } else {
            // A non-null count is written as 1 followed by the count. Null still writes a single 0.
            dest.writeInt(1)
            dest.writeInt(clusterTypeCount)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MapOptions> = MapOptionsCreator(29)
    }
}
