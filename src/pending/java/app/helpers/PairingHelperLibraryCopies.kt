// Library code that R8 had merged into PairingHelper's companion, moved here unchanged: Glide's module
// manifest parser, kotlinx.serialization's serializer lookup, kotlinx-coroutines-play-services' Task.await,
// the AES-CMAC block doubling, kotlin-reflect's type mapping and lookup tracking, jsoup's node stream, the
// stdlib's closeFinally and a collection-builder helper. No app file reaches these functions. This file stays
// out of the build.
package app.helpers

import Bf.I_2
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import Sc.x_2
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.Address
import android.location.Location
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import animation.ViewAnimationListener
import app.AppContext
import binding.BindingHolder
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.gear.select.SelectGearActivity
import com.garmin.device.discovery.DiscoveredDevice
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.BleSetupStrategy
import com.garmin.device.pairing.setup.HandshakeOptions
import com.garmin.device.pairing.setup.HandshakeOptionsBuilder
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import com.google.android.gms.tasks.Task
import config.AppConfig
import confirmation.ConfirmationLog
import confirmation.ConfirmationMessage
import confirmation.ConfirmationMessageAction
import jaldaren.JaldaRenLog
import com.garmin.device.pairing.GarminDeviceType
import dialogs.DialogFactory
import discovery.DeviceDiscovery
import eh.E_2
import eh.b0_2
import eh.i0_2
import eh.r0_2
import errors.ErrorReporter
import findMyPhone.AlarmTask
import findMyPhone.PhoneUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.SerializersModule
import logging.ConversionLog
import pairing.PairingManager
import remoteconfig.ConfigFetch
import remoteconfig.ConfigSource
import app.flow.Providers
import texts.TextsRetriever
import theme.ThemeColors
import util.DebugLog
import util.ObjectCache
import util.RemoteConfigManager
import yf.D_2
import java.io.Closeable
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.Spliterators
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlin.reflect.KType

object PairingHelperLibraryCopies {

    @JvmStatic
    fun instantiateGlideModule(className: String?): OkHttpGlideModule {
        val aClazz: Class<*>
        try {
            aClazz = Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException(
                "Unable to find GlideModule implementation",
                e
            )
        }
        val result: Any
        try {
            // Only a no-argument constructor is looked up. Each reflective failure is wrapped
            // in a RuntimeException that names the class.
            val constructor = aClazz.getDeclaredConstructor()
            result = constructor.newInstance()
        } catch (e: InstantiationException) {
            throwModuleInstantiationError(aClazz, e)
        } catch (e: IllegalAccessException) {
            throwModuleInstantiationError(aClazz, e)
        } catch (e: NoSuchMethodException) {
            throwModuleInstantiationError(aClazz, e)
        } catch (e: InvocationTargetException) {
            throwModuleInstantiationError(aClazz, e)
        }
        // A class that loads but is not an OkHttpGlideModule throws RuntimeException.
        if (result !is OkHttpGlideModule) {
            throw RuntimeException(
                "Expected instanceof GlideModule, but found: $result"
            )
        }
        return result
    }

    @JvmStatic
    fun throwModuleInstantiationError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
        throw RuntimeException(
            "Unable to instantiate GlideModule implementation for $clazz",
            e
        )
    }

    @JvmStatic
    fun orEmptyList(set: Ue.h): Ue.h {
        set.f.d()
        // An empty input is replaced by the shared Ue.h.g, so callers may get a different
        // object back.
        return if (set.size <= 0) {
            Ue.h.g
        } else {
            set
        }

    }

    @JvmStatic
    fun serializersForTypes(
        module: SerializersModule,
        typeArguments: List<KType>,
        failOnMissing: Boolean
    ): ArrayList<KSerializer<*>>? {
        // With failOnMissing, the first missing serializer throws. Without it, a single
        // missing one makes the whole result null, never a partial list.
        return if (failOnMissing) {
            val serializers = ArrayList<KSerializer<*>>(typeArguments.size)
            for (type in typeArguments) {
                serializers.add(serializerForType(module, type))
            }
            serializers
        } else {
            val serializers = ArrayList<KSerializer<*>>(typeArguments.size)
            for (type in typeArguments) {
                val serializer = x_2.E(module, type, false) ?: return null
                serializers.add(serializer)
            }
            serializers
        }
    }

    @JvmStatic
    fun serializerForType(module: SerializersModule, type: KType): KSerializer<*> {
        return x_2.E(module, type, true)
            ?: throw SerializationException(b0_2.k(b0_2.j(type)))
    }

    @JvmStatic
    fun serializerForClassOrThrow(kClass: KClass<*>): KSerializer<*> {
        return findSerializerOrNull(kClass) ?: throw SerializationException(
            b0_2.k(kClass)
        )
    }

    @JvmStatic
    fun findSerializerOrNull(kClass: KClass<*>): KSerializer<*>? {
        // Lookup by Java class comes first; the i0_2.a map is only consulted when that finds
        // nothing.
        var serializer: KSerializer<*>? = b0_2.d(kClass.java)
        if (serializer == null) {
            serializer = i0_2.a[kClass] as KSerializer<*>?
        }
        return serializer
    }

    @JvmStatic
    fun throwUnknownFieldIndex(index: Int) {
        throw SerializationException("An unknown field for index $index")
    }

    @JvmStatic
    suspend fun <T> awaitTask(task: Task<T>): T {

        // A finished task is handled without suspending. The exception is checked before the
        // cancel flag, so a failed task always throws its own exception.
        if (task.isComplete) {
            val exception = task.exception
            if (exception != null) {
                throw exception
            } else if (task.isCanceled) {
                // A cancelled task surfaces as CancellationException, which coroutines treat
                // as cancellation rather than failure.
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                return task.result
            }
        } else {
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(Sg.a_2.f) { completedTask ->
                    val completedException = completedTask.exception
                    if (completedException != null) {
                        continuation.resumeWithException(completedException)
                    } else if (completedTask.isCanceled) {
                        // A cancelled task cancels the awaiting coroutine instead of resuming
                        // it with a value.
                        continuation.cancel()
                    } else {
                        continuation.resume(completedTask.result)
                    }
                }
            }
        }
    }

    // Shifts the 16-byte block left by one bit and folds the carry back in with 0x87.
    @JvmStatic
    fun doubleBlock(value: ByteArray): ByteArray {
        // Only 16-byte input is accepted; any other size throws IllegalArgumentException.
        require(value.size == 16) { "value must be a block." }
        val data = ByteArray(16)
        for (i in 0..15) {
            // The shift runs on the sign-extended Int and is masked back to one byte. For
            // example, 0x81 becomes 0xFFFFFF81, then 0xFFFFFF02 after the shift, then 0x02.
            data[i] = (value[i].toInt() shl 1 and 0xFE).toByte()
            // The top bit of the next byte carries into the low bit of this byte. The last
            // byte has no next byte, so it gets the fold at the end instead.
            if (i < 15) {
                data[i] =
                    data[i].toInt().or(value[i + 1].toInt().shr(7).and(0x01)).toByte()
            }
        }
        // value[0].toInt() sign-extends, so shr(7) gives -1 when the top bit is set and 0
        // otherwise; masking with 0x87 then yields 0x87 or 0. For example, 0x80 becomes -128,
        // then -1, then 0x87.
        data[15] = data[15].toInt()
            .xor(value[0].toInt().shr(7).and(0x87))
            .toByte()
        return data
    }

    @JvmStatic
    fun mapInternalType(possiblyPrimitiveType: Any, boxPrimitives: Boolean): Any {
        var type = possiblyPrimitiveType
        // Without boxPrimitives the input is returned untouched.
        if (boxPrimitives) {
            type = possiblyPrimitiveType as Pf.k
            if (type is Pf.j_2) {
                val wrapper = type.i
                if (wrapper != null) {
                    val fqName = wrapper.i
                    if (fqName == null) {
                        eg.c_2.a(15)
                        throw NullPointerException()
                    }
                    val internalName = eg.b.b(fqName).d()
                    type = Pf.f_2.c(internalName)
                }
            }
        }
        return type


    }

    @JvmStatic
    fun <T> streamDescendants(node: org.jsoup.nodes.j_2, type: Class<T>): Stream<T> {
        // The stream is sequential, since the parallel flag is false.
        return StreamSupport.stream(
            Spliterators.spliteratorUnknownSize(org.jsoup.nodes.p_2(node, type), 273),
            false
        )
    }

    @JvmStatic
    fun closeSuppressed(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) {
            return
        }
        // Without a pending cause, close failures propagate. With one, they are attached as
        // suppressed, so the original error stays primary.
        if (cause == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }

    }

    /**
     * Collection, map, entry, pair and triple kinds read their serializers by position. List
     * and set kinds need at least one type argument, maps, entries and pairs need two, and
     * Triple needs three; fewer throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun createSerializer(
        kClass: KClass<*>,
        typeArguments: ArrayList<KSerializer<Any?>>,
        elementClassProvider: () -> Any?
    ): KSerializer<*>? {

        var serializer: KSerializer<*>?

        val isList = kClass.equals(Collection::class) ||
            kClass.equals(List::class) ||
            kClass.equals(MutableList::class) ||
            kClass.equals(ArrayList::class)
        serializer = if (isList) {
            eh.d(typeArguments[0], 0)
        } else if (kClass.equals(HashSet::class)) {
            eh.d(typeArguments[0], 1)
        } else {
            val isSet = kClass.equals(Set::class) ||
                kClass.equals(MutableSet::class) ||
                kClass.equals(LinkedHashSet::class)
            if (isSet) {
                eh.d(typeArguments[0], 2)
            } else {
                val isHashMap = kClass.equals(HashMap::class)
                if (isHashMap) {
                    E_2(
                        typeArguments[0], typeArguments[1], 0
                    )
                } else {
                    val isMap = kClass.equals(Map::class) ||
                        kClass.equals(MutableMap::class) ||
                        kClass.equals(LinkedHashMap::class)
                    if (isMap) {
                        E_2(
                            typeArguments[0], typeArguments[1], 1
                        )
                    } else {
                        val isMapEntry = kClass.equals(Map.Entry::class)
                        if (isMapEntry) {
                            eh.T_2(
                                typeArguments[0], typeArguments[1], 0
                            )
                        } else {
                            val isPair = kClass.equals(Pair::class)
                            if (isPair) {
                                eh.T_2(
                                    typeArguments[0], typeArguments[1], 1
                                )
                            } else {
                                val isTriple = kClass.equals(Triple::class)
                                if (isTriple) {
                                    r0_2(
                                        typeArguments[0], typeArguments[1], typeArguments[2]
                                    )
                                } else if (!kClass.java.isArray) {
                                    // Non-array classes with no match here fall through to the
                                    // generic lookup below with all type arguments.
                                    null
                                } else {
                                    // elementClassProvider is only invoked for array classes.
                                    com.bumptech.glide.CommonFunctions.a(
                                        elementClassProvider.invoke() as KClass<Any>,
                                        typeArguments[0]
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
        if (serializer == null) {
            val serializers = typeArguments.toTypedArray()
            serializer = b0_2.d(kClass.java, *serializers)
        }
        return serializer
    }

    @JvmStatic
    fun validateOwnerPackage(
        tracker: Gf.b,
        from: Gf.a_2,
        scopeOwner: D_2,
        name: kotlin.reflect.jvm.internal.impl.name.Name
    ) {
        val packageFqName = (scopeOwner as I_2).k.a.a
        val asString = name.b()
    }

    // Moved from PairingHelper's companion in session 4: members that no file calls and whose types
    // (ViewAnimationListener, AppConfig, JaldaRenLog, the confirmation classes, TextsRetriever; DialogFactory has no create)
    // exist nowhere in the tree.
        @JvmStatic
        fun animateVisibility(view: View) {
            // A visible view fades out from 1 to 0. Any other view is made VISIBLE first and then
            // fades in from 0.
            val isVisible: Boolean = view.getVisibility() == View.VISIBLE
            val animator = ObjectAnimator.ofFloat(
                view,
                "alpha",
                *floatArrayOf(
                    if (isVisible) 1f else 0f,
                    if (isVisible) 0f else 1f
                )
            )
            // The fade lasts as long as the platform double-tap timeout.
            animator.setDuration(ViewConfiguration.getDoubleTapTimeout().toLong())
            if (isVisible) {
                animator.addListener(ViewAnimationListener(view, 1))
            } else {
                view.setVisibility(View.VISIBLE)
            }
            animator.start()

        }

        @JvmStatic
        fun openJaldaRenStore(context: Context) {
            val logger = JaldaRenLog.LOGGER
            logger.info("installApp: VENDOR_TOY_STORE")
            // Which store URI opens depends on whether the app is configured for the global
            // region.
            val uri: Uri = Uri.parse(
                if (AppConfig.getInstance().isGlobalRegion) {
                    "https://play.google.com/store/apps/details?id=com.example.jaldaren"
                } else {
                    "https://www.vendor.example/products/apps/" + "connect-iq/"
                }
            )
            logger.info("installApp: Redirect URI $uri")
            context.startActivity(Intent("android.intent.action.VIEW", uri))

        }

        @JvmStatic
        fun showConfirmationMessage(
            fragment: SettingsDeviceFragment,
            confirmationMessageAction: ConfirmationMessageAction,
            settingsViewModel: SettingsViewModel,
            textsRetriever: TextsRetriever,
            finalActionState: Int, finalActionValue: Int, confirmationMessage: ConfirmationMessage
        ) {
            val logger = ConfirmationLog.LOGGER
            logger.info("showConfirmationMessage:")
            val title: String = textsRetriever.getText(confirmationMessage.titleKey)
            val message: String = textsRetriever.getText(confirmationMessage.messageKey)
            val apply: String = textsRetriever.getText(confirmationMessage.positiveKey)
            // Empty button texts fall back to built-in string resources.
            val positiveText =
                if (apply.length == 0) fragment.requireContext().getString(2131953591) else apply
            val mutuallyExclusive: String = textsRetriever.getText(confirmationMessage.negativeKey)
            val negativeText =
                if (mutuallyExclusive.length == 0) fragment.requireContext()
                    .getString(2131953454) else mutuallyExclusive
            // An empty message skips the dialog and performs the action directly, so no cancel
            // path runs.
            if (message.length > 0) {
                logger.info("showing message.")
                val requireContext =
                    fragment.requireContext()
                DialogFactory.create(
                    requireContext,
                    title,
                    message,
                    Pair(positiveText) {
                        confirmationMessageAction.perform(
                            fragment,
                            settingsViewModel, finalActionState, finalActionValue
                        )
                    },
                    Pair(negativeText) {
                        confirmationMessageAction.cancel(
                            fragment,
                            settingsViewModel, finalActionState, finalActionValue
                        )
                    }
                ).show()
            } else {
                logger.warn("Message is empty.", null)
                confirmationMessageAction.perform(fragment, settingsViewModel, finalActionState, finalActionValue)
            }


        }
}
