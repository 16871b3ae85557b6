/*
 * Shows a dialog with an optional title, an optional message and up to three buttons, each
 * described by a ButtonConfig. Callers set the title, message and button configs first. onCreate
 * reads them once to fill the bound layout, so fields changed after the dialog is created are not
 * shown. A null title or message hides its view, a null config hides its button, and three buttons
 * switch the button row into a column.
 */
package com.garmin.android.apps.dive.ui.common

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.google.android.flexbox.FlexDirection
import com.garmin.android.apps.dive.databinding.DialogButtonsBinding
import views.setVisible

/**
 * Dialog for displaying a title, a message and up to three buttons
 */
class ButtonDialog(context: Context) : Dialog(context) {

    /**
     * Read only in onCreate; null hides the title view.
     */
    var titleText: String? = null
    var messageText: String? = null

    private val binding = DialogButtonsBinding.inflate(LayoutInflater.from(context))

    private var firstButton: ButtonConfig? = null
    private var secondButton: ButtonConfig? = null
    var thirdButton: ButtonConfig? = null

    /**
     * Stores the text for the layout's own title view instead of calling the base, since onCreate
     * removes the window title with FEATURE_NO_TITLE.
     */
    override fun setTitle(title: CharSequence?) {
        titleText = title?.toString()
    }

    override fun setTitle(titleId: Int) {
        titleText = context.getString(titleId)
    }

    fun setFirstButton(
        color: Int = ContextCompat.getColor(context, R.color.brand),
        text: String,
        onClick: ((View) -> Unit)? = null
    ) {
        // Buttons set here always dismiss the dialog on click before their listener runs.
        firstButton = ButtonConfig(text, ColorStateList.valueOf(color), dismissOnClick = true, onClick = onClick)
    }

    /**
     * Sets the first button in the brand colour. It dismisses the dialog on click, and [onClick]
     * then gets this dialog.
     */
    fun setFirstButtonDefault(text: String, onClick: ((Dialog) -> Any?)? = null) {
        val dialog = this
        // Adapts the dialog handler into a view click listener: the clicked view is ignored, the
        // handler gets this dialog and its return value is dropped. A null handler leaves the
        // button with only the dismiss.
        val viewClick: ((View) -> Unit)? = onClick?.let { handler -> { _: View -> handler(dialog); Unit } }
        setFirstButton(text = text, onClick = viewClick)
    }

    fun setSecondButtonDefault(
        text: String,
        color: Int = ContextCompat.getColor(context, R.color.brand),
        dismissOnClick: Boolean = true,
        onClick: ((View) -> Unit)? = null
    ) {
        secondButton = ButtonConfig(text, ColorStateList.valueOf(color), dismissOnClick, onClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which Android requires for window features. With the
        // transparent background, the layout draws everything that is visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        // Full-width dialog whose height follows its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.titleText.apply {
            text = titleText
            setVisible(titleText != null)
        }
        binding.messageText.text = messageText
        binding.scrollView.setVisible(messageText != null)

        val configs = listOf(
            binding.firstButton to firstButton,
            binding.secondButton to secondButton,
            binding.thirdButton to thirdButton
        )

        // Counts the set configs, not which slots they fill, so the column switch below only
        // depends on how many buttons show.
        val numberOfButtons = configs.count { (_, config) -> config != null }
        configs.forEach { (button, config) ->
            config?.let { buttonConfig ->
                button.text = buttonConfig.title
                button.setTextColor(buttonConfig.colors)
                button.setOnClickListener { view ->
                    if (buttonConfig.dismissOnClick) {
                        // The dialog is dismissed before the button's callback runs.
                        dismiss()
                    }
                    config.onClick?.invoke(view)
                }
            }
            button.setVisible(config != null)
        }

        // Only when all three buttons are set are they stacked vertically; one or two keep the
        // container's default direction.
        if (numberOfButtons > 2) {
            binding.buttonContainer.flexDirection = FlexDirection.COLUMN
        }
    }
}
