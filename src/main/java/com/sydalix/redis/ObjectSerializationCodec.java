package com.sydalix.redis;

import io.lettuce.core.codec.RedisCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Keys are UTF-8 strings; values are written with Java serialization, so every payload class is
 * {@link java.io.Serializable}. A null value is stored as no bytes and read back as null.
 */
public class ObjectSerializationCodec<V> implements RedisCodec<String, V> {

  @Override
  public String decodeKey(ByteBuffer bytes) {
    // This reads the buffer's remaining bytes and leaves it at its limit.
    return StandardCharsets.UTF_8.decode(bytes).toString();
  }

  @Override
  public V decodeValue(ByteBuffer bytes) {
    // An ObjectOutputStream always writes a stream header, so only a null value encodes to no
    // bytes.
    if (!bytes.hasRemaining()) {
      return null;
    }

    byte[] array = new byte[bytes.remaining()];
    bytes.get(array);
    try (ObjectInputStream in = new ClassLoaderObjectInputStream(new ByteArrayInputStream(array))) {
      @SuppressWarnings("unchecked")
      V value = (V) in.readObject();
      return value;
    } catch (IOException | ClassNotFoundException ex) {
      throw new SerializationException("Error deserializing Redis value", ex);
    }
  }

  @Override
  public ByteBuffer encodeKey(String key) {
    return StandardCharsets.UTF_8.encode(key);
  }

  @Override
  public ByteBuffer encodeValue(V value) {
    if (value == null) {
      return ByteBuffer.allocate(0);
    }

    // toByteArray is read only after the try block has closed and flushed the stream; read
    // earlier, the buffered tail of the object would be missing.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(value);
    } catch (IOException ex) {
      throw new SerializationException("Error serializing Redis value " + value.getClass().getName(), ex);
    }
    return ByteBuffer.wrap(bytes.toByteArray());
  }

  /**
   * Resolves classes through the loader that loaded the mod, which the game's loader may not be.
   */
  private static final class ClassLoaderObjectInputStream extends ObjectInputStream {

    private ClassLoaderObjectInputStream(InputStream in) throws IOException {
      super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
      try {
        // The class is looked up without being initialised. If the mod's loader cannot see it,
        // default resolution is tried.
        return Class.forName(desc.getName(), false, ObjectSerializationCodec.class.getClassLoader());
      } catch (ClassNotFoundException ex) {
        return super.resolveClass(desc);
      }
    }
  }
}
