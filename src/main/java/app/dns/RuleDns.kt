package app.dns

import okhttp3.Dns
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

/**
 * Resolves hosts through the system DNS; hosts matched by one of [rules] get their IPv6 addresses first.
 */
class RuleDns : Dns {

  /**
   * Must be assigned before the first lookup, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var rules: List<DnsStrategy>

  /**
   * For a hostname matched by a rule, the resolved IPv6 addresses are returned first,
   * followed by the IPv4 addresses. Other hostnames get the system result unchanged.
   */
  override fun lookup(hostname: String): List<InetAddress> {
    val systemDns = Dns.SYSTEM
    // Exceptions from the system lookup propagate unchanged.
    val addrs = systemDns.lookup(hostname)
    // Only the first matching rule counts. With no match or an empty list, the system result is
    // returned as is.
    for (rule in rules) {
      if (hostname.contains(rule.filter, ignoreCase = false)) {
        val v4 = addrs.filterIsInstance<Inet4Address>()
        val v6 = addrs.filterIsInstance<Inet6Address>()
        val ordered: List<InetAddress> = v6 + v4
        @Suppress("UNCHECKED_CAST")
        val msg = "DNS lookup with 'regional.example' strategy: $hostname -> ${addrs.joinToString(transform = AddressListMapper.hostAddressMapper as (InetAddress) -> CharSequence)}"
        log.debug(msg)
        return ordered
      }
    }
    return addrs
  }

  companion object {
    @JvmField
    val log: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("DnsResolver")

    @JvmField
    val DEFAULT_RULE = DnsStrategy()
  }
}
