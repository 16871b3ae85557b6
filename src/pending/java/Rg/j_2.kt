/*
 * Invoke returns a fresh n_2 on every call, made from the id, the previous n_2 (which may be null)
 * and 0, after touching m; f is a prebuilt two-argument instance.
 */
package Rg

class j_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
  kotlin.jvm.internal.l(arity, owner, name, signature, flags), (Long, n_2?) -> n_2 {

  override fun invoke(id: Long, prev: n_2?): n_2 {
    // Touches class m, initializing it if needed.
    m.a
    return n_2(id, prev, 0)
  }

  companion object {
    @JvmField
    val f = j_2(
      2, m::class.java, "createSegment",
      "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
    )
  }
}
