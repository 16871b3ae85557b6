/*
 * Invoke throws IllegalStateException naming the owner when holder equals g.b and otherwise
 * returns the mutex unchanged; the companion's f holds a prebuilt three-argument instance.
 */
package Rg

class e(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
  kotlin.jvm.internal.l(arity, owner, name, signature, flags), (f_2, Any?, Any?) -> f_2 {

  override fun invoke(mutex: f_2, owner: Any?, holder: Any?): f_2 {
    check(holder != g.b) {
      "This mutex is already locked by the specified owner: $owner"
    }
    return mutex
  }

  companion object {
    @JvmField
    val f = e(
      3, f_2::class.java, "onLockProcessResult",
      "onLockProcessResult(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
    )
  }
}
