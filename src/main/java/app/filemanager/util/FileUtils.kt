/*
 * Collects standalone helpers for the app's UI, file handling and JSON serialization. The UI
 * helpers show, hide, fade and tint views, enable or disable whole view trees, pick file-type
 * icons and query RecyclerView positions. The other helpers build kotlinx.serialization
 * serializers and JSON error messages, canonicalize host names with an IPv6 parser, read bounded
 * system properties, convert durations and copy streams. Several helpers call each other: the JSON
 * error builders shorten their input with ellipsize, toCanonicalHost parses through decodeIpv6,
 * systemPropertyInt delegates to systemPropertyLong, and the view-tree walkers call
 * setBackgroundTint and setImageTint on every view they visit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.filemanager.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProgressDialogBinding
import com.filemanager.systemfile.R
import com.google.android.material.snackbar.Snackbar
import app.util.filetype.FileExtensionUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.internal.AbstractJsonLexer
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.json.internal.JsonEncodingException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.IDN
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Locale

/**
 * Starts null, so any reader must handle the case where no thread has been stored yet.
 */
@JvmField
var mainThread: Thread? = null

/**
 * Uses GONE rather than INVISIBLE, so the dialog also gives up its layout space; resetLoadingView
 * makes it visible again.
 */
fun hide(binding: ProgressDialogBinding) {
    binding.rootView.visibility = View.GONE // Hide dialog
}

/**
 * Each attribute's position in one of these arrays is the index at which a TypedArray obtained
 * with that array returns it, so reordering entries shifts every index a reader uses.
 */
@JvmField
val SWIPE_REFRESH_ATTRS = intArrayOf(
    R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor
)
@JvmField
val VECTOR_DRAWABLE_ATTRS = intArrayOf(
    android.R.attr.name,
    android.R.attr.tint,
    android.R.attr.height,
    android.R.attr.width,
    android.R.attr.alpha,
    android.R.attr.autoMirrored,
    android.R.attr.tintMode,
    android.R.attr.viewportWidth,
    android.R.attr.viewportHeight
)
@JvmField
val ROTATE_ATTRS = intArrayOf(
    android.R.attr.name,
    android.R.attr.pivotX,
    android.R.attr.pivotY,
    android.R.attr.scaleX,
    android.R.attr.scaleY,
    android.R.attr.rotation,
    android.R.attr.translateX,
    android.R.attr.translateY
)
@JvmField
val VECTOR_PATH_ATTRS = intArrayOf(
    android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
    android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
    android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
    android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
    android.R.attr.fillAlpha, android.R.attr.fillType
)

@JvmField
val CLIP_PATH_ATTRS = intArrayOf(
    android.R.attr.name,
    android.R.attr.pathData, android.R.attr.fillType
)

@JvmField
val DRAWABLE_ATTRS = intArrayOf(
    android.R.attr.drawable
)

@JvmField
val ANIMATION_TARGET_ATTRS = intArrayOf(
    android.R.attr.name, android.R.attr.animation
)

@JvmField
val ANIMATOR_ATTRS = intArrayOf(
    android.R.attr.interpolator, android.R.attr.duration,
    android.R.attr.startOffset, android.R.attr.repeatCount,
    android.R.attr.repeatMode, android.R.attr.valueFrom,
    android.R.attr.valueTo, android.R.attr.valueType
)

/**
 * Obtaining styled attributes with this array yields a TypedArray of length zero.
 */
@JvmField
val EMPTY_ATTRS = intArrayOf()

@JvmField
val PROPERTY_VALUES_HOLDER_ATTRS = intArrayOf(
    android.R.attr.valueFrom,
    android.R.attr.valueTo,
    android.R.attr.valueType,
    android.R.attr.propertyName
)

@JvmField
val KEYFRAME_ATTRS = intArrayOf(
    android.R.attr.value,
    android.R.attr.interpolator,
    android.R.attr.valueType,
    android.R.attr.fraction
)

@JvmField
val PATH_MOTION_ATTRS = intArrayOf(
    android.R.attr.propertyName, android.R.attr.pathData,
    android.R.attr.propertyXName, android.R.attr.propertyYName
)

/**
 * Index 0 is the platform theme attribute and index 1 is the app's own; wrapWithThemeOverlay
 * prefers index 0 and falls back to index 1.
 */
@JvmField
val THEME_ATTRS =
    intArrayOf(android.R.attr.theme, R.attr.theme)
/**
 * Read at index 0 by wrapWithThemeOverlay to find the overlay resource.
 */
@JvmField
val MATERIAL_THEME_OVERLAY_ATTRS = intArrayOf(R.attr.materialThemeOverlay)

/**
 * Fades the group to transparent while sliding it left by its own width; it becomes GONE only in
 * onAnimationEnd, so it keeps its layout space during the animation. Alpha and translation are
 * left at their end values, so a caller that shows the group again must restore them itself.
 */
fun animateOut(duration: Int, group: ViewGroup) {
    group.animate()
        .alpha(0f)
        .translationX(-group.getWidth().toFloat())
        .setDuration(duration.toLong())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                group.visibility = View.GONE
            }
        })
}

/**
 * Non-empty input is returned as a fixed-size list view of the vararg array; empty input gets the
 * shared emptyList() instance.
 */
fun <T> listOfElements(vararg elements: T): List<T> {
    return if (elements.size > 0) elements.asList() else emptyList()
}

/**
 * Only viewMode 1 selects the grid icon; every other value, including unknown ones, shows the list
 * icon.
 */
fun setViewModeIcon(item: MenuItem, context: Context, viewMode: Int) {
    val iconRes =
        if (viewMode == 1) ContextCompat.getDrawable(context, R.drawable.ic_grid)
        else ContextCompat.getDrawable(context, R.drawable.ic_view_list)
    // getDrawable can return null, in which case the item's icon is cleared.
    item.icon = iconRes
}

/**
 * Shortens long text to a window around [offset], or to its tail when [offset] is -1.
 */
fun ellipsize(offset: Int, sequence: CharSequence): CharSequence {
    // Inputs shorter than 200 characters are never shortened, so the markers appear only for long
    // text.
    if (sequence.length < 200) {
        return sequence
    }
    val suffixText = ""
    // Tail mode keeps the last 60 characters behind a five-dot prefix; for a length of 250, start
    // is 190 and chars 190..249 are kept. Because the length is at least 200 here, start is at
    // least 140.
    if (offset == -1) {
        val start = sequence.length - 60
        if (start <= 0) {
            return sequence
        }
        return "....." + sequence.subSequence(start, sequence.length).toString()
    }
    // The window spans 30 characters on each side of offset. With offset 100 in 300 characters, it
    // keeps 70..129 behind the prefix. With offset 10, start is clamped to 0 and no prefix is
    // added. An offset more than 30 past the end leaves start beyond the clamped end, and
    // subSequence throws.
    val start = offset - 30
    val end = offset + 30
    val prefix = if (start <= 0) "" else "....."
    // suffixText is appended only when the window stops short of the end of the text.
    val suffix = if (end >= sequence.length) "" else suffixText
    return prefix + sequence.subSequence(start.coerceAtLeast(0), end.coerceAtMost(sequence.length)).toString() + suffix
}

/**
 * Navigates with [actionId] only when the action's destination can be found from the current graph.
 */
fun navigateSafely(controller: androidx.navigation.NavController, actionId: Int, args: Bundle?) {
    // A missing current destination or an unknown action both give 0, which later blocks
    // navigation.
    val destinationId = controller.currentDestination?.getAction(actionId)?.destinationId ?: 0
    val current = controller.currentDestination
    if (current != null) {
        // When the current destination is itself a graph, the search starts there; otherwise it
        // starts in the graph that contains it.
        val graph = if (current is androidx.navigation.NavGraph) current else current.parent
        // findNode with true also searches parent graphs. When any check fails, the call does
        // nothing and throws nothing.
        if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
            controller.navigate(actionId, args)
        }
    }
}

/**
 * An empty list gives the shared empty list and one element gives an immutable singleton copy. Two
 * or more elements return the receiver itself, so later changes to a mutable receiver show
 * through.
 */
fun <T> List<T>.toSingletonOrEmpty(): List<T> = when (size) {
    0 -> emptyList()
    1 -> singletonListOf(get(0))
    else -> this
}

@Suppress("UNCHECKED_CAST")
fun KClass<*>.serializerForType(types: List<KType>, typeSerializers: ArrayList<KSerializer<*>>): KSerializer<*>? {
    val serializer: KSerializer<*>? = when (this) {
        // The Collection and List interfaces map to the ArrayList serializer, so decoding into
        // them always yields an ArrayList.
        Collection::class, List::class, MutableList::class, ArrayList::class -> kotlinx.serialization.internal.ArrayListSerializer(
            typeSerializers[0]
        )
        HashSet::class -> kotlinx.serialization.internal.HashSetSerializer(
            typeSerializers[0]
        )
        // Set interfaces get the LinkedHashSet serializer, which keeps insertion order; only an
        // exact HashSet uses the HashSet one.
        Set::class, MutableSet::class, LinkedHashSet::class -> kotlinx.serialization.internal.LinkedHashSetSerializer(
            typeSerializers[0]
        )

        HashMap::class -> kotlinx.serialization.internal.HashMapSerializer(
            typeSerializers[0],
            typeSerializers[1]
        )
        Map::class, MutableMap::class, LinkedHashMap::class -> kotlinx.serialization.internal.LinkedHashMapSerializer(
            typeSerializers[0],
            typeSerializers[1]
        )
        Map.Entry::class -> kotlinx.serialization.internal.MapEntrySerializer(
            typeSerializers[0],
            typeSerializers[1]
        )
        Pair::class -> kotlinx.serialization.internal.PairSerializer(
            typeSerializers[0],
            typeSerializers[1]
        )
        Triple::class -> kotlinx.serialization.internal.TripleSerializer(
            typeSerializers[0],
            typeSerializers[1],
            typeSerializers[2]
        )
        else -> when {
            // When the first type argument's classifier is not a KClass, for example a type
            // parameter, the cast throws ClassCastException.
            this.java.isArray -> {
                // the element class comes from the first type argument
                val componentClass = types[0].classifier as KClass<Any>
                kotlinx.serialization.internal.ReferenceArraySerializer(componentClass, typeSerializers[0] as KSerializer<Any>)
            }
            else -> null
        }
    }
    // constructSerializerForGivenTypeArgs gives null when the class has no matching serializer, so
    // callers must expect a null result.
    return serializer ?: (this as KClass<Any>).constructSerializerForGivenTypeArgs(*(typeSerializers as ArrayList<KSerializer<Any?>>).toTypedArray())
}

/**
 * An exceptionally completed coroutine state becomes a Result failure value that carries its
 * cause; any other state, including null, is returned unchanged.
 */
fun unwrapCompletedState(state: Any?): Any? {
    return if (state is kotlinx.coroutines.CompletedExceptionally) kotlin.createFailure(state.cause) else state
}

/**
 * Results follow the order of types. In strict mode, serializer(it) throws on the first type it
 * cannot resolve. In lenient mode, the inline lambda's return null abandons the whole list at the
 * first miss.
 */
fun SerializersModule.typeArgumentsSerializers(types: List<KType>, failOnMissingTypeArgSerializer: Boolean): ArrayList<KSerializer<*>>? {
    return if (failOnMissingTypeArgSerializer) {
        types.mapTo(ArrayList(types.size)) { serializer(it) }
    } else {
        types.mapTo(ArrayList(types.size)) { serializerOrNull(it) ?: return null }
    }
}


/**
 * color is a color resource id, not a color value. Copying the background through
 * newDrawable().mutate() gives this view its own drawable, so the tint does not spread to other
 * views that share the constant state.
 */
fun setBackgroundTint(color: Int, view: View) {
    try {
        view.background = view.background?.constantState?.newDrawable()?.mutate()

        view.background?.let { DrawableCompat.setTint(
            it,
            ContextCompat.getColor(view.context, color)
        ) }

    }catch (e:Exception){

    }

}

/**
 * The color filter tints only the image content; the background is copied and mutated but not
 * tinted.
 */
fun setImageTint(imageView: ImageView, color: Int){
    imageView.setColorFilter(ContextCompat.getColor(imageView.context, color))
    imageView.apply {
        background = background?.constantState?.newDrawable()?.mutate()
    }
}

/**
 * Alpha 255 is fully opaque; 130 leaves a disabled item at about half opacity.
 */
fun setMenuItemEnabled(menuItem: MenuItem, isEnabled: Boolean) {
    if (isEnabled) {
        menuItem.isEnabled = true
        menuItem.icon?.setAlpha(255)
    } else {
        menuItem.isEnabled = false
        menuItem.icon?.setAlpha(130)
    }
    // Every call replaces the icon with a new drawable built from the current icon's constant
    // state.
    menuItem.icon = menuItem.icon?.constantState?.newDrawable()?.mutate()
}

/**
 * A disabled view is dimmed to 30% opacity as well as refusing input.
 */
fun View.setViewEnabledAlpha(enabled: Boolean) {
    if (enabled) {
        this.apply {
            isEnabled = true
            alpha = 1f
        }
    } else {
        this.apply {
            isEnabled = false
            alpha = 0.3f
        }
    }
}

/**
 * The snackbar attaches to rootLayout, but the action receives the receiver layout.
 * LENGTH_INDEFINITE keeps it on screen until it is dismissed or replaced.
 */
fun ConstraintLayout.showSnackbar(rootLayout: ConstraintLayout, message: String, actionText: String?, action: (View) -> Unit) {
    val snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_INDEFINITE)
    // show() returns Unit, which is non-null, so the elvis branch runs only when actionText is
    // null. The snackbar is therefore shown once either way, with an action only when text is
    // given.
    actionText?.let {
        snackbar.setAction(it) { action(this) }
        snackbar.show() // Show Snackbar
    }?: snackbar.show() // Show Snackbar

}

/**
 * Reads a long system property, falling back to [defaultValue] and requiring it to lie in [minValue]..[maxValue].
 */
fun systemPropertyLong(defaultValue: Long, minValue: Long, maxValue: Long, propertyName: String): Long {
    var result = defaultValue
    var value: String? = null
    // A SecurityException is treated like an unset property, so the default is used.
    try {
        value = System.getProperty(propertyName)
    } catch (e: SecurityException) {
    }
    // An absent property returns the default without a range check. A non-numeric value such as
    // "abc" throws IllegalStateException; "5" with a range of 1..10 returns 5, and "50" throws.
    if (value != null) {
        val parsed = value.toLongOrNull()
            ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$value'")
        result = parsed
        if (result !in minValue..maxValue) {
            throw IllegalStateException("System property '$propertyName' should be in range $minValue..$maxValue, but is '$result'")
        }
    }
    return result
}

/**
 * Int variant of [systemPropertyLong]; bit 4 of [mask] uses 1 as minimum, bit 8 uses Int.MAX_VALUE as maximum.
 */
fun systemPropertyInt(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int, mask: Int): Int {
    // mask 12 sets both bits, so minValue 0 and maxValue 100 become 1..Int.MAX_VALUE. The bounds
    // stay within Int, so toInt() keeps the parsed value exact.
    return systemPropertyLong(
        defaultValue.toLong(),
        if ((mask and 4) != 0) 1L else minValue.toLong(),
        if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else maxValue.toLong(),
        propertyName
    ).toInt()
}

/**
 * Always throws; it never returns normally.
 */
fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

fun AbstractJsonLexer.failOnSpecialFloat(result: Number) {
    fail(
        "Unexpected special floating-point value " + result +
            ". By default, non-finite floating point values are prohibited because they do not conform JSON specification",
        hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
    )
    // the lexer call always throws
    throw NullPointerException()
}

/**
 * Converts a host to its canonical form: compressed IPv6 text, IPv4 text, or a lower-case ASCII name.
 */
fun String.toCanonicalHost(): String? {
    var index = 0
    var longestRunIndex = -1
    if (contains(":")) {
        // A bracketed host has its brackets removed before parsing.
        val address = (if (startsWith("[") && endsWith("]")) {
            decodeIpv6(1, length - 1, this)
        } else {
            decodeIpv6(0, length, this)
        }) ?: return null
        val addressBytes = address.address
        // Fewer than 16 bytes means getByAddress returned an IPv4 address, which happens for
        // IPv4-mapped input, so it is printed in dotted form below.
        if (addressBytes.size == 16) {
            // find the longest run of zero groups to compress
            var longestRunLength = 0
            var runStart = 0
            // Scans two-byte groups for runs of zero groups. Only runs of at least two groups
            // (four bytes) count, and strict > keeps the earliest of equal runs. For
            // 2001:db8:0:0:1:0:0:1, the runs at bytes 4 and 10 both have length 4, so only byte 4
            // is compressed and the later pair is printed as two zero groups.
            while (runStart < addressBytes.size) {
                var runEnd = runStart
                // runStart and runEnd are always even, so runEnd + 1 stays within the 16 bytes
                // while runEnd < 16.
                while (runEnd < 16 && addressBytes[runEnd] == 0.toByte() && addressBytes[runEnd + 1] == 0.toByte()) {
                    runEnd += 2
                }
                val runLength = runEnd - runStart
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunIndex = runStart
                    longestRunLength = runLength
                }
                // Skips past the non-zero group that ended the run.
                runStart = runEnd + 2
            }
            val buffer = okio.Buffer()
            while (index < addressBytes.size) {
                if (index == longestRunIndex) {
                    buffer.writeByte(58)
                    index += longestRunLength
                    // When the compressed run reaches the last byte, a second separator is written
                    // so the text ends with the double separator.
                    if (index == 16) {
                        buffer.writeByte(58)
                    }
                    continue
                }
                // A separator goes before every group except the first.
                if (index > 0) {
                    buffer.writeByte(58)
                }
                val high = addressBytes[index]
                // Each group is two bytes printed as unsigned hex; okio writes lowercase digits
                // without leading zeros, so 0x0db8 prints as db8.
                buffer.writeHexadecimalUnsignedLong(((high.toInt() and 0xff) shl 8 or (addressBytes[index + 1].toInt() and 0xff)).toLong())
                index += 2
            }
            return buffer.readUtf8()
        }
        if (addressBytes.size != 4) {
            throw AssertionError("Invalid IPv6 address: '$this'")
        }
        return address.hostAddress
    }
    try {
        // IDN.toASCII converts international labels to their ASCII form and throws
        // IllegalArgumentException on invalid labels, which ends in null below.
        val ascii = IDN.toASCII(this)
        val lower = ascii.lowercase(Locale.US)
        if (lower.length == 0) {
            return null
        }
        var hasInvalidChar = false
        for (c in lower) {
            // Control characters and any character outside ASCII make the host invalid.
            if (c <= '\u001f' || c >= '\u007f' || "".indexOf(c) != -1) {
                hasInvalidChar = true
                break
            }
        }
        if (hasInvalidChar) {
            return null
        }
        return lower
    } catch (e: IllegalArgumentException) {
    }
    return null
}

/**
 * The output is shortened to its last 60 characters when it is 200 characters or longer.
 */
fun specialFloatMessage(value: Number, key: String, output: String): String {
    return "Unexpected special floating-point value " + value + " with key " + key +
            ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
            "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
            "Current output: " + ellipsize(-1, output)
}

/**
 * Builds the same text as specialFloatMessage without a key, and returns it as an exception for
 * the caller to throw.
 */
fun specialFloatEncodingException(value: Number, output: String): JsonEncodingException {
    return JsonEncodingException(
        "Unexpected special floating-point value " + value +
            ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
            "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
            "Current output: " + ellipsize(-1, output)
    )
}

/**
 * Undoes hide and restarts the progress at zero each time the dialog is reused.
 */
fun resetLoadingView(binding: ProgressDialogBinding) {
    // Ensure Cancel button is clickable when the dialog appears
    binding.tvCancel.isClickable = true

    // Reset progress bar to 0%
    binding.progressLoading.progress = 0

    // Make progress dialog visible
    binding.rootView.show()
}

/**
 * Builds the exception but does not throw it; the caller decides when to throw.
 */
fun invalidKeyKindException(keyDescriptor: SerialDescriptor): JsonEncodingException {
    return JsonEncodingException(
        "Value of type '" + keyDescriptor.serialName +
            "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" +
            keyDescriptor.kind +
            "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
    )
}

/**
 * Wraps [context] with the theme overlay from the attributes, unless it is already wrapped with it.
 */
fun wrapWithThemeOverlay(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
    // Reads the overlay resource at index 0; 0 means none is set, and the context is then returned
    // unchanged.
    val array = context.obtainStyledAttributes(set, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes)
    val resourceId = array.getResourceId(0, 0)
    array.recycle()
    // Skipping a context already themed with the same overlay keeps repeated calls from stacking
    // wrappers.
    val alreadyWrapped = context is androidx.appcompat.view.ContextThemeWrapper && context.themeResId == resourceId
    if (resourceId != 0 && !alreadyWrapped) {
        val wrapper = androidx.appcompat.view.ContextThemeWrapper(context, resourceId)
        // Theme attributes come from the original context and are applied on top of the overlay
        // with force true, so a theme set on the view itself overrides the overlay.
        val themeArray = context.obtainStyledAttributes(set, THEME_ATTRS)
        var themeId = themeArray.getResourceId(0, 0)
        val fallbackThemeId = themeArray.getResourceId(1, 0)
        themeArray.recycle()
        // The platform theme attribute wins; the app theme attribute is used only when the first
        // is unset.
        if (themeId == 0) {
            themeId = fallbackThemeId
        }
        if (themeId != 0) {
            wrapper.theme.applyStyle(themeId, true)
        }
        return wrapper
    }
    return context
}

/**
 * Penalty for runs of five or more equal cells, by rows or by columns.
 */
@Suppress("UNCHECKED_CAST")
fun applyRunPenalty(matrix: x0.b_2, isHorizontal: Boolean): Int {
    val outerCount = if (isHorizontal) matrix.c else matrix.b
    val innerCount = if (isHorizontal) matrix.b else matrix.c
    val cells = matrix.d as Array<ByteArray>
    var penalty = 0
    for (outer in 0 until outerCount) {
        // Each line starts fresh, so runs never continue from one line into the next.
        var previous: Byte = -1
        var runLength = 0
        for (inner in 0 until innerCount) {
            val cell = if (isHorizontal) cells[outer][inner] else cells[inner][outer]
            if (cell == previous) {
                runLength++
            } else {
                // A run of length n at or above 5 adds n - 2: a run of 5 adds 3 and a run of 7
                // adds 5.
                if (runLength >= 5) {
                    runLength -= 5
                    penalty += runLength + 3
                }
                runLength = 1
                previous = cell
            }
        }
        // A run that reaches the end of a line is scored here, since the else branch above only
        // fires when the value changes.
        if (runLength >= 5) {
            runLength -= 5
            penalty = runLength + 3 + penalty
        }
    }
    return penalty
}

/**
 * Casts instead of converting, so any non-JSON decoder fails immediately with
 * IllegalStateException.
 */
fun Decoder.requireJsonDecoder(): JsonDecoder {
    return this as? JsonDecoder
        ?: throw IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + this::class)
}

fun Encoder.requireJsonEncoder(): JsonEncoder {
    return this as? JsonEncoder
        ?: throw IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + this::class)
}

fun convertDurationUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
    // TimeUnit.convert truncates. It is positive when the source unit is at least as large as the
    // target, for example 1000 for SECONDS to MILLISECONDS, so 2.5 becomes 2500.0.
    val sourceInTargetUnits = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
    if (sourceInTargetUnits > 0L) {
        return value * sourceInTargetUnits
    }
    // A smaller source unit truncates to 0 above, so the value is divided by the inverse factor:
    // 2500.0 ms to seconds gives 2500.0 / 1000 = 2.5.
    return value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
}

@Throws(IOException::class)
fun copyStream(input: InputStream, output: FileOutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var read = input.read(buffer)
    var copied = 0L
    // Only -1 marks the end; a read of 0 bytes keeps the loop going.
    while (read >= 0) {
        output.write(buffer, 0, read)
        copied += read.toLong()
        read = input.read(buffer)
    }
    return copied
}

/**
 * Parses the IPv6 text between [start] and [end], including a trailing dotted IPv4 part; null if invalid.
 */
fun decodeIpv6(start: Int, end: Int, input: String): InetAddress? {
    // b is the next byte to fill, compress is the byte index where the zeros from the double
    // separator go, and groupOffset is where the current group's text begins.
    val address = ByteArray(16)
    var pos = start
    var compress = -1
    var groupOffset = -1
    var b = 0
    while (pos < end) {
        // A ninth group would overflow the 16 bytes, so the input is rejected.
        if (b == 16) {
            return null
        }
        val next = pos + 2
        if (next <= end && input.startsWith("::", pos)) {
            // "::" stands for a run of zero groups
            if (compress != -1) {
                return null
            }
            // Reserving one zero group makes the double separator stand for at least one group.
            b += 2
            compress = b
            // A trailing double separator ends parsing; the fill below supplies the zeros.
            if (next == end) {
                break
            }
            groupOffset = next
        } else {
            // Every group after the first must be preceded by a single separator, unless it turns
            // out to be the dotted IPv4 tail.
            if (b != 0) {
                if (input.startsWith(":", pos)) {
                    pos++
                } else if (input.startsWith(".", pos)) {
                    // a dotted IPv4 part fills the last four bytes
                    val ipv4Start = b - 2
                    // The last group, just parsed as hex, is overwritten: parsing restarts at
                    // groupOffset and reads the text as four decimal octets.
                    var addressOffset = ipv4Start
                    var ipv4Pos = groupOffset
                    var ipv4Valid = false
                    ipv4@ while (true) {
                        if (ipv4Pos < end) {
                            if (addressOffset == 16) {
                                break@ipv4
                            }
                            if (addressOffset != ipv4Start) {
                                if (input[ipv4Pos] != '.') {
                                    break@ipv4
                                }
                                ipv4Pos++
                            }
                            var octet = 0
                            var digitPos = ipv4Pos
                            while (digitPos < end) {
                                val c = input[digitPos]
                                if (c < '0' || c > '9') {
                                    break
                                }
                                // Leading zeros are rejected, so "01" fails while "0" passes.
                                if (octet == 0 && ipv4Pos != digitPos) {
                                    break@ipv4
                                }
                                octet = octet * 10 + (c - '0')
                                if (octet > 255) {
                                    break@ipv4
                                }
                                digitPos++
                            }
                            if (digitPos - ipv4Pos == 0) {
                                break@ipv4
                            }
                            address[addressOffset++] = octet.toByte()
                            ipv4Pos = digitPos
                        } else {
                            // The tail is valid only with exactly four octets and all input
                            // consumed, as in 1.2.3.4.
                            ipv4Valid = addressOffset == ipv4Start + 4
                            break@ipv4
                        }
                    }
                    if (!ipv4Valid) {
                        return null
                    }
                    // The hex group already advanced b by 2, and this adds the other 2 of the four
                    // IPv4 bytes.
                    b += 2
                    break
                } else {
                    return null
                }
            }
            groupOffset = pos
        }
        pos = groupOffset
        var value = 0
        while (pos < end) {
            val hexDigit = tg.b_2.q(input[pos])
            if (hexDigit == -1) {
                break
            }
            value = (value shl 4) + hexDigit
            pos++
        }
        // Each hex group must have one to four digits.
        val groupLength = pos - groupOffset
        if (groupLength == 0 || groupLength > 4) {
            return null
        }
        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }
    // Fewer than 16 bytes are allowed only with a double separator. For "1::2", b is 6 and
    // compress is 4, so bytes 4..5 move to 14..15 and bytes 4..13 are zeroed.
    if (b != 16) {
        if (compress == -1) {
            return null
        }
        val movedCount = b - compress
        System.arraycopy(address, compress, address, 16 - movedCount, movedCount)
        Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
    }
    // A 16-byte literal causes no DNS lookup.
    return InetAddress.getByAddress(address)
}

/**
 * Only a SimpleItemAnimator is changed. Change notifications then rebind items in place without a
 * cross-fade, while add, remove and move animations keep running.
 */
fun RecyclerView.disableItemAnimator() {
    val animator = itemAnimator
    if (animator is androidx.recyclerview.widget.SimpleItemAnimator) {
        animator.supportsChangeAnimations = false
    }
}

/**
 * view is disabled and tinted, while v's subtree is walked. Each recursive call passes the child
 * as both arguments, so below the top level each view handles itself. Children are recursed into
 * before their own image or text color is set.
 */
fun disableViewTree( v: View, view: View) {
     view.isEnabled = false
    setBackgroundTint(R.color.line_gray_2,view)
    if( v is ViewGroup){
        for (child in v.children) {
            disableViewTree(child,child)
            if (child is ImageView){
                setImageTint(child,R.color.white)
            }else if (child is TextView){
                child.setTextColor(ContextCompat.getColor(v.context, R.color.white))
            }
        }
    }

    v.apply {
        background = background?.constantState?.newDrawable()?.mutate()
    }
}

/**
 * Follows the same walk as disableViewTree but uses the gray color for content as well as
 * backgrounds.
 */
fun disableViewTreeGray( v: View, view: View) {
     view.isEnabled = false
    setBackgroundTint(R.color.line_gray_2,view)
    if( v is ViewGroup){
        for (child in v.children) {
            disableViewTreeGray(child,child)
            if (child is ImageView){
                setImageTint(child,R.color.line_gray_2)
            }else if (child is TextView){
                child.setTextColor(ContextCompat.getColor(v.context, R.color.line_gray_2))
            }
        }
    }

    v.apply {
        background = background?.constantState?.newDrawable()?.mutate()
    }
}

/**
 * Follows the same walk as disableViewTree, re-enabling views with a primary background and white
 * images and text.
 */
fun enableViewTree( v: View, view: View) {
     view.isEnabled = true
    setBackgroundTint(R.color.primaryColor,view)
    if( v is ViewGroup){
        for (child in v.children) {
            enableViewTree(child,child)
            if (child is ImageView){
                setImageTint(child,R.color.white)
            }else if (child is TextView){
                child.setTextColor(ContextCompat.getColor(v.context, R.color.white))
            }
        }
    }

    v.apply {
        background = background?.constantState?.newDrawable()?.mutate()
    }
}

/**
 * Follows the same walk as enableViewTree but colors images and text with the primary color too.
 */
fun enableViewTreePrimary( v: View, view: View) {
     view.isEnabled = true
    setBackgroundTint(R.color.primaryColor,view)
    if( v is ViewGroup){
        for (child in v.children) {
            enableViewTreePrimary(child,child)
            if (child is ImageView){
                setImageTint(child,R.color.primaryColor)
            }else if (child is TextView){
                child.setTextColor(ContextCompat.getColor(v.context, R.color.primaryColor))
            }
        }
    }

    v.apply {
        background = background?.constantState?.newDrawable()?.mutate()
    }
}

/**
 * GridLayoutManager extends LinearLayoutManager, so grids are covered; other layout managers
 * report 0. An empty list gives RecyclerView.NO_POSITION.
 */
fun getFirstVisiblePosition(rv:RecyclerView): Int {
    return if (rv.layoutManager is LinearLayoutManager) {
        (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    } else {
        0
    }
}

/**
 * Checks run in a fixed order: APK, image, archive, document, then audio, video, directory and a
 * few named extensions. Image paths and unlisted document extensions end at ic_file_grid.
 * Extensions are lowercased, so ".PDF" matches.
 */
fun String.getListIconRes(): Int {
    val iconRes: Int
    if (FileExtensionUtils.isApkFile(this)) {
        iconRes = R.drawable.ic_apk
    } else {
        if (FileExtensionUtils.isImageFile(this)) {
            getFileExtension().lowercase(Locale.ROOT)
        } else {
            if (FileExtensionUtils.isArchiveFile(this)) {
                val extension = getFileExtension().lowercase(Locale.ROOT)
                return if (extension == ".zip") R.drawable.zip
                else if (extension == "") R.drawable.rar else R.drawable.ic_compress
            }
            if (FileExtensionUtils.isDocumentFile(this)) {
                when (getFileExtension().lowercase(Locale.ROOT)) {
                    ".doc" -> return R.drawable.doc
                    ".pdf" -> return R.drawable.pdf
                    ".ppt" -> return R.drawable.ppt
                    ".txt" -> return R.drawable.txt
                    ".xls" -> return R.drawable.xls
                    ".docx" -> return R.drawable.doc
                    ".pptx" -> return R.drawable.ppt
                    ".xlsx" -> return R.drawable.xls
                }
            } else {
                if (FileExtensionUtils.isAudioFile(this)) {
                    getFileExtension().lowercase(Locale.ROOT)
                    return R.drawable.ic_audio_fill_primary
                }
                if (FileExtensionUtils.isVideoFile(this)) {
                    val extension = getFileExtension().lowercase(Locale.ROOT)
                    return if (extension == "") R.drawable.mp4 else R.drawable.ic_video
                }
                // Directory detection reads the file system, and it is reached only for paths that
                // none of the extension checks above matched.
                if (File(this).isDirectory) {
                    return R.drawable.ic_folder_fill
                }
                when (getFileExtension().lowercase(Locale.ROOT)) {
                    ".json" -> return R.drawable.json
                    ".html" -> return R.drawable.html
                    ".flag" -> return R.drawable.flag
                }
            }
        }
        iconRes = R.drawable.ic_file_grid
    }
    return iconRes
}

/**
 * Uses the same decision order as getListIconRes but returns the grid variants of the icons.
 */
fun getGridIconRes(path: String): Int {
    val iconRes: Int
    if (FileExtensionUtils.isApkFile(path)) {
        iconRes = R.drawable.ic_apk
    } else {
        if (FileExtensionUtils.isImageFile(path)) {
            path.getFileExtension().lowercase(Locale.ROOT)
        } else {
            if (FileExtensionUtils.isArchiveFile(path)) {
                val extension = path.getFileExtension().lowercase(Locale.ROOT)
                return if (extension == ".zip") R.drawable.ic_zip_grid
                else if (extension == "") R.drawable.ic_rar_grid else R.drawable.ic_compress
            }
            if (FileExtensionUtils.isDocumentFile(path)) {
                when (path.getFileExtension().lowercase(Locale.ROOT)) {
                    ".doc" -> return R.drawable.ic_doc_grid
                    ".pdf" -> return R.drawable.ic_pdf_grid
                    ".ppt" -> return R.drawable.ic_ppt_grid
                    ".txt" -> return R.drawable.ic_txt_grid
                    ".xls" -> return R.drawable.ic_xlsx_grid
                    ".docx" -> return R.drawable.ic_doc_grid
                    ".pptx" -> return R.drawable.ic_ppt_grid
                    ".xlsx" -> return R.drawable.ic_xlsx_grid
                }
            } else {
                if (FileExtensionUtils.isAudioFile(path)) {
                    path.getFileExtension().lowercase(Locale.ROOT)
                    return R.drawable.ic_audio_grid
                }
                if (FileExtensionUtils.isVideoFile(path)) {
                    val extension = path.getFileExtension().lowercase(Locale.ROOT)
                    return if (extension == "") R.drawable.mp4 else R.drawable.ic_video
                }
                if (File(path).isDirectory) {
                    return R.drawable.ic_folder_fill
                }
                when (path.getFileExtension().lowercase(Locale.ROOT)) {
                    ".json" -> return R.drawable.ic_json_grid
                    ".html" -> return R.drawable.ic_html_grid
                    ".flag" -> return R.drawable.ic_flag_grid
                }
            }
        }
        iconRes = R.drawable.ic_file_grid
    }
    return iconRes
}

/**
 * Non-linear layout managers report 10 rather than a measured position.
 */
fun getLastVisiblePosition(rv:RecyclerView): Int {
    return if (rv.layoutManager is LinearLayoutManager) {
        (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    } else {
        10
    }
}

/**
 * The pattern is the date part, a space, then the time part. Date styles 0..3 are accepted, time
 * styles 0 and 1 share a pattern, and any other style throws IllegalArgumentException.
 */
fun createDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
    val builder = StringBuilder()
    val datePattern = when (dateStyle) {
        0 -> ""
        1 -> ""
        2 -> ""
        3 -> ""
        else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
    }
    builder.append(datePattern).append(" ")
    val timePattern = when (timeStyle) {
        0, 1 -> ""
        2 -> ""
        3 -> ""
        else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
    }
    val pattern = builder.append(timePattern).toString()
    return SimpleDateFormat(pattern, Locale.US)
}

/**
 * From API 24, a content URI is built with the authority packageName + ".provider". FileProvider
 * throws IllegalArgumentException if no provider with that authority is declared or the file lies
 * outside its configured paths. Older versions get a plain file URI.
 */
fun getFileUri(context: Context, file: File): Uri {
    return if (Build.VERSION.SDK_INT >= 24) {
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    } else {
        Uri.fromFile(file)
    }
}

fun View.gone() {
    this.visibility = View.GONE
}

fun wrapArray(array: Array<Any?>): Collection<Any?> {
    return kotlin.collections.ArrayAsCollection(array, false)
}

/**
 * Collections.singletonList is immutable, so add or set on the result throws
 * UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> {
    val list = Collections.singletonList(element)
    return list
}

/**
 * Mirrors CoroutineContext.minusKey for a single element: a matching key leaves an empty context,
 * and any other key returns the element unchanged.
 */
fun minusKeyOf(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
    return if (element.key == key) EmptyCoroutineContext else element
}

/**
 * The result is a new ArrayList the caller may modify; empty input gives an empty ArrayList.
 */
fun <T> mutableListOfElements(vararg elements: T): ArrayList<T> {
    return if (elements.size == 0) ArrayList() else ArrayList<T>(kotlin.collections.ArrayAsCollection(elements, true))
}

fun createWrappedDescriptor(name: String, serializer: KSerializer<*>): SerialDescriptor {
    return kotlinx.serialization.internal.InlinePrimitiveDescriptor(name, serializer)
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Alias of show, so both names behave the same way.
 */
fun View.showView() = show()

fun View.hideView() = gone()

/**
 * These extensions take a RecyclerView, so they do not clash with the LinearLayoutManager methods
 * of the same name.
 */
fun RecyclerView.findFirstVisibleItemPosition(): Int = getFirstVisiblePosition(this)

fun RecyclerView.findLastVisibleItemPosition(): Int = getLastVisiblePosition(this)

/**
 * A negative offset leaves the message unchanged; offset 12 prefixes "Unexpected JSON token at
 * offset 12: ".
 */
fun jsonDecodingException(offset: Int, message: String): JsonDecodingException {
    return JsonDecodingException(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)
}

fun jsonInputException(input: String, offset: Int, message: String): JsonDecodingException {
    // The input is cut to a window around offset, or to its tail when offset is -1.
    return jsonDecodingException(offset, message + "\nJSON input: " + ellipsize(offset, input))
}

fun <T> arrayListOfElements(vararg elements: T): ArrayList<T> {
    return if (elements.size == 0) ArrayList() else ArrayList<T>(kotlin.collections.ArrayAsCollection(elements, true))
}

/**
 * Mirrors CoroutineContext.get for a single element: the element is returned only when its key
 * matches.
 */
fun getIfKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    return if (element.key != key) null else element
}

fun String.getFileExtension(): String {
    // The result includes the dot: "a/b.txt" gives ".txt", and "dir.v2/file" gives ".v2/file"
    // because the last dot is inside a directory name. With no dot, lastIndexOf gives -1,
    // substring throws, and the catch returns an empty result.
    return try {
        substring(lastIndexOf("."))
    } catch (e: Exception) {
        ""
    }
}

/**
 * An empty list gives -1. Because this is a function, it does not clash with the standard
 * lastIndex property.
 */
fun <T> List<T>.lastIndex(): Int {
    return size-1
}
