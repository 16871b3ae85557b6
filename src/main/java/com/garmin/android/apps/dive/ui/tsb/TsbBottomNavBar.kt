/*
 * A Material bottom navigation bar with fixed colours, always-visible labels and the tsb_main
 * menu, marked as a keyboard navigation cluster. Its init block routes item selection to a
 * CallbackDispatcher built on this view. It also registers a LifecycleCleanupObserver with a
 * lifecycle owner, either immediately or after the view is attached to a window. A caller-supplied
 * listener is kept privately and read back through onItemSelected. The bar also exposes a
 * coroutine scope built on a SupervisorJob.
 */
package com.garmin.android.apps.dive.ui.tsb

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.dive.callbacks.CallbackDispatcher
import com.garmin.android.apps.dive.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import app.dive.util3.CoroutineScopeFactory
import tsb.AttachLifecycleListener
import tsb.LifecycleCleanupObserver
import app.util6.findLifecycleOwner

class TsbBottomNavBar(
  context: Context,
  attrs: AttributeSet?
) : BottomNavigationView(context, attrs, 0) {

  /**
   * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
   */
  val coroutineScope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
  /**
   * Null until setOnItemSelected is called; each later call replaces the previous listener.
   */
  private var itemSelectedListener: ((MenuItem) -> Any?)? = null

  /** Called with each selected menu item; set through [setOnItemSelected]. */
  val onItemSelected: ((MenuItem) -> Any?)?
    get() = itemSelectedListener

  fun setOnItemSelected(listener: (MenuItem) -> Any?) {
    itemSelectedListener = listener
  }


  init {
    setBackground(ColorDrawable(ContextCompat.getColor(context, R.color.tsb_bottom_nav_bar)))
    setItemIconTintList(ContextCompat.getColorStateList(context, R.color.nav_bar_item))
    setItemTextColor(ContextCompat.getColorStateList(context, R.color.nav_bar_item))
    setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED)
    // As a navigation cluster, keyboard users can jump to the bar as one group.
    setKeyboardNavigationCluster(true)
    inflateMenu(R.menu.tsb_main)
    setOnItemSelectedListener(CallbackDispatcher(this, 5))
    // Observe the owner's lifecycle now if there is one, otherwise once the view is attached
    findLifecycleOwner()?.lifecycle.let {
      if (it != null) {
        it.addObserver(LifecycleCleanupObserver(this, 0))
      } else if (isAttachedToWindow) {
        // Used when findLifecycleOwner finds nothing but the view is already attached; if the
        // view-tree owner is also null, no observer is added.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleCleanupObserver(this, 0))
      } else {
        // Deferred until attachment, when a lifecycle owner can be found from the view tree.
        addOnAttachStateChangeListener(AttachLifecycleListener(this, this, 0))
      }
    }
  }
}
