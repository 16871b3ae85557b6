/*
 * Decoded values plus the string table that resolveKeys looks indexes up in.
 */
package codec.packer;

import java.util.ArrayList;
import java.util.HashMap;

public final class DecodeContext extends ArrayList {
  public int tableSize;
  public HashMap stringTable;
}
