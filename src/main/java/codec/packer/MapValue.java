/*
 * Map of packed keys to packed values. The Map constructor converts each key and value through
 * MsgPackValue.fromObject, so source keys that convert to equal values collapse into one entry.
 * Integer 1 and Long 1L both become IntValue 1, and the pair seen later in the source map's
 * iteration wins.
 */
package codec.packer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapValue extends MsgPackValue implements ListContainer {
  /**
   * Number of key/value pairs that MessagePacker.fillMap reads from its value queue.
   */
  public int count;
  public HashMap entries;

  public MapValue(Map entries) {
    super((byte) 0x0b);
    this.entries = new HashMap();
    Iterator<Map.Entry> it = entries.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = it.next();
      Object key = entry.getKey();
      Object value = entry.getValue();
      MsgPackValue packedKey = MsgPackValue.fromObject(key);
      MsgPackValue packedVal = MsgPackValue.fromObject(value);
      this.entries.put(packedKey, packedVal);
    }
  }

  public MapValue(byte type) {
    super(type);
  }

  @Override
  public List toList() {
    // Flattens to key, value, key, value in HashMap iteration order, which need not match the
    // source map's order.
    List out = new ArrayList();
    Iterator it = this.entries.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry e = (Map.Entry) it.next();
      out.add((MsgPackValue) e.getKey());
      out.add((MsgPackValue) e.getValue());
    }
    return out;
  }

  /**
   * Header plus each key and value; {"a": true} gives 5 + 5 + 2 = 12.
   */
  public int byteLength() {
    int packedByteSize = 5;// header byte + int value
    for (Iterator<Map.Entry<MsgPackValue, MsgPackValue>> it = this.entries.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<MsgPackValue, MsgPackValue> entry = it.next();
      MsgPackValue packedKey = entry.getKey();
      MsgPackValue packedVal = entry.getValue();
      packedByteSize += packedKey.byteLength();
      packedByteSize += packedVal.byteLength();
    }
    return packedByteSize;
  }

  /**
   * Writes only the header: the tag 0x0b and the entry count.
   */
  public byte[] toBytes() {
    ByteBuffer buf = ByteBuffer.allocate(5);
    buf.put((byte) 0x0b);
    buf.putInt(entries.size());
    return buf.array();
  }

  public Object getValue() {
    return this.entries;
  }
}
