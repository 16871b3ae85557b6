package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import app.diagnostic.support.ActionLambda
import app.explore.report.ComposeLambdaDispatcher
import app.tsb.messaging.MessagingWizardAction
import app.tsb.messaging.WizardNavigationHandler
import app.tsb.messaging.WizardStepContentLambda
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.baseFragment.BaseBottomSheetFragment
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer
import kotlinx.serialization.builtins.serializer
import tsb.TsbSessionMonitor
import ui.components.HeaderRow

/**
 * The S1 buoy messaging wizard: a bottom sheet that walks through choosing the recipient (a diver
 * or a broadcast), the message, its variable where the message takes one, and a preview from
 * which the message is sent. Built by [TsbMessagingWizardFlowLauncher] with the arguments
 * "TsbKey", "DiverStatusKey" (optional), "IsBroadcastKey" and "EntryPointKey".
 */
class TsbMessagingWizardFlowFragment : BaseBottomSheetFragment() {

    /** Where the wizard was opened from; logged by the launcher and checked once a message is sent. */
    enum class EntryPoint : Parcelable {
        Divers,
        Location,
        Stats,
        Messaging,
        Conversation,
        Developer;

        override fun describeContents(): Int = 0

        // EntryPointCreator reads the constant back by name.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EntryPoint> = EntryPointCreator()
        }
    }

    /**
     * The wizard's pages in the order they are shown; MessagingWizardAction advances by ordinal.
     * The callers name the steps Message/Variable/Preview (two files) or SelectMessage/
     * SelectVariable/... (one file); the majority form is used.
     */
    enum class MessagingStep(val hasBackButton: Boolean) : Parcelable {
        Diver(false),
        Message(true),
        Variable(true),
        Preview(true);

        override fun describeContents(): Int = 0

        // MessagingStepCreator reads the constant back by name.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MessagingStep> = MessagingStepCreator()
        }
    }

    /**
     * A message as chosen in the wizard; the five most recent are kept as JSON by
     * SentTsbMessageStore and offered again under the Recent section.
     */
    @Serializable(with = SentTsbMessageSerializer::class)
    data class SentTsbMessage(
        val messageOption: TsbMessageOption,
        val variable: TsbMessageVariable?,
        val antID: Long? = null,
        val targetIsSurfaceBuoy: Boolean = false,
        val selectedHours: Int? = null,
        val selectedMinutes: Int? = null,
    ) {
        /**
         * Used by the serializer: bit n of [seen] tells that element n was read. messageOption and
         * variable are required; the others fall back to their defaults.
         */
        constructor(
            seen: Int,
            messageOption: TsbMessageOption?,
            variable: TsbMessageVariable?,
            antID: Long?,
            targetIsSurfaceBuoy: Boolean,
            selectedHours: Int?,
            selectedMinutes: Int?,
            @Suppress("UNUSED_PARAMETER") marker: Any?,
        ) : this(
            messageOption ?: throw missingFields(seen),
            if ((seen and 2) == 0) throw missingFields(seen) else variable,
            if ((seen and 4) == 0) null else antID,
            if ((seen and 8) == 0) false else targetIsSurfaceBuoy,
            if ((seen and 0x10) == 0) null else selectedHours,
            if ((seen and 0x20) == 0) null else selectedMinutes,
        )

        /** The message number the buoy sends for this option. */
        fun getMessageId(): RenrilioMessageNumber = when (messageOption) {
            TsbMessageOption.Okay -> RenrilioMessageNumber.Okay
            TsbMessageOption.No -> RenrilioMessageNumber.No
            TsbMessageOption.DisregardLastMessage -> RenrilioMessageNumber.Disregard
            TsbMessageOption.Help -> RenrilioMessageNumber.Help
            TsbMessageOption.Wait -> RenrilioMessageNumber.Wait
            TsbMessageOption.FollowMe -> RenrilioMessageNumber.FollowMe
            TsbMessageOption.EndDive -> RenrilioMessageNumber.EndDive
            TsbMessageOption.TurnDive -> RenrilioMessageNumber.TurnDive
            TsbMessageOption.Proceed -> RenrilioMessageNumber.ProceedWithDive
            TsbMessageOption.SignalYourLocation, TsbMessageOption.WatchForMySignal -> RenrilioMessageNumber.SignalLocation
            TsbMessageOption.ImComingToDiver -> RenrilioMessageNumber.ImComingToDiver
            TsbMessageOption.DiverIsAtTheSurface -> RenrilioMessageNumber.AtSurface
            TsbMessageOption.MyLocationIs -> RenrilioMessageNumber.MyLocation
            TsbMessageOption.GoToDiver -> RenrilioMessageNumber.GoToDiver
            TsbMessageOption.GoToLocation -> RenrilioMessageNumber.GoToLocation
            TsbMessageOption.HowMuchTimeRemaining -> RenrilioMessageNumber.DiveTimeQuestion
            TsbMessageOption.DiveTimeRemaining -> RenrilioMessageNumber.DiveTimeRemaining
            TsbMessageOption.TTSRemaining -> RenrilioMessageNumber.TTSRemaining
            TsbMessageOption.CurrentDecoStopTime -> RenrilioMessageNumber.CurrentDecoStopTime
            TsbMessageOption.WhatIsYourStatus -> RenrilioMessageNumber.StatusQuery
            TsbMessageOption.AreYouOkay -> RenrilioMessageNumber.AreYouOkay
            TsbMessageOption.MyStatusIs -> RenrilioMessageNumber.MyStatus
            TsbMessageOption.WatchYourDepth, TsbMessageOption.WatchYourDistance -> RenrilioMessageNumber.Warnings
            TsbMessageOption.WorkingOnTask, TsbMessageOption.CompletedTask,
            TsbMessageOption.FailedTask, TsbMessageOption.AbortedTask -> RenrilioMessageNumber.Tasks
            TsbMessageOption.GoingToTarget, TsbMessageOption.ReachedTarget,
            TsbMessageOption.LeftTarget, TsbMessageOption.AbortedTarget -> RenrilioMessageNumber.Targets
            TsbMessageOption.ObjectFound -> RenrilioMessageNumber.ObjectFound
            TsbMessageOption.LetOutSlack, TsbMessageOption.TakeInSlack -> RenrilioMessageNumber.Tether
        }

        /**
         * The argument sent with the message number, or null for a message without one. Time is
         * the inverse of TimeMessageFactory (minutes up to 240, then quarter hours above it); the
         * paired options (signal, warning, tether) send the index of the one chosen; a diver name
         * sends the ant id of the diver, or of the buoy itself when the buoy is the target (as
         * TsbMessagePacket reads a sent acknowledgement back); other variables send their index.
         */
        fun messageData(tsb: Tsb): Long? {
            return when (messageOption.variableType) {
                TsbMessageVariableType.Time -> {
                    val hours = selectedHours ?: return null
                    val minutes = selectedMinutes ?: 0
                    val total = hours * 60 + minutes
                    (if (total <= 240) total else 240 + (hours - 4) * 4 + minutes / 15).toLong()
                }
                TsbMessageVariableType.DiverName -> if (targetIsSurfaceBuoy) tsb.antId else antID
                null -> when (messageOption) {
                    TsbMessageOption.SignalYourLocation, TsbMessageOption.WatchYourDepth, TsbMessageOption.LetOutSlack -> 0L
                    TsbMessageOption.WatchForMySignal, TsbMessageOption.WatchYourDistance, TsbMessageOption.TakeInSlack -> 1L
                    else -> null
                }
                else -> (variable as? Enum<*>)?.ordinal?.toLong()
            }
        }

        /** The variable part of the message as shown under its label, or null when it has none. */
        fun getSubtitle(context: Context, container: DiverModelContainer?): String? {
            return when (messageOption.variableType) {
                TsbMessageVariableType.DiverName -> when {
                    targetIsSurfaceBuoy -> context.getString(R.string.tsb_broadcast)
                    antID != null -> container?.models?.find { it.antId == antID }?.getDisplayName(TsbSessionMonitor)
                        ?: context.getString(R.string.unknown)
                    else -> null
                }
                TsbMessageVariableType.Time -> "%d:%02d".format(selectedHours ?: 0, selectedMinutes ?: 0)
                else -> variable?.value(context)
            }
        }

        companion object {
            /**
             * The JSON of the stored history. The variable is written with its concrete type; the
             * variables are enums, so the type and value are written as a pair.
             */
            @JvmField
            val json: Json = Json {
                ignoreUnknownKeys = true
                useArrayPolymorphism = true
                serializersModule = SerializersModule {
                    polymorphic(TsbMessageVariable::class) {
                        subclass(TsbMessageLocation::class, serializer<TsbMessageLocation>())
                        subclass(TsbMessageTask::class, serializer<TsbMessageTask>())
                        subclass(TsbMessageTarget::class, serializer<TsbMessageTarget>())
                        subclass(TsbMessageStatus::class, serializer<TsbMessageStatus>())
                        subclass(TsbMessageTime::class, serializer<TsbMessageTime>())
                        subclass(TsbMessageWarning::class, serializer<TsbMessageWarning>())
                        subclass(TsbMessageSignal::class, serializer<TsbMessageSignal>())
                        subclass(TsbMessageTether::class, serializer<TsbMessageTether>())
                        subclass(TsbMessageCurrent::class, serializer<TsbMessageCurrent>())
                        subclass(TsbMessageVisibility::class, serializer<TsbMessageVisibility>())
                    }
                }
            }

            @JvmField
            val childSerializers: Array<KSerializer<*>> = arrayOf(
                serializer<TsbMessageOption>(),
                PolymorphicSerializer(TsbMessageVariable::class),
            )

            private fun missingFields(seen: Int): MissingFieldException {
                val missing = listOf("messageOption", "variable").filterIndexed { index, _ -> (seen and (1 shl index)) == 0 }
                return MissingFieldException(missing, "Fields $missing are required for SentTsbMessage, but they were missing", null)
            }

            /** Writes the elements under the descriptor's indices; optional ones only when not default. */
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun writeSelf(self: SentTsbMessage, output: CompositeEncoder, descriptor: SerialDescriptor) {
                output.encodeSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<TsbMessageOption>, self.messageOption)
                output.encodeNullableSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<TsbMessageVariable>, self.variable)
                if (output.shouldEncodeElementDefault(descriptor, 2) || self.antID != null) {
                    output.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), self.antID)
                }
                if (output.shouldEncodeElementDefault(descriptor, 3) || self.targetIsSurfaceBuoy) {
                    output.encodeBooleanElement(descriptor, 3, self.targetIsSurfaceBuoy)
                }
                if (output.shouldEncodeElementDefault(descriptor, 4) || self.selectedHours != null) {
                    output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), self.selectedHours)
                }
                if (output.shouldEncodeElementDefault(descriptor, 5) || self.selectedMinutes != null) {
                    output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), self.selectedMinutes)
                }
            }
        }
    }

    val viewModel: Lazy<TsbMessagingWizardViewModel> = viewModels()

    val mTsb: Tsb by lazy {
        BundleCompat.getParcelable(requireArguments(), "TsbKey", Tsb::class.java)!!
    }

    /** True when the wizard was opened for one diver, who is then fixed and the diver step is skipped. */
    val hasDiverArgument: Boolean
        get() = arguments?.containsKey("DiverStatusKey") == true

    val isBroadcast: MutableState<Boolean> by lazy {
        mutableStateOf(arguments?.getBoolean("IsBroadcastKey") ?: false)
    }

    val diverState: MutableState<DiverModel?> by lazy {
        mutableStateOf(arguments?.let { BundleCompat.getParcelable(it, "DiverStatusKey", DiverModel::class.java) })
    }

    val warnings: MutableState<List<MessageWarning>> by lazy { mutableStateOf(getWarnings()) }

    /** The same state as [warnings], under the name one caller reads it by. */
    val messageWarnings: MutableState<List<MessageWarning>>
        get() = warnings

    var step: MessagingStep by mutableStateOf(MessagingStep.Diver)

    /** True while the wizard moves backwards, so the pages slide the other way. */
    var isDismissing: Boolean = false

    val selectedMessage: MutableState<SentTsbMessage?> = mutableStateOf(null)

    /** The same state as [selectedMessage], under the name one caller reads it by. */
    val currentMessage: MutableState<SentTsbMessage?>
        get() = selectedMessage

    val selectedVariable: MutableState<TsbMessageVariable?> = mutableStateOf(null)
    val selectedVariableDiver: MutableState<DiverModel?> = mutableStateOf(null)
    val selectedVariableTopside: MutableState<Boolean> = mutableStateOf(false)
    val selectedHours: MutableState<Int> = mutableStateOf(0)
    val selectedMinutes: MutableState<Int> = mutableStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasDiverArgument) {
            step = MessagingStep.Message
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ComposeLambdaDispatcher(this@TsbMessagingWizardFlowFragment, 4).invoke()
        }
    }

    /**
     * Warnings for the recipients: the chosen diver, or every diver of the session for a
     * broadcast. Divers without signal and divers at zero depth are listed by name.
     */
    fun getWarnings(): List<MessageWarning> {
        val divers = if (isBroadcast.value) {
            TsbSessionMonitor.diverModelsState.value?.models.orEmpty()
        } else {
            listOfNotNull(diverState.value)
        }
        return buildList {
            val noSignal = divers.filter { it.getOutOfRange() }
            if (noSignal.isNotEmpty()) {
                add(MessageWarning(MessageWarningType.NoSignal, noSignal.map { it.getDisplayName(TsbSessionMonitor) }))
            }
            val atZeroDepth = divers.filter { it.depthValueMeters == 0 }
            if (atZeroDepth.isNotEmpty()) {
                add(MessageWarning(MessageWarningType.ZeroDepth, atZeroDepth.map { it.getDisplayName(TsbSessionMonitor) }))
            }
        }
    }

    fun goBack() {
        isDismissing = true
        step = when (step) {
            // A message without a variable went straight to the preview.
            MessagingStep.Preview -> if (selectedMessage.value?.messageOption?.variableType == null) MessagingStep.Message else MessagingStep.Variable
            MessagingStep.Diver -> MessagingStep.Diver
            else -> MessagingStep.entries[step.ordinal - 1]
        }
    }

    fun cancel() {
        dismiss()
    }

    @Composable
    fun tsbMessagingWizardFlowView(isLoading: Boolean, cancelMessagingAction: () -> Unit) {
        val divers = TsbSessionMonitor.diverModelsState.collectAsState().value?.models.orEmpty()
        modalSheetContent(divers, !isLoading, cancelMessagingAction)
    }

    @Composable
    fun WizardContent(modifier: Modifier) {
        Column(modifier = modifier) {
            val isLoading = viewModel.value.state.collectAsState().value.let { it != null && !it.isComplete }
            tsbMessagingWizardFlowView(isLoading, ::cancel)
        }
    }

    @Composable
    fun modalSheetContent(divers: List<DiverModel>, enabled: Boolean, onDismiss: () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.tsb_send_message), modifier = Modifier.weight(1f))
                Text(text = stringResource(R.string.close), modifier = Modifier.clickable(onClick = onDismiss))
            }
            // The page takes the room that the warnings and buttons below leave it.
            Box(modifier = Modifier.weight(1f, fill = false)) { itemList(divers, enabled) }
            warningList()
            nextBackButtonView()
        }
    }

    /** The current page, sliding sideways as the step changes. */
    @Composable
    fun itemList(divers: List<DiverModel>, enabled: Boolean) {
        val transition = remember(this) { WizardNavigationHandler(this, 1) }
        AnimatedContent(
            targetState = step,
            transitionSpec = { transition(this) as ContentTransform },
            label = "Page slide animation"
        ) { page ->
            when (page) {
                MessagingStep.Diver -> selectDiverStep(divers)
                MessagingStep.Message -> selectMessageStep()
                MessagingStep.Variable -> selectVariableStep()
                MessagingStep.Preview -> previewStep()
            }
        }
    }

    @Composable
    fun selectDiverStep(divers: List<DiverModel>) {
        Column(modifier = Modifier.fillMaxWidth()) {
            selectDiverView(divers, showConnect = false)
            selectDiverFooter(divers)
        }
    }

    /** The broadcast chip followed by one chip per diver. */
    @Composable
    fun selectDiverView(divers: List<DiverModel>, showConnect: Boolean, enabled: Boolean = true) {
        val content = remember(this, divers, showConnect) { WizardStepContentLambda(showConnect, this, ArrayList(divers)) }
        FlowRow(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            if (enabled) content(this)
        }
    }

    @Composable
    fun selectDiverFooter(divers: List<DiverModel>) {
        if (divers.isEmpty()) {
            Text(text = stringResource(R.string.unknown), modifier = Modifier.padding(16.dp))
        }
    }

    /** Recently sent messages first, then every message option by section. */
    @Composable
    fun selectMessageStep() {
        val context = LocalContext.current
        val sections = remember { messageSections() }
        val listState = rememberLazyListState()
        LaunchedEffect(Unit) {
            ScrollToSentMessageEffect(selectedMessage.value, sections, context, listState)()
        }
        LazyColumn(state = listState) {
            sections.forEach { (section, messages) ->
                item { HeaderRow(text = section.getTitle(context)) }
                items(messages) { message -> SentMessageItem(message) }
            }
        }
    }

    @Composable
    fun SentMessageItem(sentMessage: SentTsbMessage, isSelectVariableStep: Boolean = false) {
        val context = LocalContext.current
        val container = TsbSessionMonitor.diverModelsState.collectAsState().value
        val onClick = remember(this, sentMessage) { ToggleSelectedMessageAction(this, sentMessage) }
        selectableRow(
            title = sentMessage.messageOption.getLabel(context),
            subtitle = sentMessage.getSubtitle(context, container),
            isSelected = !isSelectVariableStep && selectedMessage.value == sentMessage,
            onClick = onClick
        )
    }

    @Composable
    fun selectVariableStep() {
        val context = LocalContext.current
        val message = selectedMessage.value ?: return
        val variableType = message.messageOption.variableType ?: return
        LazyColumn {
            item { SentMessageItem(message, isSelectVariableStep = true) }
            item { HeaderRow(text = variableType.getTitle(context)) }
            when (variableType) {
                TsbMessageVariableType.Time -> item { timePicker(Modifier.fillMaxWidth()) }
                TsbMessageVariableType.DiverName -> {
                    item {
                        selectableRow(
                            title = context.getString(R.string.tsb_broadcast),
                            isSelected = selectedVariableTopside.value,
                            onClick = MessagingWizardAction(this@TsbMessagingWizardFlowFragment, 5)
                        )
                    }
                    val divers = TsbSessionMonitor.diverModelsState.value?.models.orEmpty()
                    items(divers) { diver ->
                        selectableRow(
                            title = diver.getDisplayName(TsbSessionMonitor),
                            isSelected = selectedVariableDiver.value?.antId == diver.antId,
                            onClick = {
                                selectedVariableDiver.value = diver
                                selectedVariableTopside.value = false
                            }
                        )
                    }
                }
                else -> items(variableType.getOptions()) { variable ->
                    selectableRow(
                        title = variable.value(context),
                        isSelected = variable == selectedVariable.value,
                        onClick = { selectVariable(this@TsbMessagingWizardFlowFragment, variable) }
                    )
                }
            }
        }
    }

    /** Hours 0 to 4 by the hour and minutes by five; the label says hour or hours. */
    @Composable
    fun timePicker(modifier: Modifier) {
        Row(modifier = modifier.padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                stepper(selectedHours, 0..4, 1)
                Text(text = stringResource(if (selectedHours.value == 1) R.string.tsb_time_picker_hour else R.string.tsb_time_picker_hours))
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                stepper(selectedMinutes, 0..55, 5)
            }
        }
    }

    @Composable
    private fun stepper(state: MutableState<Int>, range: IntRange, step: Int) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "-", modifier = Modifier.padding(8.dp).clickable { state.value = (state.value - step).coerceIn(range) })
            Text(text = "%02d".format(state.value))
            Text(text = "+", modifier = Modifier.padding(8.dp).clickable { state.value = (state.value + step).coerceIn(range) })
        }
    }

    /** The message as it will be sent. */
    @Composable
    fun previewStep() {
        val context = LocalContext.current
        val message = selectedMessage.value ?: return
        val recipient = when {
            isBroadcast.value -> context.getString(R.string.broadcast_diving_subject)
            else -> diverState.value?.getDisplayName(TsbSessionMonitor) ?: context.getString(R.string.unknown)
        }
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = recipient)
            Text(text = message.messageOption.getLabel(context))
            val container = TsbSessionMonitor.diverModelsState.collectAsState().value
            val subtitle = SentTsbMessage(
                message.messageOption, selectedVariable.value, selectedVariableDiver.value?.antId,
                selectedVariableTopside.value, selectedHours.value, selectedMinutes.value
            ).getSubtitle(context, container)
            if (subtitle != null) Text(text = subtitle)
        }
    }

    @Composable
    fun warningList() {
        val context = LocalContext.current
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            warnings.value.forEach { warning ->
                val names = MessageWarningType.buildMessage(context, warning.diverNames, false)
                val format = when (warning.type) {
                    MessageWarningType.PermissionOrTransmitterSetup -> R.string.tsb_wizard_warning_permission
                    MessageWarningType.ZeroDepth -> R.string.tsb_wizard_warning_zero_depth
                    MessageWarningType.NoSignal -> R.string.tsb_wizard_warning_no_signal
                    MessageWarningType.RenrilioMismatch -> R.string.tsb_wizard_warning_renrilio_mismatch
                }
                Text(text = stringResource(format, names))
            }
        }
    }

    /** Back (or cancel on the first page) and next; the preview page sends instead. */
    @Composable
    fun nextBackButtonView() {
        val context = LocalContext.current
        val fragment = this
        val isLoading = viewModel.value.state.collectAsState().value.let { it != null && !it.isComplete }
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val first = step == MessagingStep.Diver || (step == MessagingStep.Message && hasDiverArgument)
            SecondaryButton(!isLoading, remember(fragment, first) { MessagingWizardAction(fragment, if (first) 2 else 3) })
            val canGoOn = when (step) {
                MessagingStep.Diver -> isBroadcast.value || diverState.value != null
                MessagingStep.Message -> selectedMessage.value != null
                MessagingStep.Variable -> when (selectedMessage.value?.messageOption?.variableType) {
                    TsbMessageVariableType.Time -> true
                    TsbMessageVariableType.DiverName -> selectedVariableTopside.value || selectedVariableDiver.value != null
                    else -> selectedVariable.value != null
                }
                MessagingStep.Preview -> isBroadcast.value || diverState.value != null
            }
            val onNext: () -> Unit = if (step == MessagingStep.Preview) {
                val send = MessagingWizardAction(fragment, 6)
                remember(fragment, send, context) { { ActionLambda(fragment, send, context).invoke(); Unit } }
            } else {
                remember(fragment) { MessagingWizardAction(fragment) }
            }
            PrimaryButton(!isLoading && canGoOn, onNext)
        }
    }

    @Composable
    fun PrimaryButton(enabled: Boolean, onClick: () -> Unit) {
        Button(onClick = onClick, enabled = enabled) {
            Text(text = stringResource(if (step == MessagingStep.Preview) R.string.tsb_send_message else R.string.next))
        }
    }

    @Composable
    fun SecondaryButton(enabled: Boolean, onClick: () -> Unit) {
        OutlinedButton(onClick = onClick, enabled = enabled) {
            Text(text = stringResource(R.string.cancel))
        }
    }

    @Composable
    fun selectableRow(title: String, subtitle: String? = null, isSelected: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title)
                if (subtitle != null) Text(text = subtitle)
            }
            RadioButton(selected = isSelected, onClick = onClick)
        }
    }

    /** Sections of the message page: the stored recent messages, then the options by topic. */
    private fun messageSections(): ArrayList<Pair<TsbMessageOptionSection, List<SentTsbMessage>>> {
        val recent = SentTsbMessageStore.loadSentMessages()
        fun section(vararg options: TsbMessageOption) = options.map { SentTsbMessage(it, null) }
        return arrayListOf<Pair<TsbMessageOptionSection, List<SentTsbMessage>>>().apply {
            if (recent.isNotEmpty()) add(TsbMessageOptionSection.Recent to recent)
            add(TsbMessageOptionSection.General to section(TsbMessageOption.Okay, TsbMessageOption.No, TsbMessageOption.DisregardLastMessage, TsbMessageOption.Help))
            add(TsbMessageOptionSection.DiveCommands to section(TsbMessageOption.Wait, TsbMessageOption.FollowMe, TsbMessageOption.EndDive, TsbMessageOption.TurnDive, TsbMessageOption.Proceed, TsbMessageOption.SignalYourLocation, TsbMessageOption.WatchForMySignal, TsbMessageOption.ImComingToDiver, TsbMessageOption.DiverIsAtTheSurface))
            add(TsbMessageOptionSection.Location to section(TsbMessageOption.MyLocationIs, TsbMessageOption.GoToDiver, TsbMessageOption.GoToLocation))
            add(TsbMessageOptionSection.DiveTime to section(TsbMessageOption.HowMuchTimeRemaining, TsbMessageOption.DiveTimeRemaining, TsbMessageOption.TTSRemaining, TsbMessageOption.CurrentDecoStopTime))
            add(TsbMessageOptionSection.Status to section(TsbMessageOption.WhatIsYourStatus, TsbMessageOption.AreYouOkay, TsbMessageOption.MyStatusIs))
            add(TsbMessageOptionSection.Warnings to section(TsbMessageOption.WatchYourDepth, TsbMessageOption.WatchYourDistance))
            add(TsbMessageOptionSection.TasksAndTargets to section(TsbMessageOption.WorkingOnTask, TsbMessageOption.CompletedTask, TsbMessageOption.FailedTask, TsbMessageOption.AbortedTask, TsbMessageOption.GoingToTarget, TsbMessageOption.ReachedTarget, TsbMessageOption.LeftTarget, TsbMessageOption.AbortedTarget, TsbMessageOption.ObjectFound, TsbMessageOption.LetOutSlack, TsbMessageOption.TakeInSlack))
        }
    }

    companion object {
        /** Set once the "always allow" developer banner has been shown. */
        var isDebugEnabled: Boolean = false

        /** Tapping the chosen variable again clears it; any other variable is chosen. */
        fun selectVariable(fragment: TsbMessagingWizardFlowFragment, variable: TsbMessageVariable) {
            fragment.selectedVariable.value = if (fragment.selectedVariable.value == variable) null else variable
        }
    }
}
