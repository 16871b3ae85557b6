/*
 * String value encoded in five bytes: the tag 0x03, then the int in length rather than the text.
 */
package codec.packer;

import java.nio.ByteBuffer;

public final class StringValue extends MsgPackValue {
  /**
   * Index into the decode string table; MessagePacker.resolveKeys sets text to that table's entry.
   */
  public int length;
  public String text;

  public StringValue(String text) {
    super((byte) 0x03);
    this.text = text;
  }

  public StringValue(byte type) {
    super(type);
  }

  public int byteLength() {
    return 5;
  }

  public byte[] toBytes() {
    ByteBuffer buf = ByteBuffer.allocate(5);
    buf.put((byte) 0x03);
    buf.putInt(length);
    return buf.array();
  }

  public Object getValue() {
    return this.text;
  }

  /**
   * Equality and hashing use only text, so two values with different length fields but the same
   * text are equal.
   */
  public boolean equals(Object obj) {
    return obj instanceof StringValue ? ((StringValue) obj).text.equals(this.text) : false;
  }

  public int hashCode() {
    return 445 + (this.text != null ? this.text.hashCode() : 0);
  }
}
