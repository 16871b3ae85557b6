package app.orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.support.SharedHelpers
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView

// Follows the device's compass heading and rotates the radar to match it when the radar is shown heading up on the phone
class OrientationSensorListener(
    context: Context,
    private val radarView: TsbRadarContainerView
) : SensorEventListener {
    val sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    val accelerometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val magnetometer: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    val mGravity = FloatArray(3)
    val mGeomagnetic = FloatArray(3)

    val mR1 = FloatArray(9) // rotation matrix
    val mR2 = FloatArray(9) // inclination matrix

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Each reading adds 3% to the filtered value, so a steady 9.8 read from zero gives 0.294
        // after one event and converges only over many events.
        val alpha = 0.97.toFloat()

        // Both filters and both matrices are shared fields; the lock keeps one event's filter
        // update and the matrix read together.
        synchronized(this) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {

                // isolate the force of gravity with the low-pass filter.
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0]
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1]
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2]
            }

            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {

                // smooth the magnetic field with the low-pass filter.
                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0]
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1]
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2]
            }

            // R[] has length 9
            // I[] has length 9
            val success = SensorManager.getRotationMatrix(mR1, mR2, mGravity, mGeomagnetic)
            // False while gravity is too weak, for example in free fall; the radar then keeps its
            // last rotation.
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(mR1, orientation)

                // getOrientation gives azimuth in radians from -pi to pi, so this is -180 to 180
                // degrees.
                val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()

                // Maps to 0 up to but not including 360, e.g. -90 becomes 270 and 45 stays 45.
                val orientationDegrees = (azimuth + 360) % 360

                // the phone's y-axis is pointing north (top of phone is North)
                // we need to invert the rotation to match up the radar with a heading up setting
                radarView.setRadarRotation(-getDeviationToNorth(radarView, orientationDegrees).toFloat())
            }
        }
    }

    /**
     * @param radarView the radar whose viewpoint and orientation decide whether the heading applies
     * @param OrientationOfDevice:
     * This is the updated value on mobile device rotation
     */
    private fun getDeviationToNorth(radarView: TsbRadarContainerView, OrientationOfDevice: Float): Int {
        // Any other viewpoint or orientation returns 0, which sets the radar back to no rotation
        // on every event.
        var roundedHeading = 0
        // Only consider heading value on Phone VH Heading Up
        if (radarView.viewpoint ==
            TsbRadarContainerView.Viewpoint.Phone &&
            radarView.orientation == TsbRadarContainerView.Orientation.HeadUp
        ) {
            roundedHeading = SharedHelpers.roundFloatToInt(OrientationOfDevice)
        }
        return roundedHeading
    }
}
