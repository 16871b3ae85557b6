package datatype;

import java.io.Serializable;

/**
 * Holds time zone constants not in java
 */
public abstract class XsdTimeZones implements Serializable {
  public static final XsdTimeZone zuluZone = new XsdTimeZone(0, "XSD 'Z' timezone");

  /**
   * This has the same zero offset as zuluZone, so the two can only be told apart by reference.
   */
  public static final XsdTimeZone missingZone = new XsdTimeZone(0, "XSD missing timezone");
}
