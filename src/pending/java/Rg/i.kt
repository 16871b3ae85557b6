/*
 * Invoke touches m, then returns a new n_2 from the id, the previous n_2 and 0; the companion's f
 * holds a prebuilt two-argument instance.
 */
package Rg

class i(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
  kotlin.jvm.internal.l(arity, owner, name, signature, flags), (Long, n_2?) -> n_2 {

  override fun invoke(id: Long, prev: n_2?): n_2 {
    // Touches class m, initializing it if needed.
    m.a
    return n_2(id, prev, 0)
  }

  companion object {
    @JvmField
    val f = i(
      2, m::class.java, "createSegment",
      "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
    )
  }
}
