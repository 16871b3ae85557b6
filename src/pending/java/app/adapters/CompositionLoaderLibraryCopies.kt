package app.adapters

/**
 * The copy-builder callbacks that CompositionLoader carried: a copy of kotlin-reflect internals
 * (`yf.s_2` is its descriptor copy builder), which no app file reaches. Moved here unchanged from
 * CompositionLoader; it stays out of the build with the other library copies.
 */
class CompositionLoaderLibraryCopies(
        @JvmField val target: Any?,
        @JvmField val kind: Int
) : yf.s_2 {

    override fun build(): yf.t_2 = target as pg.c_2

    /**
     * These builder-style calls return this and keep none of their arguments.
     */
    override fun c(kind: Int): yf.s_2 = this

    override fun e(visibility: Hf.o_2): yf.s_2 = this

    override fun f(modality: Bf.A_2): yf.s_2 = this

    override fun g(owner: yf.e): yf.s_2 = this

    override fun h(): yf.s_2 = this

    override fun j(): yf.s_2 = this

    override fun k(): yf.s_2 = this

    override fun l(value: yf.x_2): yf.s_2 = this

    override fun n(name: kotlin.reflect.jvm.internal.impl.name.Name): yf.s_2 = this

    override fun o(additionalAnnotations: zf.h): yf.s_2 = this

    override fun p(list: List<*>): yf.s_2 = this

    override fun q(): yf.s_2 = this

    override fun r(): yf.s_2 = this

    override fun s(): yf.s_2 = this

    override fun v(type: ng.v_2): yf.s_2 = this

    override fun x(): yf.s_2 = this
}
