package lifecycle

import app.background.TabLifecycleListener

/**
 * A foreground listener that is told when the app is launched; isFirstLaunch is true for the first
 * launch of the process. Start and stop need no work by default.
 */
interface ActivityLifecycleListener : TabLifecycleListener {
  suspend fun onAppLaunched(isFirstLaunch: Boolean)

  override fun onStart() {}

  override fun onStop() {}
}
