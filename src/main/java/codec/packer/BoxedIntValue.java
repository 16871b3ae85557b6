/*
 * Holds a boxed Integer and encodes it in five bytes: the tag 0x13, then the big-endian int. boxed
 * must be set before toBytes or getValue is called.
 */
package codec.packer;

import java.nio.ByteBuffer;

public final class BoxedIntValue extends MsgPackValue {
  public Integer boxed;

  public BoxedIntValue(byte type) {
    super(type);
  }

  public int byteLength() {
    return 5;
  }

  public byte[] toBytes() {
    ByteBuffer buf = ByteBuffer.allocate(5);
    buf.put((byte) 0x13);
    buf.putInt(boxed.intValue());
    return buf.array();
  }

  public Object getValue() {
    return this.boxed.intValue();
  }
}
