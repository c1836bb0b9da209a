package app.reflect

import java.util.Locale
import kotlin.time.Duration

/**
 * Keys are exact KClass objects, so unsigned and array types each need their own entry.
 */
val typeAdapters = mapOf(
    String::class to StringTypeAdapter,
    Char::class to CharTypeAdapter,
    CharArray::class to CharArrayTypeAdapter,
    Double::class to DoubleTypeAdapter,
    DoubleArray::class to DoubleArrayTypeAdapter,
    Float::class to FloatTypeAdapter,
    FloatArray::class to FloatArrayTypeAdapter,
    Long::class to LongTypeAdapter,
    LongArray::class to LongArrayTypeAdapter,
    ULong::class to ULongTypeAdapter,
    ULongArray::class to ULongArrayTypeAdapter,
    Int::class to IntTypeAdapter,
    IntArray::class to IntArrayTypeAdapter,
    UInt::class to UIntTypeAdapter,
    UIntArray::class to UIntArrayTypeAdapter,
    Short::class to ShortTypeAdapter,
    ShortArray::class to ShortArrayTypeAdapter,
    UShort::class to UShortTypeAdapter,
    UShortArray::class to UShortArrayTypeAdapter,
    Byte::class to ByteTypeAdapter,
    ByteArray::class to ByteArrayTypeAdapter,
    UByte::class to UByteTypeAdapter,
    UByteArray::class to UByteArrayTypeAdapter,
    Boolean::class to BooleanTypeAdapter,
    BooleanArray::class to BooleanArrayTypeAdapter,
    Unit::class to UnitTypeAdapter,
    Duration::class to DurationTypeAdapter,
)

/**
 * Upper case first letter
 */
fun String.capitalize(): String {
    // An empty string is returned unchanged.
    if (isEmpty()) {
        return this
    }
    val first = this[0]
    val head = if (first.isLowerCase()) {
        // Locale.ROOT keeps the result the same on every device locale, such as Turkish dotted i.
        val upper = first.toString().uppercase(Locale.ROOT)
        // Multi-char expansions keep the first letter upper case and lower the rest, so 'ß' gives
        // "Ss".
        if (upper.length > 1) {
            // U+0149 keeps its full upper-case expansion
            if (first != '\u0149') upper[0] + upper.substring(1).lowercase(Locale.ROOT) else upper
        } else {
            // Title case differs from upper case for digraphs, so 'ǆ' gives 'ǅ'.
            Character.toTitleCase(first).toString()
        }
    } else {
        first.toString()
    }
    // Only the first character changes; the rest is kept as is.
    return head + substring(1)
}
