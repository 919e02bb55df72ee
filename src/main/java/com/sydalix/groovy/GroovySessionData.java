/*
 * Holds a script session's variables as a string-keyed map and turns them into a compact tagged
 * binary form and back. The typed getters and setters read and write the map directly. serialize
 * writes the entry count and then each key with writeValue, and deserialize reads the same layout
 * back through readValue into a fresh instance. writeValue and readValue must stay mirror images:
 * each value is one tag byte followed by that tag's payload, and list elements and location
 * dimensions go through the same pair recursively.
 */
package com.sydalix.groovy;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIGroovySessionData;
import com.sydalix.api.common.APILocationDto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The variables a script session keeps between runs. Each value is written with a type tag; values
 * of other types (Groovy's BigDecimal or GString, say) go through Java serialization.
 */
public class GroovySessionData extends HashMap<String, Object> implements APIGroovySessionData {

    /**
     * The tag numbers are part of the stored format: renumbering one makes data written earlier
     * read back as a different type, so a new tag needs a new number.
     */
    private static final byte TYPE_NULL = 0;
    private static final byte TYPE_STRING = 1;
    private static final byte TYPE_INTEGER = 2;
    private static final byte TYPE_LONG = 3;
    private static final byte TYPE_DOUBLE = 4;
    private static final byte TYPE_FLOAT = 5;
    private static final byte TYPE_BOOLEAN = 6;
    private static final byte TYPE_DURATION = 7;
    private static final byte TYPE_LOCATION = 8;
    private static final byte TYPE_LIST = 9;
    private static final byte TYPE_SERIALIZED = 10;

    /**
     * The returned map is a read-only view, so it shows later changes made through the setters but
     * throws UnsupportedOperationException on any write through it.
     */
    public Map<String, Object> getData() {
        return Collections.unmodifiableMap(this);
    }

    @Override
    public String getString(String key) {
        Object value = get(key);
        // Any stored value is turned into text, so an Integer 5 comes back as "5"; a missing key
        // and a stored null both give null.
        return value == null ? null : value.toString();
    }

    @Override
    public void setString(String s, String value) {
        put(s, value);
    }

    @Override
    public Integer getInteger(String key) {
        // Any stored Number is converted rather than cast, so a stored Double 2.7 gives 2 here; a
        // non-number or a missing key gives null. The other numeric getters follow the same rule.
        return get(key) instanceof Number n ? n.intValue() : null;
    }

    @Override
    public void setInteger(String s, Integer value) {
        put(s, value);
    }

    @Override
    public Double getDouble(String key) {
        return get(key) instanceof Number n ? n.doubleValue() : null;
    }

    @Override
    public void setDouble(String s, Double value) {
        put(s, value);
    }

    @Override
    public Long getLong(String key) {
        return get(key) instanceof Number n ? n.longValue() : null;
    }

    @Override
    public void setLong(String s, Long value) {
        put(s, value);
    }

    @Override
    public Float getFloat(String key) {
        return get(key) instanceof Number n ? n.floatValue() : null;
    }

    @Override
    public void setFloat(String s, Float value) {
        put(s, value);
    }

    @Override
    public Boolean getBoolean(String key) {
        // Unlike the numeric getters this is a plain cast: a missing key gives null and a value of
        // another type throws ClassCastException. The duration, location and list getters work the
        // same way.
        return (Boolean) get(key);
    }

    @Override
    public void setBoolean(String s, Boolean value) {
        put(s, value);
    }

    @Override
    public APIDurationDto getDuration(String key) {
        return (APIDurationDto) get(key);
    }

    @Override
    public void setDuration(String s, APIDurationDto value) {
        put(s, value);
    }

    @Override
    public APILocationDto getLocation(String key) {
        return (APILocationDto) get(key);
    }

    @Override
    public void setLocation(String s, APILocationDto value) {
        put(s, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Object> getList(String key) {
        return (List<Object>) get(key);
    }

    @Override
    public void setList(String s, List<Object> value) {
        put(s, value);
    }

    @Override
    public boolean has(String key) {
        // True for a key stored with a null value too, which the getters cannot tell apart from a
        // missing key.
        return containsKey(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T remove(String key) {
        // The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
        // uses the result.
        return (T) super.remove(key);
    }

    //------------------------------------------------------------------------------------------------------------------

    public void serialize(DataOutputStream outputStream) throws IOException {
        // Layout: an int entry count, then for each entry a key in writeUTF form and a tagged
        // value. Entry order follows the map's iteration and carries no meaning, since deserialize
        // puts each pair into a new map.
        outputStream.writeInt(size());
        for (Map.Entry<String, Object> entry : entrySet()) {
            // writeUTF accepts at most 65535 encoded bytes, so a longer key throws
            // UTFDataFormatException.
            outputStream.writeUTF(entry.getKey());
            writeValue(outputStream, entry.getValue());
        }
    }

    public static GroovySessionData deserialize(DataInputStream inputStream) throws IOException {
        GroovySessionData data = new GroovySessionData();
        // The count read first decides how many key and value pairs are consumed; if the stream
        // ends early, readInt or readUTF throws EOFException.
        int size = inputStream.readInt();
        for (int i = 0; i < size; i++) {
            String key = inputStream.readUTF();
            data.put(key, readValue(inputStream));
        }
        return data;
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        // The order of checks matters: String, the boxed numbers and Boolean are Serializable, as
        // are common lists such as ArrayList, so they must be matched before the Serializable
        // branch or they would be stored as Java-serialized blobs instead of compact tags.
        if (value == null) {
            out.writeByte(TYPE_NULL);
        } else if (value instanceof String s) {
            out.writeByte(TYPE_STRING);
            // writeUTF is limited to 64KB, so strings are written as raw UTF-8 with a length
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            out.writeInt(bytes.length);
            out.write(bytes);
        } else if (value instanceof Integer n) {
            out.writeByte(TYPE_INTEGER);
            out.writeInt(n);
        } else if (value instanceof Long n) {
            out.writeByte(TYPE_LONG);
            out.writeLong(n);
        } else if (value instanceof Double n) {
            out.writeByte(TYPE_DOUBLE);
            out.writeDouble(n);
        } else if (value instanceof Float n) {
            out.writeByte(TYPE_FLOAT);
            out.writeFloat(n);
        } else if (value instanceof Boolean b) {
            out.writeByte(TYPE_BOOLEAN);
            out.writeBoolean(b);
        } else if (value instanceof APIDurationDto duration) {
            out.writeByte(TYPE_DURATION);
            // Only the millisecond count is written; readValue rebuilds the value through
            // Duration.ofMillis.
            out.writeLong(duration.getMillis());
        } else if (value instanceof APILocationDto location) {
            out.writeByte(TYPE_LOCATION);
            out.writeDouble(location.getX());
            out.writeDouble(location.getY());
            out.writeDouble(location.getZ());
            // The dimension is written as a nested tagged value, so a null dimension costs one
            // TYPE_NULL byte; the rotations follow it, Y before X.
            writeValue(out, location.getDimension());
            out.writeFloat(location.getRotationY());
            out.writeFloat(location.getRotationX());
        } else if (value instanceof List<?> list) {
            out.writeByte(TYPE_LIST);
            out.writeInt(list.size());
            // Each element carries its own tag, so a list may mix types and nest other lists; it
            // reads back as an ArrayList whatever list type was stored.
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Serializable) {
            out.writeByte(TYPE_SERIALIZED);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the object stream flushes it, so bytes.size() after the try block covers the
            // whole serialized object.
            try (ObjectOutputStream objectOut = new ObjectOutputStream(bytes)) {
                objectOut.writeObject(value);
            }
            // The length prefix lets readValue cut out exactly this many bytes, so the object
            // stream on the reading side cannot consume data belonging to the next value.
            out.writeInt(bytes.size());
            bytes.writeTo(out);
        } else {
            // A value that fits no branch makes the whole serialize call fail, and the entries
            // already written stay in the output stream.
            throw new IOException("Cannot store session value of type " + value.getClass().getName());
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case TYPE_NULL:
                return null;
            case TYPE_STRING:
                // Reads the int length, then exactly that many bytes decoded as UTF-8.
                return new String(in.readNBytes(in.readInt()), StandardCharsets.UTF_8);
            case TYPE_INTEGER:
                return in.readInt();
            case TYPE_LONG:
                return in.readLong();
            case TYPE_DOUBLE:
                return in.readDouble();
            case TYPE_FLOAT:
                return in.readFloat();
            case TYPE_BOOLEAN:
                return in.readBoolean();
            case TYPE_DURATION:
                return new APIDurationDto(Duration.ofMillis(in.readLong()));
            case TYPE_LOCATION:
                // Java evaluates constructor arguments left to right, so the three doubles, the
                // nested dimension value and the two floats are read in the same order writeValue
                // wrote them.
                return new APILocationDto(in.readDouble(), in.readDouble(), in.readDouble(), (String) readValue(in),
                        in.readFloat(), in.readFloat());
            case TYPE_LIST:
                int size = in.readInt();
                // size comes from the stream and sets the initial capacity; elements are read
                // recursively, so nested lists come back as nested ArrayLists.
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            case TYPE_SERIALIZED:
                // The length prefix bounds the object stream to this value's bytes; a class
                // missing at read time is wrapped as an IOException so callers handle one
                // exception type.
                try (ObjectInputStream objectIn = new ObjectInputStream(new ByteArrayInputStream(in.readNBytes(in.readInt())))) {
                    return objectIn.readObject();
                } catch (ClassNotFoundException ex) {
                    throw new IOException(ex);
                }
            default:
                // An unknown tag stops the read, since the payload length of an unknown type
                // cannot be known and no later value could be located.
                throw new IOException("Unknown session value type " + type);
        }
    }
}
