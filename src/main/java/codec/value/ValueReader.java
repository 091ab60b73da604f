/*
 * Declares the read side of a value codec: typed primitive, string and null reads, strategy-driven
 * object reads, descriptor-based lengths, and nested field decoders.
 */
package codec.value;

import app.serialization.DeserializationStrategy;
import descriptor.ValueDescriptor;

public interface ValueReader {
  Void readNull();

  boolean readBoolean();

  byte readByte();

  short readShort();

  int readInt();

  long readLong();

  float readFloat();

  double readDouble();

  char readChar();

  String readString();

  <T> T readObject(DeserializationStrategy<T> strategy);

  boolean isNull();

  int readLength(ValueDescriptor descriptor);

  Decoder openField(ValueDescriptor descriptor);
}
