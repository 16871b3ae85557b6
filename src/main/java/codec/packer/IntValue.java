/*
 * Int value encoded in five bytes: its own type byte, then the big-endian int. The int constructor
 * sets that byte to 0x01, and the byte constructor lets the caller choose it.
 */
package codec.packer;

import java.nio.ByteBuffer;

public final class IntValue extends MsgPackValue {
  public int value;

  public IntValue(int value) {
    super((byte) 0x01);
    this.value = value;
  }

  public IntValue(byte type) {
    super(type);
  }

  public int byteLength() {
    return 5;
  }

  public byte[] toBytes() {
    ByteBuffer buf = ByteBuffer.allocate(5);
    buf.put(this.type);
    buf.putInt(value);
    return buf.array();
  }

  public Object getValue() {
    return this.value;
  }
}
