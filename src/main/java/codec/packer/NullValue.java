/*
 * Null value: a single 0x00 byte when encoded, with null as its value.
 */
package codec.packer;

public final class NullValue extends MsgPackValue {
  public NullValue(byte type) {
    super(type);
  }

  public int byteLength() {
    return 1;
  }

  public byte[] toBytes() {
    return new byte[]{(byte) 0x00};
  }

  public Object getValue() {
    return null;
  }
}
