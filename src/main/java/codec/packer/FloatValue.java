/*
 * Float value encoded in five bytes: the tag 0x02, then the big-endian float, whatever type byte
 * the object was built with.
 */
package codec.packer;

import java.nio.ByteBuffer;

public final class FloatValue extends MsgPackValue {
  public float value;

  public FloatValue(float value) {
    super((byte) 0x02);
    this.value = value;
  }

  /**
   * Leaves value at 0.0 until a caller sets it.
   */
  public FloatValue(byte type) {
    super(type);
  }

  public int byteLength() {
    return 5;
  }

  public byte[] toBytes() {
    ByteBuffer buf = ByteBuffer.allocate(5);
    buf.put((byte) 0x02);
    buf.putFloat(value);
    return buf.array();
  }

  public Object getValue() {
    return this.value;
  }
}
