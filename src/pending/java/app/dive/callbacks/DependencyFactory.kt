package app.dive.callbacks

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import com.garmin.android.apps.dive.network.media.dto.ImageVersion
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.network.media.dto.MediaStatus
import com.garmin.android.apps.dive.network.media.dto.flag.FlagSource
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity
import com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity

import okhttp3.OkHttpClient

/**
 * Each call evaluates its branch again, and this class stores no result. Any index outside 0 to
 * 28, negatives included, falls through to the TimeBased branch.
 */
class DependencyFactory(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // The serializer that the serialization plugin generates for the enum.
        0 -> EditPrivacyFragment.PrivacyTypeKey.serializer()

        // Same calls as index 2, with '-' added after the first and second calls. Index 8 uses
        // those calls but leaves out Ug.l.e.
        1 -> {
            val builder = Ug.x_2(O0.d(1))
            Ug.n_2.i(builder)
            pf.H_2.h(builder, '-')
            Ug.n_2.f(builder)
            pf.H_2.h(builder, '-')
            Ug.l.e(builder)
            Ug.y_2(builder.build())
        }

        2 -> {
            val builder = Ug.x_2(O0.d(1))
            Ug.n_2.i(builder)
            Ug.n_2.f(builder)
            Ug.l.e(builder)
            Ug.y_2(builder.build())
        }

        3 -> {
            val configure = T3.m(6)
            val builder: Ug.b = Ug.A_2(O0.d(1))
            configure.invoke(builder)
            Ug.B_2(builder.build())
        }

        4 -> {
            val builder = Ug.D_2(O0.d(1))
            val padding = Ug.O_2.ZERO
            builder.g(Wg.c_2(Ug.r_2(padding)))
            pf.H_2.h(builder, ':')
            builder.g(Wg.c_2(Ug.G_2(padding)))
            pf.H_2.d(builder, arrayOf<Function1<*, *>>(T3.m(9)), T3.m(10))
            Ug.E_2(builder.build())
        }

        // Indexes 5 and 6 differ only in the T3.m arguments: 14 and 15 against 16 and 17.
        5 -> {
            val builder: Ug.b = Ug.Z_2(O0.d(1))
            pf.H_2.d(builder, arrayOf<Function1<*, *>>(T3.m(14)), T3.m(15))
            Ug.a0_2(builder.build())
        }

        6 -> {
            val builder: Ug.b = Ug.Z_2(O0.d(1))
            pf.H_2.d(builder, arrayOf<Function1<*, *>>(T3.m(16)), T3.m(17))
            Ug.a0_2(builder.build())
        }

        7 -> {
            val builder = Ug.Z_2(O0.d(1))
            Ug.Z_2.j(builder)
            Ug.Z_2.k(builder)
            Ug.a0_2(builder.build())
        }

        8 -> {
            val builder = Ug.k0_2(O0.d(1))
            Ug.n_2.i(builder)
            pf.H_2.h(builder, '-')
            Ug.n_2.f(builder)
            Ug.l0_2(builder.build())
        }

        // Each call builds a new OkHttpClient with its own connection pool.
        9 -> W.b(OkHttpClient())

        10 -> ImageVersion.createSerializer()

        11 -> MediaServiceCategory.createSerializer()

        12 -> MediaStatus.createSerializer()

        13 -> FlagSource.createSerializer()

        14 -> DiveReadinessJetLagSeverity.serializer()

        15 -> TrainingHistoryTrainingStatus.serializer()

        16 -> ReportContentReason.serializer()

        // Each call returns a new state holder, so callers never share these values.
        17 -> mutableStateOf("")
        18 -> mutableStateOf(true)
        19 -> mutableStateOf(true)
        20 -> mutableIntStateOf(3)
        21 -> mutableIntStateOf(0)
        22 -> mutableStateOf(true)
        23 -> mutableStateOf(TsbCalibrationActivity.CalibrationSteps.TumbleUnitAway)
        24 -> mutableFloatStateOf(0f)

        25 -> ah.f_2(
            "kotlinx.datetime.DateTimeUnit.DateBased",
            Tg.c_2::class,
            arrayOf(Tg.e::class, Tg.g::class),
            arrayOf<kotlinx.serialization.KSerializer>(Zg.c_2.a, Zg.h.a)
        )

        // Like index 25, with Tg.i and Zg.i.a added. The class array and the ah.b array stay equal
        // in length.
        26 -> ah.f_2(
            "Tg.j",
            Tg.j_2::class,
            arrayOf(Tg.e::class, Tg.g::class, Tg.i::class),
            arrayOf<kotlinx.serialization.KSerializer>(Zg.c_2.a, Zg.h.a, Zg.i.a)
        )

        27 -> F1.b.g("kotlinx.datetime.DayBased", emptyArray<ch.g>(), X3.l(3))

        28 -> F1.b.g("kotlinx.datetime.MonthBased", emptyArray<ch.g>(), X3.l(4))

        else -> F1.b.g("kotlinx.datetime.TimeBased", emptyArray<ch.g>(), X3.l(5))
    }
}
