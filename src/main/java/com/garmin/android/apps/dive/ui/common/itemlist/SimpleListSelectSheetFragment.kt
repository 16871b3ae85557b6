/*
 * A dismissable sheet that shows a Compose list of menu items taken from its arguments. It reads
 * "menuItems" and "title", plus the consent fields "gdprConsentTypeId" and "isGdprEnabled". Each
 * of these is read lazily on first use, so the arguments must be set by then. Tapping an item
 * dismisses the sheet.
 */
package com.garmin.android.apps.dive.ui.common.itemlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import consent.repository.ConsentTypeId
import app.gdpr.GdprConsentSource
import theme.AppTheme
import java.util.ArrayList

class SimpleListSelectSheetFragment : DismissableSheetHostFragment(),
    GdprConsentSource {
    private val menuItems: ArrayList<MenuSheetFragment.MenuItem> by lazy {
        // A missing list falls back to empty, but requireArguments throws if the fragment has no
        // arguments at all.
        requireArguments().getParcelableArrayList<MenuSheetFragment.MenuItem>("menuItems") ?: arrayListOf()
    }
    /** The caller's own arguments ("mArgsKey"), handed back with the chosen items. */
    val menuArgs: Bundle? by lazy { arguments?.getBundle("mArgsKey") }
    /**
     * The safe cast yields null when the value is absent or is not a ConsentTypeId.
     */
    override val consentType: ConsentTypeId? by lazy {
        requireArguments().getSerializable("gdprConsentTypeId") as? ConsentTypeId
    }
    /**
     * getBoolean returns false when the key is missing.
     */
    override val isConsentGranted: Boolean by lazy { requireArguments().getBoolean("isGdprEnabled") }

    override fun createContentView(inflater: LayoutInflater, container: FrameLayout, savedInstanceState: Bundle?): View =
        ComposeView(ContextThemeWrapper(inflater.context, R.style.SimpleListSelectSheet)).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
            // exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The title is optional and comes straight from the arguments, so a missing "title"
            // passes null to the list.
            setContent { ContentView(arguments?.getString("title"), menuItems) }
        }

    @Composable
    private fun ContentView(title: String?, items: ArrayList<MenuSheetFragment.MenuItem>) {
        AppTheme {
            ItemListLazyColumn(
                title = title,
                itemTitle = { it.title },
                onItemClick = { dismiss() },
                items = items,
                onFilterChange = null,
            )
        }
    }

    companion object {
        /** Result keys: the chosen item's position and its entry text. */
        const val ARG_POSITION = "position"
        const val ARG_ENTRY = "entry"
    }
}
