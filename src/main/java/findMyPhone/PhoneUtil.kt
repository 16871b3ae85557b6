package findMyPhone

import android.media.MediaPlayer
import app.factory.FlashBlinkTask

/**
 * What the find-my-phone alert leaves running on the phone: the torch blinking task, the alarm
 * sound's player and the music volume to restore once the alert stops. PairingHelper.getPhoneUtil
 * hands out the one instance.
 */
class PhoneUtil {
    var flashTask: FlashBlinkTask? = null
    var mediaPlayer: MediaPlayer? = null
    var previousVolume: Int = 0

    companion object {
        var instance: PhoneUtil? = null
    }
}
