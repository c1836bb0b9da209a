/*
 * Maps Kotlin classes to their built-in kotlinx.serialization serializers for primitives, their
 * unsigned and array forms, Unit and Duration, and adds a capitalize helper for strings.
 */
@file:OptIn(ExperimentalSerializationApi::class, ExperimentalUnsignedTypes::class)

package app.reflect

import java.util.Locale
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.*
import kotlin.time.Duration

/**
 * Looking up a class that is not listed here, such as List, yields null from the map.
 */
val typeAdapters = mapOf(
    String::class to String.serializer(),
    Char::class to Char.serializer(),
    CharArray::class to CharArraySerializer(),
    Double::class to Double.serializer(),
    DoubleArray::class to DoubleArraySerializer(),
    Float::class to Float.serializer(),
    FloatArray::class to FloatArraySerializer(),
    Long::class to Long.serializer(),
    LongArray::class to LongArraySerializer(),
    ULong::class to ULong.serializer(),
    ULongArray::class to ULongArraySerializer(),
    Int::class to Int.serializer(),
    IntArray::class to IntArraySerializer(),
    UInt::class to UInt.serializer(),
    UIntArray::class to UIntArraySerializer(),
    Short::class to Short.serializer(),
    ShortArray::class to ShortArraySerializer(),
    UShort::class to UShort.serializer(),
    UShortArray::class to UShortArraySerializer(),
    Byte::class to Byte.serializer(),
    ByteArray::class to ByteArraySerializer(),
    UByte::class to UByte.serializer(),
    UByteArray::class to UByteArraySerializer(),
    Boolean::class to Boolean.serializer(),
    BooleanArray::class to BooleanArraySerializer(),
    Unit::class to Unit.serializer(),
    Duration::class to Duration.serializer(),
)

/**
 * Upper case first letter
 */
fun String.capitalize(): String {
    if (isEmpty()) {
        return this
    }
    val first = this[0]
    // Only a lowercase first char is changed, so "Abc" or "1ab" come back as they are.
    val head = if (first.isLowerCase()) {
        val upper = first.toString().uppercase(Locale.ROOT)
        // When a char's upper case spans several chars, the first stays upper and the rest are
        // lowered, so "ßa" becomes "Ssa".
        if (upper.length > 1) {
            // U+0149 keeps its full upper-case expansion
            if (first != '\u0149') upper[0] + upper.substring(1).lowercase(Locale.ROOT) else upper
        } else {
            // Title case differs from upper case for digraphs such as 'ǆ', which becomes 'ǅ'
            // rather than 'Ǆ'.
            Character.toTitleCase(first).toString()
        }
    } else {
        first.toString()
    }
    return head + substring(1)
}
