/*
 * List of packed values. The List constructor converts each element through
 * MsgPackValue.fromObject and keeps their order.
 */
package codec.packer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListValue extends MsgPackValue implements ListContainer {
  /**
   * Number of elements that MessagePacker.fillList takes from its value queue for this list.
   */
  public int count;
  public ArrayList items;

  public ListValue(List value) {
    super((byte) 0x05);
    this.items = new ArrayList<>();
    Iterator it = value.iterator();
    while (it.hasNext()) {
      items.add(MsgPackValue.fromObject(it.next()));
    }
  }

  public ListValue(byte type) {
    super(type);
  }

  @Override
  public List toList() {
    return this.items;
  }

  /**
   * Adds each element's own size to the header; [1, "x"] gives 5 + 5 + 5 = 15.
   */
  public int byteLength() {
    int packedByteSize = 5; // header byte + int value
    for (MsgPackValue packedVal : (ArrayList<MsgPackValue>) this.items) {
      packedByteSize += packedVal.byteLength();
    }
    return packedByteSize;
  }

  /**
   * Writes only the header: the tag 0x05 and the element count.
   */
  public byte[] toBytes() {
    ByteBuffer buf = ByteBuffer.allocate(5);
    buf.put((byte) 0x05);
    buf.putInt(items.size());
    return buf.array();
  }

  public Object getValue() {
    return this.items;
  }
}
