package Rg

class d(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
  kotlin.jvm.internal.l(arity, owner, name, signature, flags), (f_2, Qg.g, Any?) -> Unit {

  override fun invoke(mutex: f_2, select: Qg.g, owner: Any?) {
    if (owner != null) {
      // Check whether this mutex is already locked with the specified owner.
      if (mutex.holdsLock(owner)) {
        // The owner already holds the lock, so select completes with g.b instead of waiting. e
        // rejects that result.
        select.b(g.b)
        return
      }
    }
    val waiter = c_2(mutex, select, owner)
    // Try to acquire the lock
    mutexAcquireTry@ while (true) {
      var permits: Int
      // Keeps decrementing while the count is above mutex.f, so any excess is discarded before
      // testing.
      do {
        permits = k.l.getAndDecrement(mutex)
      } while (permits > mutex.f)
      // A positive count before the decrement means a permit was free.
      if (permits > 0) {
        // Acquired successfully.
        waiter.b(Unit)
        break@mutexAcquireTry
      }
      // Not acquired: register the waiter, retrying while that fails.
      if (mutex.b(waiter)) break@mutexAcquireTry
    }
  }

  companion object {
    @JvmField
    val f = d(
      3, f_2::class.java, "onLockRegFunction",
      "onLockRegFunction(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
    )
  }
}
