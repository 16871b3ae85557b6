package app.handler

import android.graphics.Bitmap
import java.util.concurrent.locks.Lock
import android.content.Context
import com.garmin.android.apps.dive.type.POIVisibilityType
import com.garmin.android.apps.dive.type.PoiFilterInput
import com.garmin.android.apps.dive.type.SimpleListInput
import com.garmin.android.apps.dive.type.StringListInput
import com.garmin.android.apps.dive.ui.logs.chart.ChartType
import com.garmin.android.apps.dive.ui.logs.chart.FullScreenDiveChartActivity
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.DeviceInfo
import graphql.ResponseData
import graphql.ResponseFragments
import graphql.ResponseFragmentsMapper
import logging.AppLog
import messaging.DeviceMessage
import messaging.DeviceMessaging
import messaging.MessageType
import navigation.SettingsNavigator
import results.ResultSink
import saving.SaveCallback
import app.common.util.AppUtils
import java.util.Timer

// Library copies moved out of MultiRoleHandler.kt unchanged: kotlin-reflect's lock wrapper, metadata
// annotation visitor, class lookup and class-descriptor resolution, an XML Schema reader step, and coil's
// building of decode options from an image request. No app code uses them through MultiRoleHandler.
class MultiRoleHandlerLibraryCopies(var kind: Int, var target: Any?) : Pf.l, O1.j_2, jg.e, mg.n_2 {

    constructor(lock: Lock) : this(27, lock)

    override fun lock() {
        (target as Lock).lock()
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    override fun E(name: kotlin.reflect.jvm.internal.impl.name.Name): Pf.m? {
        val nameString = name.b()
        return if ("d1" == nameString) d(this, 0)
        else if ("d2" == nameString) d(this, 1)
        else null
    }

    override fun M0(classId: kotlin.reflect.jvm.internal.impl.name.ClassId): jg.d? {
        val packageFqName = classId.a
        val descriptors = yf.v_2.i(target as yf.H_2, packageFqName)
        // The first kg.c_2 descriptor that resolves classId wins.
        for (descriptor in descriptors) {
            if (descriptor is kg.c_2) {
                val klass: jg.d? = descriptor.o.M0(classId)
                if (klass != null) {
                    return klass
                }
            }
        }

        return null
    }

    override fun w(annotationClassId: kotlin.reflect.jvm.internal.impl.name.ClassId, name: kotlin.reflect.jvm.internal.impl.name.Name): Pf.l? {
        return null
    }

    override fun B(name: kotlin.reflect.jvm.internal.impl.name.Name, value: bg.f_2) {}

    override fun F(name: kotlin.reflect.jvm.internal.impl.name.Name, enumClassId: kotlin.reflect.jvm.internal.impl.name.ClassId, entryName: kotlin.reflect.jvm.internal.impl.name.Name) {

    }

    override fun x(type: L2.L_2): C1.w0_2 {
        val a = target as S1.A_2
        val g1: N1.k = a.g as S1.B_2

        val simpleType = a.r.i.a(a.q[1]) as M1.q_2?
        if (simpleType != null) {
            return simpleType.o.n(type)
        }

        val elementType = a.r.j.a(a.q[1]) as M1.e?
        if (elementType != null) {
            val baseTypes = arrayOfNulls<O1.k>(1)
            val t = elementType.o
            val baseTypeVisitor = S1.h(baseTypes, 1)
            baseTypeVisitor.f(t)

            val basetype = baseTypes[0]
            if (basetype != null) {
                return basetype.n(type)
            } else {
                g1.p(a.p, "XMLSchemaReader.InvalidBasetypeForSimpleContent")
                return C1.i0_2.j
            }
        } else {
            return C1.i0_2.j
        }
    }

    /**
     * Nested classes resolve recursively through their outer class's member scope. Top-level
     * classes resolve through the first binary class found for their package.
     */
    fun resolveClassDescriptor(javaClass: Ef.o_2): yf.e? {
        val fqName = javaClass.c()
        val outerClass = javaClass.a.declaringClass
        val outerClassKotlinClass = if (outerClass != null) Ef.o_2(outerClass) else null
        if (outerClassKotlinClass != null) {
            val outerClassDescriptor: yf.e? = this.resolveClassDescriptor(outerClassKotlinClass)
            val descriptors = outerClassDescriptor?.O()
            return descriptors
                ?.e(
                    javaClass.e(),
                    Gf.c_2.FROM_JAVA_LOADER
                ) as? yf.e
        }
        if (fqName == null) return null

        val packageFqName = fqName.b()

        val kotlinJvmBinaryClass = (target as Kf.d).a(packageFqName).firstOrNull() as Lf.q_2?
        val descriptor: yf.e? =
            if (kotlinJvmBinaryClass != null) kotlinJvmBinaryClass.p.d_2.v(javaClass.e(), javaClass)
            else null

        return descriptor
    }

    override fun z(name: kotlin.reflect.jvm.internal.impl.name.Name, value: Any?) {
        val nameString = name.b()
        val visitor = target as g

        if ("k" == nameString) {
            if (value is Int) {
                // Unknown "k" values map to UNKNOWN. Values of the wrong type, and an empty "xs",
                // leave the field unchanged.
                val headerKind = a_2.h.get(value) as a_2?
                visitor.g = headerKind ?: a_2.UNKNOWN
            }
        } else if ("mv" == nameString) {
            if (value is IntArray) {
                visitor.a_4 = value
            }
        } else if ("xs" == nameString) {
            if (value is String && value.isNotEmpty()) {
                visitor.b = value
            }
        } else if ("xi" == nameString) {
            if (value is Int) {
                visitor.c = value
            }
        }
    }

    fun createImageRequest(request: X.g, size: Y.h): X.l {
        val context = request.a
        val configKey = X.i.b
        var config = J.p_2.d(request, configKey) as Bitmap.Config?
        val allowRgb565Key = X.i.g
        val allowRgb565 = J.p_2.d(request, allowRgb565Key) as Boolean
        val transformationsKey = X.h.a
        val noTransformations = (J.p_2.d(request, transformationsKey) as List<*>).isEmpty()
        var useRgb565 = false
        // Transformations need one of the supported configs.
        val configValid = noTransformations || (J.p_2.d(request, configKey) as Bitmap.Config?) in a0.j_2.a
        // Hardware bitmaps are only kept where they are allowed.
        val hardwareValid = !((J.p_2.d(request, configKey) as Bitmap.Config?) == Bitmap.Config.HARDWARE &&
                (J.p_2.d(request, configKey) as Bitmap.Config?) == Bitmap.Config.HARDWARE &&
                !(J.p_2.d(request, X.i.f) as Boolean))
        // ARGB_8888 replaces a config outside a0.j_2.a while transformations are present. It also
        // replaces HARDWARE when X.i.f is false.
        if (!configValid || !hardwareValid) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 is used only when it is allowed, there are no transformations, and the config is
        // not ALPHA_8.
        if (allowRgb565 && (J.p_2.d(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        ) {
            useRgb565 = true
        }
        // On the same key, entries from request.s.a win over those from request.u.n.a.
        val extras = (request.u.n.a + request.s.a).toMutableMap()
        // Extras change only where a value differs, so an unchanged request keeps its entries. A
        // null config removes the key.
        if (config != J.p_2.d(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                extras.put(configKey, config)
            } else {
                extras.remove(configKey)
            }
        }
        if (useRgb565 != J.p_2.d(request, allowRgb565Key) as Boolean) {
            extras.put(allowRgb565Key, useRgb565)
        }
        val options = J.j_2(Sc.x_2.J(extras))

        return X.l(
            context,
            size,
            request.q,
            request.r,
            null,
            request.f,
            request.j,
            request.k,
            request.l,
            options
        )
    }
}

/**
 * Roles moved out of MultiRoleHandler.kt unchanged. No file builds a MultiRoleHandler of these kinds or
 * calls these members on one, and their types exist nowhere in the tree: the input-list writer
 * (StringListInput, PoiFilterInput, SimpleListInput, Q1.q_2), the response mapper of kind 29 (ResponseData, ResponseFragments, ResponseFragmentsMapper), FindMyWatchListener
 * (device.DeviceInfo; DeviceActivity has no isHighPriority or mVelnoZaTask), SettingsDeviceListener
 * (SettingsNavigator), ChartTypesListener, the retrofit callback of deleteWalkingSteps (AppLog.shared,
 * saving.SaveCallback) and MessageResponseListener (DeviceMessaging, DeviceMessage, ResultSink).
 */
internal object MultiRoleHandlerUnjoinedRoles {
            29 -> ResponseFragmentsMapper()

	override fun write(itemWriter: com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) {
		when (kind) {
			8 -> for (value in ((target as Q1.q_2).target as StringListInput).values.value as List<String?>) {
				itemWriter.writeString(value)
			}
			// A null visibility entry is written as null.
			10 -> for (type in ((target as Q1.q_2).target as PoiFilterInput).visibility.value as List<POIVisibilityType?>) {
				itemWriter.writeString(
					type?.rawValue,
				)
			}
			else -> {
				(target as Q1.q_2).target as SimpleListInput
			}
		}
	}

    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): ResponseData {
        val typename = reader.readString(ResponseData.RESPONSE_FIELDS[0])
        val mapper = target as ResponseFragmentsMapper
        val fragment = reader.readFragment(ResponseFragmentsMapper.RESPONSE_FIELDS[0], mc.d(mapper, 2)) as L2.W_2
        val fragments = ResponseFragments(fragment)
        return ResponseData(typename, fragments)
    }

    override fun a() {
    }

    override fun onVelnoZaStopped(deviceInfo: DeviceInfo) {
        val activity = target as DeviceActivity
        val highPriority = activity.isHighPriority()
        val displayName: String = activity.mDevice.displayName
        val message = if (highPriority) {
            activity.getString(2131952460, displayName)
        } else {
            activity.getString(2131952459)
        }

        activity.runOnUiThread(androidx.room.SwitchingRunnable(6, activity, message))
    }

    override fun onVelnoZaStarted(deviceInfo: DeviceInfo) {
        val activity = target as DeviceActivity
        val timer = Timer("VelnoZa")
        val timeoutTask = A2.d(activity, 10)
        // The timeout task fires after 30 seconds and is kept on the activity in mVelnoZaTask.
        timer.schedule(timeoutTask, 30000L)
        activity.mVelnoZaTask = timeoutTask

        activity.runOnUiThread(androidx.constraintlayout.helper.widget.a_2(activity, 16))
    }

    override fun onSettingSelected(fragment: SettingsDeviceFragment, settingsViewModel: SettingsViewModel, index: Int, value: Int) {
        (target as SettingsNavigator).navigate(fragment, settingsViewModel, index, value)
    }

    override fun onSettingChanged(fragment: SettingsDeviceFragment, settingsViewModel: SettingsViewModel, index: Int, value: Int) {
        (target as SettingsNavigator).navigate(fragment, settingsViewModel, index, value)
    }

    override fun onSettingsShown(fragment: SettingsDeviceFragment, settingsViewModel: SettingsViewModel) {
    }

    override fun onChartTypesLoaded(chartTypes: List<ChartType>) {
        val activity = target as FullScreenDiveChartActivity
        // Chart types are taken only while the current one is a placeholder. An empty list makes
        // first() throw NoSuchElementException.
        if (activity.mChartType.isPlaceholder()) {
            activity.mChartType = chartTypes.first()
            activity.mChartTypes = chartTypes
        }
    }

    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        AppLog.shared.log("deleteWalkingSteps: failed to save.")
        (target as SaveCallback).onError("Unable to save",
            NullPointerException())
    }

    /**
     * Only a successful HTTP response calls onSuccess. Other responses go to onFailed, and call
     * failures go to onError.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        if (response.a.isSuccessful) {
            (target as SaveCallback).onSuccess(
                Unit
            )
        } else {
            AppLog.shared.log("deleteWalkingSteps: failed to save.")
            (target as SaveCallback).onFailed()
        }
    }

    override fun onErrorCode(errorCode: Int) {
        DeviceMessaging.logger.debug("No response for DELETE_OWNER_DATA")

        (target as ResultSink).accept(false)
    }

    override fun onResponseReceived(message: DeviceMessage) {
        DeviceMessaging.logger.debug("Received DELETE_OWNER_DATA")

        (target as ResultSink).accept(AppUtils.isSuccessResponse(message, MessageType.DELETE_OWNER_DATA))

    }
}
