/*
 * Callback whose kind picks its behavior. With kind 0, the value is a diver's antId: the callback
 * refreshes the list, scrolls to that diver's row and shows a favorite snackbar. With any other
 * kind, the value is stored as the fragment's tsbLoaded flag.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import app.binding.ConstraintRecyclerBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import app.snackbar.showSnackbar
import tsb.FavoriteDivers
import tsb.TsbSessionMonitor

class TsbListCallback(val fragment: TsbListFragment, val kind: Int) : (Any?) -> Unit {

    private fun setFavorite(antId : Long) {
        fragment.adapter.refreshItems(fragment.requireContext())

        // Once the refreshed list is laid out, scrolls to the row that holds this diver.
        val recyclerView = (fragment.binding as ConstraintRecyclerBinding).recyclerView
        recyclerView.post {
            val position = (0 until fragment.adapter.itemCount).indexOfFirst { index ->
                (fragment.adapter.getItem(index) as? DiverModels)?.models?.any { it.antId == antId } == true
            }
            // indexOfFirst returns -1 when no DiverModels row holds the id, and then no scroll
            // happens.
            if (position >= 0) {
                recyclerView.smoothScrollToPosition(position)
            }
        }

        // Returns early, with no snackbar, when the host is not TsbMainActivity or its root layout
        // is null.
        val rootLayout = (fragment.requireActivity() as? TsbMainActivity)?.getRootLayout() ?: return

        // Also returns with no snackbar when the session monitor has no current models. Only the
        // first diver with a matching antId is used.
        for (diver in TsbSessionMonitor.diverStatuses.value?.models ?: return) {
            if (diver.antId == antId) {
                // A diver with no display name gets no snackbar. Otherwise the add message is used
                // when FavoriteDivers lists the id as a favorite, and the remove message when it
                // does not.
                diver.getDisplayName()?.also { name ->
                    val messageId =
                        if (FavoriteDivers.isFavoriteDiver(antId)) R.string.tsb_favorite_add_message_format else R.string.tsb_favorite_remove_message_format

                    showSnackbar(
                        fragment.requireContext(),
                        rootLayout,
                        fragment.getString(messageId, name)
                    ).show()
                }
                break
            }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            // Both casts throw if the value is null or has a type other than the one this kind
            // expects.
            0 -> setFavorite(value as Long)
            else -> fragment.tsbLoaded = value as Boolean
        }
    }
}
