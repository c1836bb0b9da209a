/*
 * Gathers many small strategy implementations in one class, with the kind field choosing a variant
 * where a method has more than one. build picks which typed loader to delegate to, and
 * createAdapter picks between the asynchronous MediaCodec adapter and FallbackAdapterFactory. The
 * remaining overrides are standalone conversions: ByteBuffer to file, file to InputStream, and
 * ByteBuffer to a media metadata source. The companion holds stateless helpers plus a
 * navigator-name lookup that caches into the shared NavigatorRegistry map.
 */
package app.state

import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.m0_2
import buffer.ByteBufferUtil
import cache.DiskCache
import codec.CacheKey
import codec.Encoder
import codec.Options
import com.bumptech.glide.manager.g_2
import com.bumptech.glide.manager.h_2
import com.bumptech.glide.manager.n_2
import com.bumptech.glide.manager.t_2
import executor.ThrowableStrategy
import fallback.FallbackAdapterFactory
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import loader.DelegatingLoader
import loader.FileOpener
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.SourceModel
import mapping.Mapper
import mediacodec.AdapterConfig
import mediacodec.AdapterFactory
import mediacodec.CodecAdapter
import navigation.NavigatorName
import navigation.NavigatorRegistry
import platform.LogUtil
import platform.MimeTypeUtil
import platform.PlatformUtil
import pool.ObjectFactory
import video.ByteBufferDataSource
import video.MediaInitializer
import writer.CacheWriter

/**
 * Only build (22 versus anything else) and createAdapter (1, 0 or anything else) read kind; every
 * other override behaves the same for all kinds.
 */
class RequestHelper(@JvmField var kind: Int) : Mapper, DiskCache, ObjectFactory, Encoder,
    FileOpener, LoaderFactory, MediaInitializer, g_2, n_2, ThrowableStrategy,
    AdapterFactory {

    constructor(kind: Int, extra: Any?) : this(kind)

    constructor() : this(0)

    override fun getCacheFile(key: CacheKey): File? {
        return null
    }

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun apply(t: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        var sInstance: RequestHelper? = null

        /**
         * With no restored bundle, it copies every entry of defaultState into a new map, or
         * returns an empty state when that is null too. Otherwise it rebuilds the map from the
         * parallel "keys" and "values" lists, and defaultState is ignored.
         */
        @JvmStatic
        fun savedStateFromBundles(restoredState: Bundle?, defaultState: Bundle?): m0_2 {
            if (restoredState == null) {
                return if (defaultState == null) {
                    m0_2()
                } else {
                    val state: MutableMap<String, Any?> = HashMap()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState[key]
                    }
                    m0_2(state)
                }
            }
            val keys: ArrayList<*>? =
                restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? =
                restoredState.getParcelableArrayList<Parcelable>("values")
            // The two lists are paired by index, so a missing list or a length mismatch means the
            // pairs cannot be rebuilt.
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state".toString())
            }
            // LinkedHashMap keeps the saved order: keys [a, b] with values [x, y] give a→x then
            // b→y, and null values are kept as-is.
            val state: MutableMap<String, Any?> = LinkedHashMap()
            val size = keys.size
            for (i in 0 until size) {
                val key = keys[i]
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                state[key as String] = values[i]
            }
            return m0_2(state)
        }

        /**
         * This checks the registry map first. On a miss it reads the NavigatorName annotation,
         * rejects a missing or empty value, and stores the result so later calls for the same
         * class skip reflection.
         */
        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val map = NavigatorRegistry.annotationNames
            var name: String? = map[navigatorClass] as String?
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(
                    NavigatorName::class.java
                )
                name = annotation?.value
                if (!isNonEmpty(name)) {
                    throw java.lang.IllegalArgumentException(
                        "No @Navigator.Name annotation found for " + navigatorClass.simpleName
                    )
                }
                map[navigatorClass] = name!!
            }
            return name!!
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        /**
         * Returns false only for null and for ""; a string of spaces counts as non-empty.
         */
        @JvmStatic
        fun isNonEmpty(str: String?): Boolean {
            return str != null && str.length > 0
        }
    }

    override fun d(listener: h_2) {
    }

    /**
     * Calls onStart on the listener immediately and keeps no reference to it.
     */
    override fun f(listener: h_2) {
        listener.onStart()
    }

    override fun loadData(key: CacheKey, writer: CacheWriter) {
    }

    @Throws(IOException::class)
    override fun closeStream(inputStream: Any) {
        (inputStream as InputStream).close()
    }

    /**
     * Wraps the throwable in a RuntimeException with the original as cause, so it is rethrown
     * rather than swallowed.
     */
    override fun onException(throwable: Throwable) {
        throw RuntimeException("Request threw uncaught throwable", throwable)
    }

    /**
     * data must be a ByteBuffer. An IOException is turned into a false result, and it is logged
     * only when debug logging (level 3) is enabled for the "ByteBufferEncoder" tag.
     */
    override fun writeData(data: Any, file: File, options: Options): Boolean {
        val buffer = data as ByteBuffer
        var success: Boolean
        try {
            ByteBufferUtil.toFile(buffer, file)
            success = true
        } catch (exception: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", exception)
            }
            success = false
        }
        return success
    }

    override fun createEmptyList(): Any {
        return ArrayList<Any?>()
    }

    /**
     * A missing or unreadable file throws FileNotFoundException here rather than returning a
     * value.
     */
    override fun openStream(file: File): Any {
        return FileInputStream(file)
    }

    override fun setDataSource(mediaMetadataRetriever: MediaMetadataRetriever, data: Any?) {
        mediaMetadataRetriever.setDataSource(ByteBufferDataSource((data as ByteBuffer)))
    }

    override fun build(factory: MultiLoaderFactory): Loader<*, *> {
        // Kind 22 delegates to the Uri-to-ParcelFileDescriptor loader; every other kind, including
        // 0 and 1, delegates to the SourceModel-to-InputStream loader.
        return when (kind) {
            22 -> DelegatingLoader(factory.build(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            else -> DelegatingLoader(factory.build(SourceModel::class.java, InputStream::class.java), 1)
        }
    }

    // Kind 1 always uses the asynchronous adapter; kind 0 uses it from API 31 on.
    @Throws(IOException::class)
    override fun createAdapter(config: AdapterConfig): CodecAdapter {
        val sdkInt = PlatformUtil.sdkInt
        // Below API 23, and for any kind other than 0 or 1, it falls through to
        // FallbackAdapterFactory. Kind 0 on API 30 also falls through.
        if (sdkInt >= 23) {
            val mode = this.kind
            if (mode == 1 || mode == 0 && sdkInt >= 31) {
                val trackType = MimeTypeUtil.trackTypeOf(config.format.sampleMimeType)
                LogUtil.log(
                    "DMCodecAdapterFactory",
                    "Creating an asynchronous MediaCodec adapter for track type " + PlatformUtil.trackTypeName(trackType)
                )
                return t_2(trackType, false).l(config)
            }
        }
        return FallbackAdapterFactory(8).createAdapter(config)
    }

}
