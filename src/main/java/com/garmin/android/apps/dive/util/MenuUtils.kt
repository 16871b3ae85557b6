package com.garmin.android.apps.dive.util

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Adds the app's option-menu items: each with a title, where it shows, and an optional icon. */
object MenuUtils {
    /** Where a menu item shows: in the app bar (with its text, always, if there is room) or in the overflow. */
    enum class DisplayOption {
        WithText,
        Required,
        Fit,
        Overflow;

        // Matching MenuItem show-as-action flag
        @IntRange(from = 0, to = 4)
        fun showAsActionFlag(): Int {
            // Values match MenuItem flags: NEVER 0, IF_ROOM 1, ALWAYS 2, WITH_TEXT 4.
            return when (this) {
                Overflow -> MenuItem.SHOW_AS_ACTION_NEVER
                Required -> MenuItem.SHOW_AS_ACTION_ALWAYS
                Fit -> MenuItem.SHOW_AS_ACTION_IF_ROOM
                WithText -> MenuItem.SHOW_AS_ACTION_WITH_TEXT
            }
        }
    }

    /**
     * Adds the item [itemId] at position [itemShortId] of [menu], shown as [displayOption] says,
     * enabled unless [isEnabled] is false.
     */
    @JvmStatic
    @JvmOverloads
    fun addMenuItem(
        menu: Menu,
        context: Context,
        itemId: Int,
        itemShortId: Int,
        title: CharSequence,
        displayOption: DisplayOption,
        icon: MenuIcon? = null,
        isEnabled: Boolean = true
    ): MenuItem {
        val item = menu.add(Menu.NONE, itemId, itemShortId, title)
        item.setShowAsAction(displayOption.showAsActionFlag())
        item.isEnabled = isEnabled
        if (icon != null) {
            val drawable = ContextCompat.getDrawable(context, icon.iconRes)?.mutate()
            if (drawable != null && icon.tint != null) DrawableCompat.setTint(drawable, icon.tint)
            item.icon = drawable
        }
        return item
    }

    /** Adds the single item [id] of a screen's menu. */
    @JvmStatic
    fun createMenu(menu: Menu, context: Context, id: Int, title: CharSequence, displayOption: DisplayOption): MenuItem =
        addMenuItem(menu, context, id, 0, title, displayOption)
}

/** The icon of a menu item, tinted with [tint] when it is given. */
data class MenuIcon(@DrawableRes val iconRes: Int, @ColorInt val tint: Int?)

/** Adds the item [itemId] at position [order] of this menu; see [MenuUtils.addMenuItem]. */
fun Menu.addMenuItem(
    context: Context,
    itemId: Int,
    order: Int,
    title: CharSequence,
    displayOption: MenuUtils.DisplayOption,
    icon: MenuIcon? = null,
    isEnabled: Boolean = true
): MenuItem = MenuUtils.addMenuItem(this, context, itemId, order, title, displayOption, icon, isEnabled)
