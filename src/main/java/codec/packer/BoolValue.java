/*
 * Boolean value encoded as two bytes: the tag 0x09, then 1 for true or 0 for false.
 */
package codec.packer;

public final class BoolValue extends MsgPackValue {
  public boolean value;

  public BoolValue(byte type) {
    super(type);
  }

  public int byteLength() {
    return 2;
  }

  public byte[] toBytes() {
    return new byte[]{(byte) 0x09, (byte) (value ? 1 : 0)};
  }

  public Object getValue() {
    return this.value;
  }
}
