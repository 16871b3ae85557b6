/*
 * Wraps a fixed filter string and the static AddressListMapper.ipv6FirstSorter. Equality and
 * hashing depend only on that shared static sorter, so any two instances compare equal and share
 * one hash code.
 */
package app.dns;

public final class DnsStrategy {


    public final String filter;

    public DnsStrategy() {
        // The literal contains no asterisk, so replace returns it unchanged.
        this.filter = "vendor.example".replace("*", "");
    }



    @Override
    public final boolean equals(Object o2) {
        if (this == o2) {
            return true;
        }
        if (!(o2 instanceof DnsStrategy)) {
            return false;
        }

        AddressListMapper sorter = AddressListMapper.ipv6FirstSorter;
        // Compares the sorter with itself, so this check passes whenever that sorter's equals is
        // reflexive.
        if (!sorter.equals(sorter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives the same value for every instance, which keeps it consistent with equals.
        return AddressListMapper.ipv6FirstSorter.hashCode() - 115792511;
    }

    @Override
    public final String toString() {
        return "DnsStrategy(filter=" + this.filter + ", selector=" + AddressListMapper.ipv6FirstSorter + ")";
    }
}
