/*
 * Base of the packed value types. Each subclass reports its encoded size, produces its bytes and
 * exposes a plain Java value, which equals and hashCode compare. fromObject picks the subclass for
 * any object and recurses into lists and maps.
 */
package codec.packer;

import java.util.List;
import java.util.Map;

/**
 * Base type of the values handled by the MessagePacker.
 */
public abstract class MsgPackValue {
  /**
   * Tag byte, chosen at construction by the subclass or the caller.
   */
  public final byte type;

  public MsgPackValue(byte type) {
    this.type = type;
  }

  public abstract int byteLength();

  public abstract byte[] toBytes();

  public abstract Object getValue();

  /**
   * Null and unsupported types become NullValue. Values that are already packed are returned
   * unchanged.
   */
  public static MsgPackValue fromObject(Object o) {
    if (o == null) {
      return new NullValue((byte) 0);
    } else if (o instanceof MsgPackValue) {
      return (MsgPackValue) o;
    } else if (o instanceof Integer) {
      return new IntValue(((Integer) o).intValue());
    } else if (o instanceof Long) {
      // Longs that fit in an int are packed as IntValue. 5L gives IntValue 5, while 3000000000L
      // needs a LongValue.
      if (((Number) o).longValue() <= 2147483647 && ((Number) o).longValue() >= -2147483648) {
        return new IntValue(((Number) o).intValue());
      }
      LongValue longValue = new LongValue((byte) 0x0e);
      longValue.value = (Long) o;
      return longValue;
    } else if (o instanceof Float) {
      return new FloatValue(((Float) o).floatValue());
    } else if (o instanceof Double) {
      // A double whose float form lies within 0.00001 of it becomes a FloatValue. 123456789.0
      // rounds to 123456792f, which is off by 3, so it stays a DoubleValue.
      if (Math.abs(((Number) o).floatValue() - ((Number) o).doubleValue()) < 0.00001D) {
        return new FloatValue(((Number) o).floatValue());
      }
      DoubleValue doubleValue = new DoubleValue((byte) 0x0f);
      doubleValue.value = (Double) o;
      return doubleValue;
    } else if (o instanceof Long) {
      return new IntValue(((Long) o).intValue());
    } else if (o instanceof String) {
      return new StringValue((String) o);
    } else if (o instanceof List) {
      return new ListValue((List) o);
    } else if (o instanceof Boolean) {
      BoolValue boolValue = new BoolValue((byte) 0x09);
      boolValue.value = (Boolean) o;
      return boolValue;
    } else if (o instanceof Map) {
      return new MapValue((Map) o);
    } else {
      return new NullValue((byte) 0);
    }
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof MsgPackValue)) {
      return false;
    } else {
      // A NullValue equals only another NullValue. This check also keeps equals from being called
      // on a null getValue result.
      if (obj instanceof NullValue || this instanceof NullValue) {
        return this instanceof NullValue && obj instanceof NullValue;
      } else {
        return getValue().equals(((MsgPackValue) obj).getValue());
      }
    }
  }

  /**
   * Hashes the plain value, using 0 for null, to agree with equals.
   */
  public int hashCode() {
    Object value = getValue();
    return value == null ? 0 : value.hashCode();
  }
}
