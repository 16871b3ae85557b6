package backupui

import A9.z_2
import kotlinx.coroutines.isActive
import Bf.S_2
import Bf.w_2
import L2.I_2
import L2.m0_2
import android.content.Context
import android.util.Size
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.network.graphql.ApolloCacheType
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinViewModel
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsViewModel
import app.dive.util3.D0_2
import app.dive.util3.o1_2
import kotlinx.coroutines.launch
import app.adapters.A_2
import yf.N_2
import kotlin.coroutines.Continuation

/**
 * The branches of DispatchLambda that are copies of kotlin-reflect internals (kinds 1, 2, 3, 6, 7,
 * 12 and 15: Java class lookup, lazy Java scopes, type-qualifier enhancement and deserialized
 * class lookup). No file of the app creates DispatchLambda with these kinds, and the library keeps
 * these internals private, so this file stays out of the build (tools/stay-out.txt). They were
 * moved out of DispatchLambda.kt unchanged.
 */
internal class DispatchLambdaLibraryCopies(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> { val name = p1 as kotlin.reflect.jvm.internal.impl.name.Name
                    val scope = primary as Lf.o_2
                    val context = secondary as A9.g
                    val owner = scope.n
                    var result: yf.e? = null
                    // The three lookups are tried in order (r, then s, then the t map), and only
                    // the first that knows the name is used.
                    if ((scope.r.invoke() as Set<*>).contains(name)) {
                        val components = context.g_2 as Kf.a_2
                        val classId = dg.f_2.f(owner)!!.d(name)
                        val finder = components.b
                        // Nested names become binary names for the ClassLoader, e.g. package "a.b"
                        // with relative "Outer.Inner" gives "a.b.Outer$Inner".
                        val relativeName = classId.b.a.a.replace('.', '$')
                        val packageFqName = classId.a
                        // When packageFqName.a.c() is true, the relative name is used with no
                        // package prefix.
                        val className = if (!packageFqName.a.c()) packageFqName.a.a + "." + relativeName else relativeName
                        val loadedClass = T.g.T(finder.g as ClassLoader, className)
                        val javaClass = if (loadedClass != null) Ef.o_2(loadedClass) else null
                        if (javaClass != null) {
                            result = Lf.j_2(context, owner, javaClass, null)
                        }
                    } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                        val generated = buildList {
                            ((context.g_2 as Kf.a_2).x as eg.a_2).c(owner, name, this, context)
                        }
                        val size = generated.size
                        // No generated class gives null, exactly one is returned, and more than
                        // one is an error.
                        if (size != 0) {
                            if (size != 1) {
                                throw IllegalStateException("Multiple classes with same name are generated: $generated".toString())
                            }
                            result = generated.single() as yf.e
                        }
                    } else {
                        val javaClass = (scope.t.invoke() as Map<*, *>)[name] as Ef.u_2?
                        if (javaClass != null) {
                            val storageManager = (context.g_2 as Kf.a_2).a
                            val enumEntries = mg.i(storageManager, Lf.l(scope, 2), 0)
                            val components = context.g_2 as Kf.a_2
                            result = w_2.f(components.a, scope.n, name, enumEntries,
                                a.a_2.M(context, javaClass), components.j.b(javaClass))
                        }
                    }
                    result
                }
        2 -> { val accessorName = p1 as kotlin.reflect.jvm.internal.impl.name.Name
                    val property = primary as S_2
                    // A matching property is returned alone. Otherwise O results come before N
                    // results, even though N is computed first.
                    if (property.getName() == accessorName) {
                        listOf(property)
                    } else {
                        val scope = secondary as Lf.o_2
                        val functions = scope.N(accessorName)
                        scope.O(accessorName) + functions
                    }
                }
        3 -> { val request = p1 as Lf.r_2
                    val scope = primary as Lf.v_2
                    val classId = kotlin.reflect.jvm.internal.impl.name.ClassId(scope.o.k, request.a)
                    val context = secondary as A9.g
                    val ownerContext = scope.b_2
                    val components = context.g_2 as Kf.a_2
                    var javaClass: Ef.o_2? = request.b
                    val found: I_2?
                    if (javaClass != null) {
                        // receiver of the metadata version lookup; its value is unused
                        (ownerContext.g_2 as Kf.a_2).d_2.c().c
                        val finder: z_2 = components.c
                        val fqName = javaClass.c()
                        found = if (fqName != null) {
                            val className = fqName.a.a
                            if (className != null) {
                                val loadedClass = T.g.T(finder.g_2 as ClassLoader, className)
                                if (loadedClass != null) {
                                    val binaryClass = a.a_2.j(loadedClass)
                                    if (binaryClass != null) I_2(binaryClass, 29) else null
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        // receiver of the metadata version lookup; its value is unused
                        (ownerContext.g_2 as Kf.a_2).d_2.c().c
                        found = components.c.s(classId, Vf.f_2.g)
                    }
                    val kotlinClass = found?.g as Df.b?
                    val kotlinClassId = if (kotlinClass != null) Ef.d.a(kotlinClass.a) else null
                    var result: yf.e? = null
                    // Resolution continues only when there is no class id, or when both g() and c
                    // are false. Otherwise the result stays null.
                    if (kotlinClassId == null || !kotlinClassId.g() && !kotlinClassId.c) {
                        // The lookup starts as t_2 and stays so when there is no Kotlin class or
                        // no class data. It becomes s_2 once a descriptor is built, and u_2 for
                        // any kind other than CLASS.
                        var lookup: uh.i = Lf.t_2.i
                        if (kotlinClass != null) {
                            if (kotlinClass.b.a == Qf.a_2.CLASS) {
                                val deserializer = (ownerContext.g_2 as Kf.a_2).d_2
                                val classData = deserializer.f(kotlinClass)
                                val descriptor: yf.e? = if (classData == null) {
                                    null
                                } else {
                                    deserializer.c().t.a(Ef.d.a(kotlinClass.a), classData)
                                }
                                if (descriptor != null) {
                                    lookup = Lf.s_2(descriptor)
                                }
                            } else {
                                lookup = Lf.u_2.i
                            }
                        }
                        // s_2 yields its descriptor, u_2 yields null, and only t_2 falls back to
                        // the Java class path below.
                        if (lookup is Lf.s_2) {
                            result = lookup.i
                        } else if (lookup !is Lf.u_2) {
                            if (lookup !is Lf.t_2) {
                                throw NoWhenBranchMatchedException()
                            }
                            // The class is loaded by name only when the request did not already
                            // carry one.
                            if (javaClass == null) {
                                val finder = components.b
                                val relativeName = classId.b.a.a.replace('.', '$')
                                val packageFqName = classId.a
                                val className = if (!packageFqName.a.c()) packageFqName.a.a + "." + relativeName else relativeName
                                val loadedClass = T.g.T(finder.g as ClassLoader, className)
                                javaClass = if (loadedClass != null) Ef.o_2(loadedClass) else null
                            }
                            val fqName = javaClass?.c()
                            if (fqName != null && !fqName.a.c()) {
                                val parentFqName = fqName.b()
                                val owner = scope.o
                                // A class is accepted only when its parent name equals the owner's
                                // k, so it sits directly under that owner.
                                if (parentFqName == owner.k) {
                                    result = Lf.j_2(context, owner, javaClass, null)
                                }
                            }
                        }
                    }
                    result
                }
        6 -> { val owner = secondary as Of.a_2
                    val typeQualifiers = primary as Of.q_2
                    val annotation = p1 as zf.b
                    val context = typeQualifiers.d_2 as A9.g
                    var enhanced = false
                    // An Lf.f_2 annotation with g_2 set, or any Lf.f_2 under
                    // TYPE_PARAMETER_BOUNDS, answers true without looking at the type.
                    if (annotation is Lf.f_2) {
                        if (annotation.g_2) {
                            return true
                        }
                        if (typeQualifiers.e as Hf.b? == Hf.b.TYPE_PARAMETER_BOUNDS) {
                            return true
                        }
                    }
                    val type = owner.a
                    if (type != null) {
                        val classifier = (type as ng.v_2).g().x()
                        if (classifier != null && vf.i.r(classifier) != null) {
                            val argument = Hf.c_2.d(annotation, vf.n_2.t)
                            if (argument != null) {
                                val values = Hf.c_2.a(argument, false)
                                // Otherwise the result is true only when the annotation argument
                                // lists "TYPE" and the classifier passes vf.i.r.
                                if (values.any { it as String == "TYPE" }) {
                                    enhanced = true
                                }
                            }
                        }
                    }
                    enhanced
                }
        7 -> { val index = (p1 as Number).toInt()
                    val qualifiers = primary as Of.s_2?
                    if (qualifiers != null) {
                        // A stored qualifier wins over the computed array. A negative or
                        // out-of-range index falls through to Of.e.e.
                        val stored = qualifiers.a.get(index) as Of.e?
                        if (stored != null) {
                            return stored
                        }
                    }
                    if (index >= 0) {
                        val computed = secondary as Array<Of.e>
                        if (index < computed.size) {
                            return computed[index]
                        }
                    }
                    Of.e.e
                }
        12 -> { val second = p1 as yf.c_2
                    val overrides = primary as Zf.m
                    val first = secondary as yf.c_2
                    // The captured declaration goes first and the incoming one second.
                    overrides.d(first, second)
                    Unit
                }
        15 -> { val name = p1 as kotlin.reflect.jvm.internal.impl.name.Name
                    val owner = primary as A9.g
                    // A name absent from the map yields null.
                    val declaration = (owner.g_2 as LinkedHashMap<*, *>)[name] as Rf.t_2?
                    var result: yf.e? = null
                    if (declaration != null) {
                        val scope = secondary as lg.i
                        result = w_2.f((scope.q.g as jg.i).a, scope, name, owner.i_2 as mg.i,
                            lg.a_2((scope.q.g as jg.i).a, Bf.j_2(19, scope, declaration)), N_2.e_2)
                    }
                    result
                }
        else -> throw IllegalStateException()
    }
}
