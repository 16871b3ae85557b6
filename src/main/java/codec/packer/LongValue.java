/*
 * Long value encoded in nine bytes: the tag 0x0e, then the big-endian long. fromObject uses it
 * only for longs outside int range.
 */
package codec.packer;

import java.nio.ByteBuffer;

public final class LongValue extends MsgPackValue {
  public long value;

  public LongValue(byte type) {
    super(type);
  }

  public int byteLength() {
    return 9;
  }

  public byte[] toBytes() {
    ByteBuffer buf = ByteBuffer.allocate(9);
    buf.put((byte) 0x0e);
    buf.putLong(value);
    return buf.array();
  }

  public Object getValue() {
    return this.value;
  }
}
