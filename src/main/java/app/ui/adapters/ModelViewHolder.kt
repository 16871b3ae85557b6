/*
 * Binds six kinds of recycler rows with one view holder class: colour swatches, an add-new-message
 * row, message groups, scanned devices, alert cards and selectable images. Each constructor fixes
 * viewType and stores what that kind needs in source and binding. bindModel later switches on
 * viewType and casts model, source and binding back to those types, so the model it receives must
 * match the constructor used or a cast throws ClassCastException. Rows are expected to be rebound,
 * so several branches release or cancel what the previous bind left, such as bitmaps and coroutine
 * jobs, before setting new state.
 */
package app.ui.adapters

import app.dive.util3.loadImage
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.adapters.AppHelpers
import app.alert.AlertLevelSwitchMap
import app.alert.AlertModel
import app.binding.DecodeContext
import app.clicks.DispatchingClickListener
import app.clicks.ClickDispatcher
import clicks.ModelClickListener
import app.util.formatJoinedMessage
import app.valmerel.TankPodNameCache
import app.diagnostic.support.ActionLambda
import app.dive.sharing.MediaClickListener
import app.dive.sharing.SelectableImageModel
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.DiveUtil
import org.joda.time.DateTime
import app.devices4.ImageCache
import app.support.SharedHelpers
import app.support2.TaggedHolder
import app.tsb.messaging.MessageGroup
import app.tsb.messaging.MessageItemView
import app.tsb.messaging.ObserveUnreadMessagesSuspendLambda
import app.ui.adapters2.AddNewMessageModel
import app.ui.adapters2.TextResponsesDelegate
import app.util2.LifecycleScopes
import views.ViewVisibility
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.tsb.dto.DiverIdentifiable
import com.garmin.android.apps.dive.ui.common.ScannedDeviceModel
import com.garmin.android.apps.dive.ui.common.ScanningViewHolderFactory
import com.garmin.android.apps.dive.ui.devicesetup.scanning.deviceImageLoadCoroutine
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanningRowView
import com.garmin.reusablecomponents.ui.banner.AlertCard
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter
import kotlinx.coroutines.launch

/**
 * Extends AccessibleViewHolder with the given ItemMover and keeps all per-kind state in the three
 * untyped fields below.
 */
class ModelViewHolder : AccessibleViewHolder {
    /**
     * Kind tag set by each constructor: 0 colour swatch, 1 add-new row, 2 message group, 3 scanned
     * device, 4 alert, 5 selectable image; bindModel treats any value outside 0–4 like 5.
     */
    val viewType: Int

    /**
     * source and binding are untyped, and what they hold depends on viewType: a delegate, a
     * lifecycle owner or scope, an alert card, or views. Only the matching branch of bindModel may
     * cast them.
     */
    val source: Any?

    val binding: Any?

    constructor(
        delegate: SelectedColorDelegate,
        view: View,
        mover: ItemMover,
    ) : super(view, mover) {
        // Colour swatch: source is the delegate, which supplies context and icon size, and binding
        // is the action_view ImageView, looked up once here rather than on each bind.
        this.viewType = 0
        this.source = delegate
        val binding: ImageView = view.findViewById(R.id.action_view)
        this.binding = binding
    }


    constructor(
        delegate: TextResponsesDelegate,
        item: MessageItemView,
        mover: ItemMover,
    ) : super(item, mover) {
        // Message group: the MessageItemView is both item view and binding, and the delegate's
        // payload supplies the object handed to the row's click action.
        this.viewType = 2
        this.source = delegate
        this.binding = item
    }


    constructor(
        delegate: TextResponsesDelegate,
        holder: TaggedHolder,
        mover: ItemMover,
    ) : super(holder.primary as ConstraintLayout, mover) {
        // Add-new row: the tagged holder's primary view must be a ConstraintLayout and its
        // secondary a TextView, or these casts throw when the holder is created.
        this.viewType = 1
        this.source = delegate
        val binding: Any? = holder.secondary as TextView
        this.binding = binding
    }

    constructor(
        context: DecodeContext,
        mover: ItemMover,
    ) : super(context.root as ConstraintLayout, mover) {
        // Selectable image: source holds the lifecycle coroutine scope found from the root view's
        // context, and bindModel runs the image load in it.
        this.viewType = 5
        val lifecycleScope = LifecycleScopes.getLifecycleScope((context.root as ConstraintLayout).context)
        this.source = lifecycleScope
        this.binding = context
    }

    constructor(
        holder: TaggedHolder,
        mover: ItemMover,
    ) : super(holder.primary as FrameLayout, mover) {
        // Alert: source holds the AlertCard and binding the FrameLayout around it, whose
        // background and padding come from the model's root config.
        this.viewType = 4
        this.source = holder.secondary as AlertCard
        val binding: Any? = holder.primary as FrameLayout
        this.binding = binding
    }


    constructor(
        delegate: ScanningViewHolderFactory,
        row: ScanningRowView,
        mover: LifecycleOwner,
        mover2: ItemMover,
    ) : super(row, mover2) {
        // Scanned device: the lifecycle owner is kept so that icon loads run in its lifecycle
        // scope.
        this.viewType = 3
        this.binding = row
        this.source = mover
        // The row's click listener is installed once at creation, with this holder and the
        // factory, rather than on each bind.
        row.setOnClickListener(ClickDispatcher(mover2, this, delegate, 8))
    }

    /**
     * Fills the row for the given model through the branch chosen by viewType.
     */
    override fun bindModel(model: CompositeAdapter.RecyclerModel) {

        when (this.viewType) {
            0 -> {
                val colorModel = model as SelectedColorModel
                val delegate = this.source as SelectedColorDelegate
                // The accessibility text comes from the model's string resource, and the listener
                // is rebuilt on each bind so clicks carry the current model.
                val descriptionText = delegate.context.getString(colorModel.contentDescriptionRes)
                val drawable = (this.binding as ImageView)
                drawable.setContentDescription(descriptionText)
                drawable.setOnClickListener(ModelClickListener(drawable, colorModel, delegate, 2))
                val context = delegate.context
                val colorConstant = ContextCompat.getColor(context, colorModel.colorRes)
                // Sizes in pixels: a 1dp border and a 2dp outer ring. At density 1 a 24px icon
                // gives a circle of 24 + 2 = 26, a padded size of 26 + 2 = 28 and a final bitmap 2
                // * 2 + 28 = 32 px wide; at density 2 every figure doubles, to 64.
                val borderWidth = SharedHelpers.roundFloatToInt(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics))
                val ringWidth = SharedHelpers.roundFloatToInt(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics))
                val colorWithAlpha = ContextCompat.getColor(context, R.color.black_20)
                val dotSize = SharedHelpers.roundFloatToInt(delegate.iconSize)
                val doubleBorder = borderWidth * 2
                val circleSize = dotSize + doubleBorder
                // The inner dot is filled with the model's colour and edged in black_20 at
                // borderWidth.
                val circle = com.bumptech.glide.createCircleBitmap(colorConstant, circleSize, colorWithAlpha, borderWidth)
                val paddedSize = circleSize + doubleBorder
                val outerColor = ContextCompat.getColor(context, android.R.color.transparent)
                // A transparent gap of borderWidth around the dot separates it from the selection
                // ring.
                val colorRing = com.bumptech.glide.createBorderedBitmap(circle, paddedSize, outerColor, borderWidth)
                // Each intermediate bitmap is recycled as soon as the next step has used it, so
                // only the final one stays allocated.
                circle.recycle()
                // The outer ring of ringWidth is black_80 only when the model is selected and
                // transparent otherwise, so selected and unselected swatches have the same pixel
                // size.
                val bitmap = com.bumptech.glide.createBorderedBitmap(colorRing, 2 * ringWidth + paddedSize, if (colorModel.isSelected) {
                        ContextCompat.getColor(context, R.color.black_80)
                    } else {
                        outerColor
                    }, ringWidth)
                colorRing.recycle()
                // The old bitmap is captured before the swap and recycled only after the view
                // holds the new one, so rebinding doesn't keep the previous swatch's memory.
                // Drawables that aren't BitmapDrawable are left alone.
                val prevDrawable = drawable.getDrawable() as? BitmapDrawable
                val prevBitmap = prevDrawable?.bitmap
                drawable.setImageBitmap(bitmap)
                prevBitmap?.recycle()
            }

            1 -> {
                val addNewModel = model as AddNewMessageModel
                // The click listener comes from the delegate's payload, not from the model, and
                // must be a DispatchingClickListener.
                val clickListener = (this.source as TextResponsesDelegate).payload
                this.itemView.setOnClickListener(clickListener as DispatchingClickListener)
                val textView = this.binding as TextView
                textView.setText(addNewModel.text)
                return
            }

            2 -> {
                val messageModel = model as MessageGroup
                // In this branch the delegate's payload must be a Tsb; it is passed to the click
                // action.
                val tsbModel = (this.source as TextResponsesDelegate).payload as Tsb
                val card = this.binding as MessageItemView
                val messages = messageModel.messages
                // Only the first record in the group is shown. An empty group binds nothing, and
                // the row keeps whatever it showed before.
                val record: TsbMessageRecord? = messages.firstOrNull()
                if (record != null) {
                    /**
                     * The name falls back in order: recipient display name, then the formatted
                     * antId, then the unknown-name string.
                     */
                    var recipientDisplayName = record.getRecipientDisplayName(card.context)
                    if (recipientDisplayName == null) {
                        val antId = record.antId
                        recipientDisplayName = if (antId != null) {
                            DiverIdentifiable.formattedDisplayId(antId)
                        } else {
                            null
                        }
                        if (recipientDisplayName == null) {
                            recipientDisplayName = card.context.getString(R.string.unknown_name_p12)
                        }
                    }
                    /**
                     * Broadcasts from self use the broadcast wording. A diver's broadcast is
                     * prefixed with the sender's name unless that name is blank. Messages from
                     * another surface user always get the surface-user label. Direct messages from
                     * self or a diver show the bare text.
                     */
                    val messageText = if (record.isBroadcast) {
                        when (record.messageSender) {
                            MessageSender.Self -> card.context.getString(R.string.broadcast_self_message_p12, record.message)
                            MessageSender.Diver -> if (record.name.isBlank()) {
                                record.message
                            } else {
                                card.context.getString(R.string.label_value_format, record.name, record.message)
                            }
                            MessageSender.OtherSurfaceUser -> card.context.getString(R.string.label_value_format,
                                card.context.getString(R.string.tsb_surface_view_metadata_surface_user), record.message)
                        }
                    } else {
                        when (record.messageSender) {
                            MessageSender.Self, MessageSender.Diver -> record.message
                            MessageSender.OtherSurfaceUser -> card.context.getString(R.string.label_value_format,
                                card.context.getString(R.string.tsb_surface_view_metadata_surface_user), record.message)
                        }
                    }
                    val itemBinding = card.binding
                    (itemBinding.recipientText as TextView).setText(recipientDisplayName)
                    (itemBinding.messageText as TextView).setText(messageText)
                    (itemBinding.timeText as TextView).setText(
                        DiveUtil.formatDateTimeInZoneId(card.context, DateTime(record.createdAt), null, true))
                    /**
                     * The click action gets the card, the payload and the whole message list, not
                     * only the first record.
                     */
                    ViewVisibility.setClickAction(card, ActionLambda(card, tsbModel, messages, 27))
                    val antId = record.antId
                    val broadcast = record.isBroadcast
                    /**
                     * The previous observation is cancelled on every bind, before any new one
                     * starts, so a recycled card stops watching the diver it showed before. With
                     * no antId, nothing new is started.
                     */
                    card.observeJob?.cancel(null)
                    if (antId != null) {
                        // Restart observing this diver's messages for the newly bound row
                        card.observeJob = card.scope.launch(
                            block = ObserveUnreadMessagesSuspendLambda(antId, broadcast, card))
                    }
                }
                return
            }

            3 -> {
                val scannedDeviceModel = model as ScannedDeviceModel
                val scanningRowView = this.binding as ScanningRowView
                val deviceData = scannedDeviceModel.displayedDevice
                val owner = this.source as LifecycleOwner
                val imageUrl = deviceData.deviceDTO.imageUrl
                if (imageUrl != null) {
                    // A cached bitmap is shown at once. Otherwise the fallback watch face is shown
                    // and a load runs in the owner's lifecycleScope, which is cancelled when that
                    // lifecycle is destroyed.
                    val cachedBitmap = ImageCache.getCachedBitmap(imageUrl)
                    val deviceImage = scanningRowView.icon
                    // Any load started by an earlier bind of this row is cancelled first so it
                    // can't overwrite the new device's icon. When imageUrl is null, the icon and
                    // any running load are left as they were.
                    scanningRowView.callback?.cancel(null)
                    if (cachedBitmap == null) {
                        val placeholder = ContextCompat.getDrawable(scanningRowView.context, R.drawable.watch_face_fallback)
                        deviceImage.setImageDrawable(placeholder)
                        scanningRowView.callback = owner.lifecycleScope.launch(
                            block = { deviceImageLoadCoroutine(imageUrl, scanningRowView, placeholder!!) })
                    } else {
                        deviceImage.setImageBitmap(cachedBitmap)
                    }
                }
                val info = deviceData.toDisplayedDeviceInfo()
                scanningRowView.title.setText(info.deviceName)
                var tankPodName: String? = null
                val deviceId = info.deviceId
                // The tank pod name is looked up only when the device id is present; otherwise
                // null is passed on.
                if (deviceId != null) {
                    tankPodName = TankPodNameCache.findTankPodName(deviceId)
                }
                val details = formatJoinedMessage(scanningRowView.context, info.antId,
                    tankPodName)
                val detailsText = scanningRowView.subtitle
                detailsText.setText(details)
                // Visibility is judged from the text the view holds after setText: the subtitle is
                // hidden when that text is null or blank.
                val text = detailsText.text
                ViewVisibility.setVisible(detailsText, !text.isNullOrBlank())
                return
            }

            4 -> {
                val alertModel = model as AlertModel
                val rootConfig = alertModel.rootConfig
                // Without a root config the background is 0, which is fully transparent, and the
                // padding is an empty Rect, so all four sides are 0.
                val colorInt = if (rootConfig != null) rootConfig.backgroundColor else 0
                (this.binding as FrameLayout).setBackgroundColor(colorInt)
                val padding = rootConfig?.relativePadding ?: Rect()
                (this.binding as FrameLayout).setPaddingRelative(padding.left, padding.top,
                    padding.right, padding.bottom)
                val alertLevel = alertModel.alertType
                // The alert level's ordinal is looked up in AlertLevelSwitchMap. Entry 1 forces
                // night colours, 2 forces day colours and 3 follows the current night mode; any
                // other entry throws NoWhenBranchMatchedException.
                val useNightColors = when (AlertLevelSwitchMap.`$SwitchMap$com$garmin$android$apps$dive$managers$tsb$TsbAlertManager$AlertLevel`[alertLevel.ordinal]) {
                    1 -> true
                    2 -> false
                    3 -> AppHelpers.isNightModeActive()
                    else -> throw NoWhenBranchMatchedException()
                }
                val alertTitle = alertModel.title
                val closeAlertAction = alertModel.closeListener
                val closeClickListener = closeAlertAction?.clickListener
                val actionSecond = alertModel.fullCardClickAction
                val cardClickListener = actionSecond?.clickListener
                val card = this.source as AlertCard
                val textColor: Int
                val closeIcon: Drawable?
                if (useNightColors) {
                    textColor = card.context.getColor(R.color.alert_text_night_p12)
                    closeIcon = ResourcesCompat.getDrawable(card.context.resources, R.drawable.alert_close_night_p12, null)
                } else {
                    textColor = ContextCompat.getColor(card.context, R.color.alert_text_day)
                    closeIcon = ResourcesCompat.getDrawable(card.context.resources, R.drawable.alert_close_day_p12, null)
                }
                val cardBinding = card.binding
                (cardBinding.titleText as TextView).setTextColor(textColor)
                val iconImage = cardBinding.icon as ImageView
                iconImage.setColorFilter(textColor)
                val messageText = cardBinding.messageText as TextView
                messageText.setTextColor(textColor)
                val closeButton = cardBinding.dismissButton as ImageButton
                // If the close drawable couldn't be loaded, the button keeps its current image.
                if (closeIcon != null) {
                    closeButton.setImageDrawable(closeIcon)
                }
                val icon = alertModel.icon
                // The icon view is shown only when the model has an icon and is hidden otherwise,
                // so a recycled row never shows an old icon.
                if (icon != null) {
                    iconImage.setImageDrawable(icon)
                    ViewVisibility.setVisible(iconImage, true)
                } else {
                    ViewVisibility.setVisible(iconImage, false)
                }
                (cardBinding.titleText as TextView).setText(alertTitle)
                val message = alertModel.detail
                // The detail line is hidden when the model has no detail, and its text is only
                // replaced when there is one.
                ViewVisibility.setVisible(messageText, message != null)
                if (cardClickListener != null) {
                    card.setOnClickListener(cardClickListener)
                }
                if (message != null) {
                    messageText.setText(message)
                }
                // The close button is visible only when the model supplies a close listener.
                if (closeClickListener != null) {
                    closeButton.setOnClickListener(closeClickListener)
                    ViewVisibility.setVisible(closeButton, true)
                } else {
                    ViewVisibility.setVisible(closeButton, false)
                }
                // The primary and secondary buttons are hidden on every bind; this row kind never
                // shows them.
                ViewVisibility.setVisible(cardBinding.primaryButton as Button, false)
                ViewVisibility.setVisible(cardBinding.secondaryButton as Button, false)
                // The card background comes from the alert level's colour resource, independent of
                // the night or day choice made above.
                card.setCardBackgroundColor(ContextCompat.getColor(card.context,
                    alertLevel.getColorResId()))
                return
            }

            else -> {
                // Reached for viewType 5 and for any other unlisted value; the model must be a
                // SelectableImageModel.
                val selectableImageModel = model as SelectableImageModel
                val imageBinding = this.binding as DecodeContext
                // A Drawable request with a size multiplier of 1 becomes the thumbnail of the
                // small-thumbnail request that loadImage builds. If loadImage returns null,
                // nothing is loaded here and the view keeps its previous image.
                val requestOptions = Glide.with(imageBinding.image as ImageView).`as`(Drawable::class.java).sizeMultiplier(1f)
                val requestInstance = CoroutineScopeFactory.loadImage(this.itemView.context,
                    this.source as LifecycleCoroutineScope,
                    imageBinding.image as ImageView,
                    selectableImageModel.image.imageMedia,
                    ImageVersion.SmallThumbnail,
                    null)
                val imageLoader = requestInstance?.requestBuilder
                val thumbnailRequest = imageLoader?.thumbnail(requestOptions)
                thumbnailRequest?.into(imageBinding.image as ImageView)
                val imageView = imageBinding.image as ImageView
                // A selected image is dimmed to half alpha, shows the overlay and checkmark, and
                // gets the selected description. It is also disabled, so Android doesn't deliver
                // its clicks.
                val isSelectionMode = selectableImageModel.image.isSelected
                imageView.setAlpha(if (isSelectionMode) 0.5f else 1f)
                this.itemView.setContentDescription(this.itemView.context.getString(if (isSelectionMode) R.string.accessibilityMediaSelected else R.string.accesibility_media_deselected))
                this.itemView.setEnabled(!isSelectionMode)
                ViewVisibility.setVisible(imageBinding.overlay as ImageView, isSelectionMode)
                ViewVisibility.setVisible(imageBinding.checkmark as ImageView, isSelectionMode)
                // The caption and background views are hidden on every bind, whatever the
                // selection state.
                ViewVisibility.setVisible(imageBinding.caption as TextView, false)
                ViewVisibility.setVisible(imageBinding.background as View, false)
                this.itemView.setOnClickListener(MediaClickListener(selectableImageModel, 1))
                return
            }
        }
    }
}
