/*
 * Table indexed by MapProvider ordinal for switch dispatch; slot 0 holds 1 and every other slot
 * holds 0.
 */
package app.geo;

public abstract class MapTypeIndex {
  public static final int[] $SwitchMap$app$geo$MapProvider;

  static {
    int[] mapping = new int[MapProvider.values().length];
    try {
      MapProvider provider = MapProvider.GOOGLE;
      mapping[0] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$geo$MapProvider = mapping;
  }
}
