package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences file that holds the cached upload endpoints, keyed "<unitId>_<dataType>". The
 * upload handler reads and clears the same file under this name.
 */
fun Context.sharedPreferences(): SharedPreferences =
    getSharedPreferences("upload_config_cache_prefs", Context.MODE_PRIVATE)
