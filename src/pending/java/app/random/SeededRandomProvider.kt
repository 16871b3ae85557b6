/*
 * Gives each thread its own Random, created on first request and reused afterwards.
 */
package app.random

import java.util.Random

class SeededRandomProvider : RandomProvider() {

    private val randoms = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun provideRandom(): Random {
        return randoms.get()
    }

}
