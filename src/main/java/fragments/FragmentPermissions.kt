package fragments

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Asks for [permissions] through [fragment], so the answer comes back to that fragment's
 * onRequestPermissionsResult with [requestCode] (0 when none is given).
 */
@Suppress("DEPRECATION")
fun requestFragmentPermissions(fragment: Fragment, requestCode: Int?, vararg permissions: String) {
    fragment.requestPermissions(arrayOf(*permissions), requestCode ?: 0)
}

/**
 * Starts [intent] from [fragment], so the result comes back to that fragment's onActivityResult
 * with [requestCode] (0 when none is given).
 */
@Suppress("DEPRECATION")
fun startFragmentActivity(fragment: Fragment, intent: Intent, requestCode: Int?) {
    fragment.startActivityForResult(intent, requestCode ?: 0)
}
