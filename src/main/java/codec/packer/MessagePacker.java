package codec.packer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Collected values; nested lists and maps are filled from the value queue, with containers found
 * along the way queued and filled afterwards.
 */
public final class MessagePacker extends ArrayList {
  /**
   * Running sum of byteLength over the added values.
   */
  public int byteSize;
  public LinkedList itemQueue;
  public LinkedList valueQueue;
  public LinkedList containerQueue;

  /**
   * Replaces string indexes with the strings from the context's table, recursing into lists and maps.
   */
  public static void resolveKeys(MsgPackValue value, DecodeContext context) {
    // The StringValue's length field is the table key. If there is no entry, get returns null and
    // text becomes null.
    if (value instanceof StringValue) {
      ((StringValue) value).text = (String) context.stringTable.get(((StringValue) value).length);
    } else if (value instanceof ListValue) {
      for (MsgPackValue v : (ArrayList<MsgPackValue>) ((ListValue) value).items) {
        resolveKeys(v, context);
      }
    } else if (value instanceof MapValue) {
      for (Map.Entry<MsgPackValue, MsgPackValue> e : (Set<Map.Entry<MsgPackValue, MsgPackValue>>) ((MapValue) value).entries.entrySet()) {
        resolveKeys(e.getKey(), context);
        resolveKeys(e.getValue(), context);
      }
    }
  }

  public final boolean addValue(MsgPackValue object) {
    // A value whose byteLength throws is still kept, but it adds nothing to byteSize.
    boolean addedAllMightNotBe = super.add(object);
    if (addedAllMightNotBe) {
      try {
        byteSize += object.byteLength();
      } catch (Exception te) {
        // ignore
      }
    }
    return addedAllMightNotBe;
  }

  @Override
  public final boolean add(Object object) {
    // Anything that is not a MsgPackValue fails the cast with ClassCastException.
    return addValue((MsgPackValue) object);
  }

  public final void fillList(ListValue list) {
    // Fill the list with values
    for (int i = 0; i < list.count; i++) {
      MsgPackValue item = (MsgPackValue) valueQueue.poll();
      if (item instanceof ListContainer) {
        // Nested lists and maps are added now but filled only after this container. For example,
        // [a, [b]] must be queued as a, inner list, b.
        containerQueue.add(item);
      }
      list.items.add(item);
    }

    drainPending();
  }

  public final void drainPending() {
    // Drain the queue of saved up containers
    MsgPackValue container;
    // Any nested fill drains the whole queue, so the outer loop then ends on its first empty poll.
    do {
      container = (MsgPackValue) containerQueue.poll();
      if (container != null) {
        if (container instanceof ListValue) {
          fillList((ListValue) container);
        } else if (container instanceof MapValue) {
          fillMap((MapValue) container);
        }
      }
    } while (container != null);
  }

  public final void fillMap(MapValue map) {
    // Fill the map with values
    for (int i = 0; i < map.count; i++) {
      // Keys and values alternate in the queue, and nested containers in either position are
      // filled later.
      MsgPackValue key = (MsgPackValue) valueQueue.poll();
      // Save nested objects for later.
      if (key instanceof ListContainer) {
        containerQueue.add(key);
      }
      MsgPackValue value = (MsgPackValue) valueQueue.poll();
      if (value instanceof ListContainer) {
        containerQueue.add(value);
      }
      // A repeated key overwrites the earlier entry, leaving fewer entries than count.
      map.entries.put(key, value);
    }
    drainPending();
  }
}
