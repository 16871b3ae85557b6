/*
 * Double value encoded in nine bytes: the tag 0x0f, then the value's eight big-endian bytes,
 * matching byteLength.
 */
package codec.packer;

import java.nio.ByteBuffer;

public final class DoubleValue extends MsgPackValue {
  public double value;

  public DoubleValue(byte type) {
    super(type);
  }

  public int byteLength() {
    return 9;
  }

  public byte[] toBytes() {
    ByteBuffer buf = ByteBuffer.allocate(9);
    buf.put((byte) 0x0f);
    buf.putDouble(value);
    return buf.array();
  }

  public Object getValue() {
    return this.value;
  }
}
