package com.sydalix.base.database;

import com.sydalix.base.worldarea.WorldArea;
import com.sydalix.base.worldarea.WorldAreaUtil;
import com.sydalix.common.Argb;
import com.sydalix.common.DaysOfWeek;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.CoordinateUtility;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.coordinate.GeometryUtil;

import java.awt.geom.Path2D;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;
import java.util.UUID;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ResultRow {

    // Shared with the caller and never advanced here, so every getter reads whatever row the owner
    // last moved the cursor to with next().
    private final ResultSet resultSet;

    private static final String NULL_MESSAGE = "Value returned for column was null";

    /**
     * Initialize a wrapped result row form a raw result set.
     * @param resultSet The raw result set to process
     */
    protected ResultRow(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Get a non-null string from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public String getString(String columnName) {
        // A NULL column surfaces as NullPointerException with NULL_MESSAGE rather than as a
        // DatabaseException, so callers catching only DatabaseException will not see it.
        return Objects.requireNonNull(getNullableString(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable string from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public String getNullableString(String columnName) {
        try {
            return this.resultSet.getString(columnName);
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Get a non-null boolean from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public boolean getBoolean(String columnName) {
        return Objects.requireNonNull(getNullableBoolean(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable boolean from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Boolean getNullableBoolean(String columnName) {
        try {
            // JDBC returns false for a NULL boolean column, so wasNull() must be checked right
            // after this read to tell NULL apart from a stored false.
            boolean value = this.resultSet.getBoolean(columnName);
            // wasNull() reports on the most recent read only, so no other column may be read
            // between the two calls.
            return this.resultSet.wasNull() ? null : value;
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Get a non-null integer from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public int getInt(String columnName) {
        return Objects.requireNonNull(getNullableInt(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable integer from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Integer getNullableInt(String columnName) {
        try {
            // JDBC returns 0 for NULL here, which is why the wasNull() check follows immediately
            // instead of trusting the value.
            int value = this.resultSet.getInt(columnName);
            return this.resultSet.wasNull() ? null : value;
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Get a non-null double from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public double getDouble(String columnName) {
        return Objects.requireNonNull(getNullableDouble(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable double from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Double getNullableDouble(String columnName) {
        try {
            // NULL comes back as 0.0 from JDBC, so the following wasNull() check is what separates
            // it from a stored zero.
            double value = this.resultSet.getDouble(columnName);
            return this.resultSet.wasNull() ? null : value;
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Get a non-null long from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public long getLong(String columnName) {
        return Objects.requireNonNull(getNullableLong(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable long from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Long getNullableLong(String columnName) {
        try {
            // NULL reads as 0L, so the following wasNull() call is what marks the column as
            // missing.
            long value = this.resultSet.getLong(columnName);
            return this.resultSet.wasNull() ? null : value;
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Get a non-null float from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public float getFloat(String columnName) {
        return Objects.requireNonNull(getNullableFloat(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable float from the database with the given column name.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Float getNullableFloat(String columnName) {
        try {
            // NULL reads as 0.0f, so the following wasNull() call is what marks the column as
            // missing.
            float value = this.resultSet.getFloat(columnName);
            return this.resultSet.wasNull() ? null : value;
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Get a non-null date from the database with the given column name.  This expects that the timestamp is
     * represented by a long (Unix millis).
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public Date getDate(String columnName) {
        return Objects.requireNonNull(getNullableDate(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable date from the database with the given column name.  This expects that the
     * timestamp is represented by a long (Unix millis).
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Date getNullableDate(String columnName) {
        try {
            // The column is read as epoch milliseconds, so 0 maps to the epoch instant. A NULL
            // also reads as 0, and that Date is built first and then dropped by the wasNull()
            // check.
            Date value = new Date(this.resultSet.getLong(columnName));
            return this.resultSet.wasNull() ? null : value;
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Get a non-null UUID from the database with the given column name.  This expects the UUID to be encoded as a
     * character sequence (via the standard UUID toString method) in the database.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public UUID getUuid(String columnName) {
        return Objects.requireNonNull(getNullableUuid(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable UUID from the database with the given column name.  This expects the UUID to be
     * encoded as a character sequence (via the standard UUID toString method) in the database.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public UUID getNullableUuid(String columnName) {
        String stringValue = this.getNullableString(columnName);
        // A non-null string that is not in UUID text form makes UUID.fromString throw
        // IllegalArgumentException, which is not wrapped.
        return stringValue == null ? null : UUID.fromString(stringValue);
    }

    /**
     * Read a byte array from the database with the given column name.  An empty array is returned if there is no
     * binary data found.
     * @param columnName The column name for the requested value
     * @return The value
     */
    public byte[] getByteArray(String columnName) {
        try {
            // A NULL blob gives an empty array rather than null, so callers cannot tell NULL from
            // a zero-length value.
            Blob blob = this.resultSet.getBlob(columnName);
            if (blob == null) {
                return new byte[0];
            }
            InputStream stream = blob.getBinaryStream();
            // The whole blob is read into memory at once. Stream errors are wrapped in
            // DatabaseException the same way SQL errors are.
            return stream.readAllBytes();
        } catch (SQLException | IOException ex) {
            throw new DatabaseException(ex);
        }
    }

    /**
     * Get a non-null enum value from the database with the given column name.  This expects the enum to be
     * encoded as text in the database.
     * @param columnName The column name for the requested value
     * @param enumClass The class instance for the given type
     * @param <E> The enum type
     * @return The value
     * @throws NullPointerException If the column is null in the database
     * @throws IllegalArgumentException If the value is not a valid enum string
     */
    public <E extends Enum<E>> E getEnum(String columnName, Class<E> enumClass) {
        return Objects.requireNonNull(getNullableEnum(columnName, enumClass), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable enum value from the database with the given column name.  This expects the enum to
     * be encoded as text in the database.
     * @param columnName The column name for the requested value
     * @param enumClass The class instance for the given type
     * @param <E> The enum type
     * @return The value or null if null in the database
     * @throws IllegalArgumentException If the value is not a valid enum string
     */
    public <E extends Enum<E>> E getNullableEnum(String columnName, Class<E> enumClass) {
        String stringValue = this.getNullableString(columnName);
        if (stringValue == null) {
            return null;
        }

        // The comparison is against name() and is case-sensitive, so stored text must match the
        // constant exactly. Writing toString() output instead would fail whenever an enum
        // overrides toString().
        for (E e: enumClass.getEnumConstants()) {
            if (stringValue.equals(e.name())) {
                return e;
            }
        }
        throw new IllegalArgumentException(
                String.format("Invalid enum value %s for enum class %s", stringValue, enumClass.getName()));
    }

    /**
     * Get a non-null coordinate from the database with the given column name.  This expects the coordinate to be
     * encoding using the CoordinateUtility class text representation.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public Coordinate getCoordinate(String columnName) {
        return Objects.requireNonNull(getNullableCoordinate(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable coordinate from the database with the given column name.  This expects the
     * coordinate to be encoding using the CoordinateUtility class text representation.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Coordinate getNullableCoordinate(String columnName) {
        String stringValue = this.getNullableString(columnName);
        // Empty and malformed strings go straight to the parser. Only NULL short-circuits to null.
        return stringValue != null ? CoordinateUtility.deserializeCoordinate(stringValue) : null;
    }

    /**
     * Get a non-null block coordinate from the database with the given column name.  This expects the coordinate
     * to be encoding using the CoordinateUtility class text representation.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public BlockCoordinate getBlockCoordinate(String columnName) {
        return Objects.requireNonNull(getNullableBlockCoordinate(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable block coordinate from the database with the given column name.  This expects the
     * coordinate to be encoding using the CoordinateUtility class text representation.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public BlockCoordinate getNullableBlockCoordinate(String columnName) {
        String stringValue = this.getNullableString(columnName);
        return stringValue != null ? CoordinateUtility.deserializeBlockCoordinate(stringValue) : null;
    }

    /**
     * Get a non-null directional coordinate from the database with the given column name.  This expects the
     * coordinate to be encoding using the CoordinateUtility class text representation.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public DirectionalCoordinate getDirectionalCoordinate(String columnName) {
        return Objects.requireNonNull(getNullableDirectionalCoordinate(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable directional coordinate from the database with the given column name.  This expects
     * the coordinate to be encoding using the CoordinateUtility class text representation.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public DirectionalCoordinate getNullableDirectionalCoordinate(String columnName) {
        String stringValue = this.getNullableString(columnName);
        return stringValue != null ? CoordinateUtility.deserializeDirectionalCoordinate(stringValue) : null;
    }

    /**
     * Get a non-null path 2D object from the database with the given column name.  This expects the path to be
     * encoded as a geometry string readable by GeometryUtil.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public Path2D getPath2D(String columnName) {
        return Objects.requireNonNull(getNullablePath2D(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable path 2D object from the database with the given column name.  This expects the path
     * to be encoded as a geometry string readable by GeometryUtil.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Path2D getNullablePath2D(String columnName) {
        String stringValue = this.getNullableString(columnName);
        return stringValue != null ? GeometryUtil.buildPathFromGeometryString(stringValue) : null;
    }

    /**
     * Get a non-null world area object from the database with the given column name.  This expects the world area
     * to be encoded in the text format read by WorldAreaUtil.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public WorldArea getWorldArea(String columnName) {
        return Objects.requireNonNull(getNullableWorldArea(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable world area object from the database with the given column name.  This expects the world area
     * to be encoded in the text format read by WorldAreaUtil.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public WorldArea getNullableWorldArea(String columnName) {
        String stringValue = this.getNullableString(columnName);
        return stringValue != null ? WorldAreaUtil.toWorldArea(stringValue) : null;
    }

    /**
     * Get a non-null day of week object from the database with the given column name.  This expects the days of week
     * to be encoded as an integer.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public DaysOfWeek getDaysOfWeek(String columnName) {
        return Objects.requireNonNull(getNullableDaysOfWeek(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable day of week object from the database with the given column name.  This expects
     * the days of week to be encoded as an integer.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public DaysOfWeek getNullableDaysOfWeek(String columnName) {
        Integer intValue = this.getNullableInt(columnName);
        // Built on getNullableInt, so NULL is told apart from 0 by wasNull() before the conversion
        // runs.
        return intValue != null ? DaysOfWeek.fromInt(intValue) : null;
    }

    /**
     * Get a non-null ARGB color object from the database with the given column name.  This expects the color
     * to be encoded as an integer.
     * @param columnName The column name for the requested value
     * @return The value
     * @throws NullPointerException If the column is null in the database
     */
    public Argb getArgbColor(String columnName) {
        return Objects.requireNonNull(getNullableArgbColor(columnName), NULL_MESSAGE);
    }

    /**
     * Attempt to read a nullable ARGB color object from the database with the given column name.  This expects
     * the color to be encoded as an integer.
     * @param columnName The column name for the requested value
     * @return The value or null if null in the database
     */
    public Argb getNullableArgbColor(String columnName) {
        Integer intValue = this.getNullableInt(columnName);
        // The stored int is passed to the conversion unchanged, so a NULL column gives null rather
        // than a color built from 0.
        return intValue != null ? Argb.fromIntValue(intValue) : null;
    }
}
