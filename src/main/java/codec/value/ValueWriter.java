/*
 * Declares the write side of a value codec, where each typed write takes a ValueDescriptor and an
 * element index along with the value. Primitives, strings and strategy-driven values or objects
 * all share that shape. writeEmpty takes only a descriptor, and hasValue returns a boolean for a
 * given descriptor and index pair.
 */
package codec.value;

import app.serialization.SerializationStrategy;
import descriptor.ValueDescriptor;

public interface ValueWriter {
  void writeBoolean(ValueDescriptor descriptor, int index, boolean value);

  void writeByte(ValueDescriptor descriptor, int index, byte value);

  void writeShort(ValueDescriptor descriptor, int index, short value);

  void writeInt(ValueDescriptor descriptor, int index, int value);

  void writeLong(ValueDescriptor descriptor, int index, long value);

  void writeFloat(ValueDescriptor descriptor, int index, float value);

  void writeDouble(ValueDescriptor descriptor, int index, double value);

  void writeChar(ValueDescriptor descriptor, int index, char value);

  void writeString(ValueDescriptor descriptor, int index, String value);

  <T> void writeValue(ValueDescriptor descriptor, int index,
      SerializationStrategy<? super T> strategy, T value);

  <T> void writeObject(ValueDescriptor descriptor, int index,
      SerializationStrategy<? super T> strategy, T value);

  void writeEmpty(ValueDescriptor descriptor);

  boolean hasValue(ValueDescriptor descriptor, int index);
}
