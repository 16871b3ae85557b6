package app.dive.callbacks

/**
 * Index 9 of DependencyFactory (coil's OkHttp network client factory, not on the class path) and
 * indexes 1 to 8 and 25 to 28 of DependencyFactory, moved here unchanged: kotlinx-datetime's own
 * format builders and unit serializers copied inline, written against that library's and
 * kotlinx.serialization's minified classes (Ug, Wg, Tg, Zg, pf, O0, T3, X3, ah, ch, F1). No file
 * builds a DependencyFactory of these indexes. This file stays out of the build.
 */
class DependencyFactoryLibraryCopies(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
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

        25 -> ah.f_2(
            "kotlinx.datetime.DateTimeUnit.DateBased",
            Tg.c_2::class,
            arrayOf(Tg.e::class, Tg.g::class),
            arrayOf<kotlinx.serialization.KSerializer<*>>(Zg.c_2.a, Zg.h.a)
        )

        // Like index 25, with Tg.i and Zg.i.a added. The class array and the ah.b array stay equal
        // in length.
        26 -> ah.f_2(
            "Tg.j",
            Tg.j_2::class,
            arrayOf(Tg.e::class, Tg.g::class, Tg.i::class),
            arrayOf<kotlinx.serialization.KSerializer<*>>(Zg.c_2.a, Zg.h.a, Zg.i.a)
        )

        27 -> F1.b.g("kotlinx.datetime.DayBased", emptyArray<ch.g>(), X3.l(3))

        28 -> F1.b.g("kotlinx.datetime.MonthBased", emptyArray<ch.g>(), X3.l(4))

        // Each call builds a new OkHttpClient with its own connection pool.
        9 -> W.b(okhttp3.OkHttpClient())

        else -> null
    }
}
