package sdk

import android.os.Build

/** The API level of the Android system the app runs on. */
object SdkVersion {
    @JvmField
    val value: Int? = Build.VERSION.SDK_INT
}
