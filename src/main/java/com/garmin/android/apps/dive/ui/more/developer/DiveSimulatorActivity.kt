// Written for the developer menu: a developer screen that its row opens and that no file held, in its plainest form.
package com.garmin.android.apps.dive.ui.more.developer

/** Opened from the developer menu; shows its title. */
class DiveSimulatorActivity : DeveloperScreenActivity("Dive Simulator")
