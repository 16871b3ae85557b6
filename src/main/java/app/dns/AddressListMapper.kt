package app.dns

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import kotlin.jvm.internal.Lambda

/**
 * Function object whose behaviour is chosen by [variant].
 */
class AddressListMapper(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
  companion object {
    /**
     * Reorders addresses to list IPv6 addresses first, followed by IPv4 addresses.
     */
    @JvmField
    val ipv6FirstSorter: AddressListMapper = AddressListMapper(1, 0)

    /**
     * Maps an InetAddress to its host address, or to an empty string if it has none.
     */
    @JvmField
    val hostAddressMapper: AddressListMapper = AddressListMapper(1, 1)
  }

  override fun invoke(value: Any?): Any? {
    when (variant) {
      // Keeps each family's original order but drops anything that is neither Inet4Address nor
      // Inet6Address: [a4, b6, c4] becomes [b6, a4, c4].
      0 -> {
        val addrs = value as List<InetAddress>
        val v4 = addrs.filterIsInstance<Inet4Address>()
        val v6 = addrs.filterIsInstance<Inet6Address>()
        return v6 + v4
      }
      else -> {
        val addr = value as InetAddress
        // Any variant other than 0 treats the value as one InetAddress, and a null host address
        // becomes an empty string.
        return addr.hostAddress ?: ""
      }
    }
  }
}
