/*
 * Wraps an Android Cursor with typed getters that read the current row and fall back to a default
 * when a column is missing or holds SQL NULL. Each by-name getter resolves the column with
 * getColumnIndex and passes the result to its by-index twin, so an unknown name (index -1) and a
 * NULL value reach the same fallback. Callers must move the cursor onto a row before calling any
 * getter.
 */
package app.data.cursor

import android.database.Cursor
import android.database.CursorWrapper

class TypedCursor private constructor(private val cursor: Cursor) : CursorWrapper(cursor) {
    companion object Factory {
        /**
         * Passing a TypedCursor returns that same instance, so repeated wrapping never stacks
         * extra layers.
         */
        @JvmStatic fun wrap(cursor: Cursor) = if (cursor is TypedCursor) cursor else TypedCursor(cursor)
    }

    /**
     * Returns the cursor given to the constructor, so unwrapping yields exactly what wrap
     * received.
     */
    override fun getWrappedCursor() = cursor

    /**
     * The -1 check comes first, so isNull is never asked about the index getColumnIndex gives for
     * an unknown column; for example, a missing column yields defValue, not an error.
     */
    fun getStringOrDefault(index: Int, defValue: String): String = if (index != -1 && !cursor.isNull(index)) cursor.getString(index) else defValue

    /**
     * Returns null both when the column name is unknown and when the row holds NULL.
     */
    fun getNullableStringByName(columnName: String) = getNullableString(cursor.getColumnIndex(columnName))

    fun getNullableString(index: Int) = if (index != -1 && !cursor.isNull(index)) cursor.getString(index) else null

    fun getStringByNameOrDefault(columnName: String, defValue: String) = getStringOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getIntByName(columnName: String) = getIntOrZero(cursor.getColumnIndex(columnName))

    /**
     * A NULL value, a missing column and a stored 0 all return 0 here; to tell them apart, call
     * getBoxedIntOrDefault with a null default.
     */
    fun getIntOrZero(index: Int) = if (index != -1 && !cursor.isNull(index)) cursor.getInt(index) else 0

    fun getIntOrDefault(index: Int, defValue: Int) = if (index != -1 && !cursor.isNull(index)) cursor.getInt(index) else defValue

    fun getIntByNameOrDefault(columnName: String, defValue: Int) = getIntOrDefault(cursor.getColumnIndex(columnName), defValue)

    /**
     * With defValue null, a row holding 42 gives 42, while NULL or a missing column gives null.
     */
    fun getBoxedIntOrDefault(index: Int, defValue: Int?) = if (index != -1 && !cursor.isNull(index)) cursor.getInt(index) else defValue

    fun getBoxedIntByNameOrDefault(columnName: String, defValue: Int?) = getBoxedIntOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getDoubleOrDefault(index: Int, defValue: Double) = if (index != -1 && !cursor.isNull(index)) cursor.getDouble(index) else defValue

    fun getDoubleByName(columnName: String) = getDoubleOrZero(cursor.getColumnIndex(columnName))

    fun getDoubleOrZero(index: Int) = if (index != -1 && !cursor.isNull(index)) cursor.getDouble(index) else 0.0

    fun getDoubleByNameOrDefault(columnName: String, defValue: Double) = getDoubleOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getBoxedDoubleOrDefault(index: Int, defValue: Double?) = if (index != -1 && !cursor.isNull(index)) cursor.getDouble(index) else defValue

    fun getBoxedDoubleByNameOrDefault(columnName: String, defValue: Double?) = getBoxedDoubleOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getFloatOrDefault(index: Int, defValue: Float) = if (index != -1 && !cursor.isNull(index)) cursor.getFloat(index) else defValue

    fun getFloatByName(columnName: String) = getFloatOrZero(cursor.getColumnIndex(columnName))

    /**
     * A missing or NULL value gives 0f, the Float zero, matching this method's Float results.
     */
    fun getFloatOrZero(index: Int) = if (index != -1 && !cursor.isNull(index)) cursor.getFloat(index) else 0f

    fun getFloatByNameOrDefault(columnName: String, defValue: Float) = getFloatOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getBoxedFloatOrDefault(index: Int, defValue: Float?) = if (index != -1 && !cursor.isNull(index)) cursor.getFloat(index) else defValue

    fun getBoxedFloatByNameOrDefault(columnName: String, defValue: Float?) = getBoxedFloatOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getLongOrDefault(index: Int, defValue: Long) = if (index != -1 && !cursor.isNull(index)) cursor.getLong(index) else defValue

    fun getLongByName(columnName: String) = getLongOrZero(cursor.getColumnIndex(columnName))

    /**
     * A missing or NULL value gives 0L, so the result type is Long in every case.
     */
    fun getLongOrZero(index: Int) = if (index != -1 && !cursor.isNull(index)) cursor.getLong(index) else 0L

    fun getLongByNameOrDefault(columnName: String, defValue: Long) = getLongOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getBoxedLongOrDefault(index: Int, defValue: Long?) = if (index != -1 && !cursor.isNull(index)) cursor.getLong(index) else defValue

    fun getBoxedLongByNameOrDefault(columnName: String, defValue: Long?) = getBoxedLongOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getShortOrDefault(index: Int, defValue: Short) = if (index != -1 && !cursor.isNull(index)) cursor.getShort(index) else defValue

    fun getShortByName(columnName: String) = getShortOrZero(cursor.getColumnIndex(columnName))

    /**
     * The literal 0 is an Int, so it is converted to keep the result type Short in every case.
     */
    fun getShortOrZero(index: Int) = if (index != -1 && !cursor.isNull(index)) cursor.getShort(index) else 0.toShort()

    fun getShortByNameOrDefault(columnName: String, defValue: Short) = getShortOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getBoxedShortOrDefault(index: Int, defValue: Short?) = if (index != -1 && !cursor.isNull(index)) cursor.getShort(index) else defValue

    fun getBoxedShortByNameOrDefault(columnName: String, defValue: Short?) = getBoxedShortOrDefault(cursor.getColumnIndex(columnName), defValue)

    fun getBlobByName(columnName: String) = getBlobOrNull(cursor.getColumnIndex(columnName))

    /**
     * The result is nullable; use getBlobOrDefault when the caller needs a non-null array.
     */
    fun getBlobOrNull(index: Int) = if (index != -1 && !cursor.isNull(index)) cursor.getBlob(index) else null

    fun getBlobOrDefault(index: Int, defValue: ByteArray): ByteArray = if (index != -1 && !cursor.isNull(index)) cursor.getBlob(index) else defValue

    fun getBlobByNameOrDefault(columnName: String, defValue: ByteArray) = getBlobOrDefault(cursor.getColumnIndex(columnName), defValue)

    /**
     * A stored 2 or -1 reads as false through readBoolean, while NULL or a missing column gives
     * defValue.
     */
    fun getBooleanOrDefault(index: Int, defValue: Boolean) = if (index != -1 && !cursor.isNull(index)) readBoolean(index) else defValue

    fun getBooleanByName(columnName: String) = getBooleanOrFalse(cursor.getColumnIndex(columnName))

    /**
     * A NULL value, a missing column and a stored 0 all give false, so only getBooleanOrDefault
     * can tell them apart.
     */
    fun getBooleanOrFalse(index: Int) = if (index != -1 && !cursor.isNull(index)) readBoolean(index) else false

    fun getBooleanByNameOrDefault(columnName: String, defValue: Boolean) = getBooleanOrDefault(cursor.getColumnIndex(columnName), defValue)

    // Booleans are stored as integers; only 1 counts as true.
    fun readBoolean(index: Int) = cursor.getInt(index) == 1
}
