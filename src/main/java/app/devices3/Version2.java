package app.devices3;

/**
 * A Connect IQ version that can be compared with other versions.
 */
public final class Version2 implements java.lang.Comparable {
    public final short micro;
    public final short minor;
    public final short major;
    public final short beta;

    static {
        new Version2();
    }

    /**
     * Default version is 2.0.0 with no beta.
     */
    public Version2() {
        this.major = 2;
        this.minor = 0;
        this.micro = 0;
        this.beta = 0;
    }

    /**
     * Creates a Connect IQ {@link Version2} based on the given string.
     *
     * @param versionString The string must be a dot separated set of
     *                      integers followed by an optional string "betaN".
     *                      The following are all valid examples: (2.11.1, 2.1.2.beta1)
     */
    public Version2(String versionString) {
        // Anything after the first hyphen is dropped, so "2.11.1-rc" parses as 2.11.1.
        String versionStringNoDesc = versionString.split("-")[0];
        // Minor, micro and the beta number take one or two digits each, which keeps them below 100
        // as numericValue needs. Major has no digit limit here, but Short.parseShort throws
        // NumberFormatException above 32767.
        if (versionStringNoDesc.matches("\\d+[.]\\d{1,2}[.]\\d{1,2}(\\.beta\\d{1,2})?")) {
            String[] subVersions = versionStringNoDesc.split("\\.");
            major = Short.parseShort(subVersions[0]);
            minor = Short.parseShort(subVersions[1]);
            micro = Short.parseShort(subVersions[2]);

            if (subVersions.length > 3) {
                String betaVersion = subVersions[3];
                // Skips the four letters of "beta", so "beta12" gives 12.
                beta = Short.parseShort(betaVersion.substring(4, betaVersion.length()));
            } else {
                beta = 0;
            }
        } else {
            throw new IllegalArgumentException("Connect IQ version string must be in the format " +
                    "major.minor.micro.betaN where each field is an integer except for the" +
                    " betaN field, which is a string, and optional. The minor and micro fields " +
                    "must less than 100 and the N value in the betaN field must be less than 100");
        }
    }

    /**
     * Packs the fields into one int for ordering. Example: 2.11.1.beta3 gives 2000000 + 110000 + 100
     * + 3 = 2110103. Fields under 100 never spill into the next field's digits.
     */
    public final int numericValue() {
        int sum = major * 1000000;
        sum += minor * 10000;
        sum += micro * 100;
        if (beta != 0) {
            sum += beta;
        }
        return sum;
    }

    @Override
    public final int compareTo(Object rhs) {
        int compareValue;
        Version2 other = (Version2) rhs;
        // Equal versions return 0 without computing a difference.
        if (equals(other)) {
            compareValue = 0;
        } else {
            compareValue = numericValue() - other.numericValue();
        }
        return compareValue;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Version2)) {
            return false;
        }
        Version2 other = (Version2) object;
        return (major == other.major
                && minor == other.minor
                && micro == other.micro
                && beta == other.beta);
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, so equal versions hash alike.
        return (53 * (53 * (53 * (159 + major) + minor) + micro) + beta);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(major);
        sb.append('.');
        sb.append(minor);
        sb.append('.');
        sb.append(micro);
        // Beta 0 is left out, matching a constructor string that has no beta part.
        if (beta != 0) {
            sb.append('.');
            sb.append("beta");
            sb.append(beta);
        }
        return sb.toString();
    }
}
