/*
 * Blinks the device torch from a background thread, flipping it every 500 ms until the task is
 * cancelled or interrupted, then switches it off and sets finished.
 */
package app.factory

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.AsyncTask
import android.util.Log

import com.garmin.android.apps.dive.DiveApp

import app.dive.util3.AppLogger

class FlashBlinkTask : AsyncTask<Void, Void, Void?>() {

    var torchOn = false
    var finished = false

    fun setTorch(on: Boolean) {
        val cameraManager =
            DiveApp.appContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // Uses the first camera id. torchOn changes only when setTorchMode succeeds, so after
            // an access failure the next pass retries the same state.
            cameraManager.setTorchMode(cameraManager.cameraIdList[0], on)
            torchOn = on
        } catch (e: CameraAccessException) {
            AppLogger.warn("FlashBlink", e.message, null)
        }
    }

    override fun doInBackground(vararg params: Void?): Void? {
        while (!isCancelled) {
            if (torchOn) {
                setTorch(false)
            } else {
                setTorch(true)
            }
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Log.w("FlashBlink", "doInBackground", e)
                Thread.currentThread().interrupt()
                break
            }
        }
        // Leaves the torch dark on exit, since the loop can stop right after turning it on.
        if (torchOn) {
            setTorch(false)
        }
        finished = true
        return null
    }
}
