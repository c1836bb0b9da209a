/*
 * Groups unrelated helpers in one singleton: turning serial descriptors into sets or arrays,
 * parsing RSA public keys and checking SHA256withRSA signatures, fetching a key by id from the
 * Facebook domain's OpenID keys endpoint, building Graph API image-staging requests, listing
 * language choices, and holding many attribute-ID arrays. parsePublicKey produces the PublicKey
 * type that verifySignature takes, but no method here calls the other. The object keeps no mutable
 * state between calls. fetchKeyById creates a fresh lock, condition and result holder on each
 * call. The attribute arrays are created once, when the object initialises, and every reader
 * shares them.
 */
package app.social.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64
import app.filemanager.data.Language
import kotlinx.serialization.descriptors.SerialDescriptor as ItemArray
import app.reflect.ItemSet
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.jvm.internal.TypeReference
import com.applovin.impl.listeners.e_2
import com.google.android.material.R
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.HttpMethod
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import java.io.File
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.serialization.SerializationException

/**
 * As a Kotlin object this has one instance, created on first access, and its properties are
 * initialised in declaration order at that time.
 */
object AuthUtils {

    /**
     * Builds a Set view of an ItemArray. Duplicate items collapse, so the result can hold fewer
     * elements than elementsCount. Null items are kept as a single null element.
     */
    fun toSet(array: ItemArray): Set<Any?> {
        // An ItemSet already carries its items, so the result of its own items() is returned, and
        // this code builds no HashSet for it.
        if (array is ItemSet) return array.items()
        // The initial capacity is elementsCount. The loop reads each index from 0 to
        // elementsCount - 1 exactly once.
        val set = HashSet<Any?>(array.elementsCount)
        // Example: with elementsCount 3 and element names x, y, x, the loop adds three times and
        // the set ends with 2 entries.
        for (i in 0 until array.elementsCount) set.add(array.getElementName(i))
        return set
    }

    /**
     * Null and empty lists both return the same shared emptyItems instance. A non-empty list gets
     * a new array of the same size in list order, so a 2-element list gives a 2-element array.
     */
    fun listToArray(list: List<ItemArray>?): Array<ItemArray> {
        return (if (list.isNullOrEmpty()) null else list)?.toTypedArray() ?: emptyItems
    }

     /**
      * Shared zero-length result for listToArray; with no slots, no caller can write into it.
      */
     val emptyItems: Array<ItemArray> = arrayOf()


    /**
     * Accepts a PEM block or bare base64 text of an X.509 SubjectPublicKeyInfo RSA key. Malformed
     * base64 makes the decoder throw IllegalArgumentException, and a malformed or non-RSA key
     * makes generatePublic throw InvalidKeySpecException.
     */
    fun parsePublicKey(publicKey: String): PublicKey {
        // Only line feeds and the two exact marker strings are removed, so any other header text
        // stays in the string and goes on to the decoder.
        val publicKeyPEM = publicKey
            .replace("\n", "")
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
        // Base64.DEFAULT uses the standard alphabet with + and /, unlike the URL_SAFE alphabet
        // that verifySignature uses for signatures.
        val encoded = Base64.decode(publicKeyPEM, Base64.DEFAULT)
        // X509EncodedKeySpec takes the DER bytes. The RSA KeyFactory on the next line then rejects
        // keys of any other algorithm.
        val keySpec = X509EncodedKeySpec(encoded)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    /**
     * Blocks the caller for up to 5000 ms while the lookup runs on FacebookSdk.getExecutor(). It
     * returns null when me.element is still unset at the end of the wait.
     */
    fun fetchKeyById(kid: String): String? {
        val url = URL("https", "www.${FacebookSdk.getFacebookDomain()}", "/.well-known/oauth/openid/keys/")

        // define a condition to retrieve a result from a spun up thread.
        val lock = ReentrantLock()
        val condition = lock.newCondition()

        // Ref.ObjectRef is Kotlin's mutable holder for captured variables. Its element starts as
        // null, and it is the only channel through which a result reaches this thread.
        val me = kotlin.jvm.internal.Ref.ObjectRef<String>()
        // The url, holder, kid, lock, condition and the literal 2 are handed to an e_2 instance
        // run on the SDK executor, so this thread moves straight on to the wait below.
        FacebookSdk.getExecutor().execute(e_2(url, me, kid, lock, condition, 2))

        // Fetching the keys should be pretty quick. If it's not, give up.
        lock.withLock {
            // await releases the lock while waiting and takes it back before returning. Its
            // boolean result is discarded, so a signal and a timeout lead to the same next step.
            // An interrupt reaches the caller as InterruptedException.
            condition.await(5000, TimeUnit.MILLISECONDS)
        }
        // The holder's content is returned as is; nothing here parses it or checks it against kid.
        return me.element
    }

    /**
     * Returns true only when verify accepts sigEncoded as a signature over the UTF-8 bytes of
     * signedInput. False covers both a mismatch and any thrown error, and the caller cannot tell
     * these apart.
     */
    fun verifySignature(pub: PublicKey?, signedInput: String, sigEncoded: String): Boolean {
        try {
            // A new Signature is created on each call, so no verifier state is shared between
            // threads or calls.
            val verifier = Signature.getInstance("SHA256withRSA").apply {
                initVerify(pub)
                update(signedInput.toByteArray(Charsets.UTF_8))
            }
            // The signature text is decoded with the URL-safe alphabet, which uses - and _ in
            // place of + and /.
            return verifier.verify(Base64.decode(sigEncoded, Base64.URL_SAFE))
        } catch(e: Exception) {
            // Catching every Exception means that whatever a null pub or a malformed input causes
            // in initVerify, decode or verify comes back as false instead of propagating.
            return false
        }
    }

    /**
     * The receiver must be a kotlin.jvm.internal.TypeReference, or the cast on the next line throws
     * ClassCastException.
     */
    fun KType.toKClass(): KClass<*> {
        val classifier = (this as TypeReference).classifier
        // For List<String> the classifier is List::class, which is returned, and the type argument
        // String is dropped.
        if (classifier is KClass<*>) {
            return classifier
        }
        // Any classifier that is not a KClass fails here, and its value appears in the message.
        throw IllegalStateException("Only KClass supported as classifier, got $classifier")
    }

    /**
     * Builds a new ArrayList of 15 entries on every call, so a caller can add, remove or reorder
     * items without affecting later calls. The list keeps insertion order.
     */
    fun getLanguageOptions(): ArrayList<Language> {
        val languages = ArrayList<Language>()
        // Only this first entry uses ic_language_default. Each later entry pairs a code with a
        // flag drawable and a display label.
        languages.add(Language("", com.filemanager.systemfile.R.drawable.ic_language_default,"Default"))
        languages.add(Language("en", com.filemanager.systemfile.R.drawable.eng, "English"))
        languages.add(Language("fr", com.filemanager.systemfile.R.drawable.france, "Français"))
        languages.add(Language("hi", com.filemanager.systemfile.R.drawable.india, "भारत"))
        languages.add(Language("in", com.filemanager.systemfile.R.drawable.indonesia, "Indonesia"))
        languages.add(Language("ja", com.filemanager.systemfile.R.drawable.japan, "日本"))
        languages.add(Language("pt", com.filemanager.systemfile.R.drawable.brazil, "Brazil"))
        languages.add(Language("ko", com.filemanager.systemfile.R.drawable.korea, "한국인"))
        languages.add(Language("tr", com.filemanager.systemfile.R.drawable.turkey, "Türkiye"))
        languages.add(Language("es", com.filemanager.systemfile.R.drawable.spain, "España"))
        languages.add(Language("vi", com.filemanager.systemfile.R.drawable.viet, "Vietnamese"))
        languages.add(Language("it", com.filemanager.systemfile.R.drawable.italy, "Italia"))
        languages.add(Language("de", com.filemanager.systemfile.R.drawable.germany, "Deutsch"))
        languages.add(Language("tl", com.filemanager.systemfile.R.drawable.philippines, "Philippines"))
        languages.add(Language("zh", com.filemanager.systemfile.R.drawable.hong_kong, "香港語言"))

        return languages
    }

    /**
     * Builds, but does not send, a POST to me/staging_resources whose single parameter is the
     * image under the key file. The callback runs only after the caller executes the returned
     * GraphRequest.
     */
    fun stageImageUpload(
        token: AccessToken?,
        uri: Uri?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // A null uri throws NullPointerException here, before any scheme check. path is read for
        // both branches, but only the file branch uses it.
        val path = uri!!.path
        return if ("file".equals(uri.scheme, ignoreCase = true) && path != null) {
            // Opening read-only throws FileNotFoundException if the file is missing or unreadable.
            // The descriptor goes to the request inside the bundle, and this method does not close
            // it.
            val parcelFile = ParcelFileDescriptor.open(
                File(path),
                ParcelFileDescriptor.MODE_READ_ONLY)
            // Both branches set the MIME type to image/png, whatever the image's actual format.
            val parcelable = ParcelableResourceWithMimeType<ParcelFileDescriptor>(
                parcelFile, "image/png"
            )
            // Bundle(1) only sizes the map for its single entry.
            val file = Bundle(1)
            file.putParcelable("file", parcelable)
            GraphRequest(token, "me/staging_resources", file, HttpMethod.POST, callback)
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            val parcelable = ParcelableResourceWithMimeType<Uri?>(
                uri, "image/png"
            )
            val file = Bundle(1)
            file.putParcelable("file", parcelable);
            GraphRequest(token, "me/staging_resources", file, HttpMethod.POST, callback);
        } else {
            // Any other scheme, such as https, ends here with a FacebookException.
            throw FacebookException("The image Uri must be either a file:// or content:// Uri");
        }
    }

    /**
     * Throws [SerializationException] indicating that the serializer for [type] can not be found or not generated.
     */
    fun throwNoSerializer(type: KClass<*>) {
        // type must be a ClassReference; otherwise a ClassCastException escapes instead of the
        // SerializationException. The function never returns normally, even though it is declared
        // to return Unit.
        throw SerializationException("Serializer for class '${(type as kotlin.jvm.internal.ClassReference).simpleName}' is not found.\n" +
                    "Mark the class as @Serializable or provide the serializer explicitly.")
    }

    /**
     * Attribute resource IDs come from three sources: android.R.attr, the imported
     * com.google.android.material.R as R.attr, and the app's com.filemanager.systemfile.R. A
     * TypedArray obtained with one of these arrays indexes values by their position here, so in
     * this 8-entry array index 3 is the material elevation.
     */
    val appBarAttrs = intArrayOf(
        android.R.attr.background,
        android.R.attr.touchscreenBlocksFocus,
        android.R.attr.keyboardNavigationCluster,
        R.attr.elevation,
        com.filemanager.systemfile.R.attr.expanded,
        com.filemanager.systemfile.R.attr.liftOnScroll,
        com.filemanager.systemfile.R.attr.liftOnScrollTargetViewId,
        com.filemanager.systemfile.R.attr.statusBarForeground
    )
    
    /**
     * Three entries at indices 0 to 2. Like every array here, it is a mutable IntArray in a val,
     * so writing into it changes it for all readers.
     */
    val scrollingViewAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.layout_scrollEffect,
        com.filemanager.systemfile.R.attr.layout_scrollFlags,
        com.filemanager.systemfile.R.attr.layout_scrollInterpolator
    )
    
    /**
     * All 12 IDs come from the app's R. horizontalOffset sits at index 6 and verticalOffset at
     * index 10.
     */
    val badgeAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.backgroundColor,
        com.filemanager.systemfile.R.attr.badgeGravity,
        com.filemanager.systemfile.R.attr.badgeRadius,
        com.filemanager.systemfile.R.attr.badgeTextColor,
        com.filemanager.systemfile.R.attr.badgeWidePadding,
        com.filemanager.systemfile.R.attr.badgeWithTextRadius,
        com.filemanager.systemfile.R.attr.horizontalOffset,
        com.filemanager.systemfile.R.attr.horizontalOffsetWithText,
        com.filemanager.systemfile.R.attr.maxCharacterCount,
        com.filemanager.systemfile.R.attr.number,
        com.filemanager.systemfile.R.attr.verticalOffset,
        com.filemanager.systemfile.R.attr.verticalOffsetWithText
    )
    
    /**
     * 22 entries. Index 2 is the platform elevation, while appBarAttrs uses the material
     * R.attr.elevation, so the two arrays hold different IDs for that name.
     */
    val bottomSheetAttrs = intArrayOf(
        android.R.attr.maxWidth,
        android.R.attr.maxHeight,
        android.R.attr.elevation,
        R.attr.backgroundTint,
        com.filemanager.systemfile.R.attr.behavior_draggable,
        com.filemanager.systemfile.R.attr.behavior_expandedOffset,
        com.filemanager.systemfile.R.attr.behavior_fitToContents,
        com.filemanager.systemfile.R.attr.behavior_halfExpandedRatio,
        com.filemanager.systemfile.R.attr.behavior_hideable,
        com.filemanager.systemfile.R.attr.behavior_peekHeight,
        com.filemanager.systemfile.R.attr.behavior_saveFlags,
        com.filemanager.systemfile.R.attr.behavior_skipCollapsed,
        com.filemanager.systemfile.R.attr.gestureInsetBottomIgnored,
        com.filemanager.systemfile.R.attr.marginLeftSystemWindowInsets,
        com.filemanager.systemfile.R.attr.marginRightSystemWindowInsets,
        com.filemanager.systemfile.R.attr.marginTopSystemWindowInsets,
        com.filemanager.systemfile.R.attr.paddingBottomSystemWindowInsets,
        com.filemanager.systemfile.R.attr.paddingLeftSystemWindowInsets,
        com.filemanager.systemfile.R.attr.paddingRightSystemWindowInsets,
        com.filemanager.systemfile.R.attr.paddingTopSystemWindowInsets,
        com.filemanager.systemfile.R.attr.shapeAppearance,
        com.filemanager.systemfile.R.attr.shapeAppearanceOverlay
    )
    
    /**
     * 42 entries. Indices 0 to 6 are platform attributes, and closeIcon at 25 is the only ID from
     * the material R.
     */
    val chipAttrs = intArrayOf(
        android.R.attr.textAppearance,
        android.R.attr.textSize,
        android.R.attr.textColor,
        android.R.attr.ellipsize,
        android.R.attr.maxWidth,
        android.R.attr.text,
        android.R.attr.checkable,
        com.filemanager.systemfile.R.attr.checkedIcon,
        com.filemanager.systemfile.R.attr.checkedIconEnabled,
        com.filemanager.systemfile.R.attr.checkedIconTint,
        com.filemanager.systemfile.R.attr.checkedIconVisible,
        com.filemanager.systemfile.R.attr.chipBackgroundColor,
        com.filemanager.systemfile.R.attr.chipCornerRadius,
        com.filemanager.systemfile.R.attr.chipEndPadding,
        com.filemanager.systemfile.R.attr.chipIcon,
        com.filemanager.systemfile.R.attr.chipIconEnabled,
        com.filemanager.systemfile.R.attr.chipIconSize,
        com.filemanager.systemfile.R.attr.chipIconTint,
        com.filemanager.systemfile.R.attr.chipIconVisible,
        com.filemanager.systemfile.R.attr.chipMinHeight,
        com.filemanager.systemfile.R.attr.chipMinTouchTargetSize,
        com.filemanager.systemfile.R.attr.chipStartPadding,
        com.filemanager.systemfile.R.attr.chipStrokeColor,
        com.filemanager.systemfile.R.attr.chipStrokeWidth,
        com.filemanager.systemfile.R.attr.chipSurfaceColor,
        R.attr.closeIcon,
        com.filemanager.systemfile.R.attr.closeIconEnabled,
        com.filemanager.systemfile.R.attr.closeIconEndPadding,
        com.filemanager.systemfile.R.attr.closeIconSize,
        com.filemanager.systemfile.R.attr.closeIconStartPadding,
        com.filemanager.systemfile.R.attr.closeIconTint,
        com.filemanager.systemfile.R.attr.closeIconVisible,
        com.filemanager.systemfile.R.attr.ensureMinTouchTargetSize,
        com.filemanager.systemfile.R.attr.hideMotionSpec,
        com.filemanager.systemfile.R.attr.iconEndPadding,
        com.filemanager.systemfile.R.attr.iconStartPadding,
        com.filemanager.systemfile.R.attr.rippleColor,
        com.filemanager.systemfile.R.attr.shapeAppearance,
        com.filemanager.systemfile.R.attr.shapeAppearanceOverlay,
        com.filemanager.systemfile.R.attr.showMotionSpec,
        com.filemanager.systemfile.R.attr.textEndPadding,
        com.filemanager.systemfile.R.attr.textStartPadding
    )
    
    /**
     * Two app attributes: background colour at index 0 and number text colour at index 1.
     */
    val clockFaceAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.clockFaceBackgroundColor,
        com.filemanager.systemfile.R.attr.clockNumberTextColor
    )
    
    /**
     * materialCircleRadius at index 1 is also the only entry of circleAttrs, so both arrays carry
     * that ID.
     */
    val clockHandAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.clockHandColor,
        com.filemanager.systemfile.R.attr.materialCircleRadius,
        com.filemanager.systemfile.R.attr.selectorSize
    )
    
    /**
     * behavior_autoHide at index 0 is also the only entry of fabBehaviorAttrs; behavior_autoShrink
     * appears only here.
     */
    val extendedFabAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.behavior_autoHide,
        com.filemanager.systemfile.R.attr.behavior_autoShrink
    )
    
    /**
     * 17 entries. Index 0 is a platform attribute, backgroundTint, backgroundTintMode and
     * elevation at 1, 2 and 4 come from the material R, and the rest come from the app.
     */
    val fabAttrs = intArrayOf(
        android.R.attr.enabled,
        R.attr.backgroundTint,
        R.attr.backgroundTintMode,
        com.filemanager.systemfile.R.attr.borderWidth,
        R.attr.elevation,
        com.filemanager.systemfile.R.attr.ensureMinTouchTargetSize,
        com.filemanager.systemfile.R.attr.fabCustomSize,
        com.filemanager.systemfile.R.attr.fabSize,
        com.filemanager.systemfile.R.attr.hideMotionSpec,
        com.filemanager.systemfile.R.attr.hoveredFocusedTranslationZ,
        com.filemanager.systemfile.R.attr.maxImageSize,
        com.filemanager.systemfile.R.attr.pressedTranslationZ,
        com.filemanager.systemfile.R.attr.rippleColor,
        com.filemanager.systemfile.R.attr.shapeAppearance,
        com.filemanager.systemfile.R.attr.shapeAppearanceOverlay,
        com.filemanager.systemfile.R.attr.showMotionSpec,
        com.filemanager.systemfile.R.attr.useCompatPadding
    )
    
    /**
     * Contains just the first ID of extendedFabAttrs, at index 0.
     */
    val fabBehaviorAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.behavior_autoHide
    )
    
    /**
     * Platform foreground and foregroundGravity at indices 0 and 1, then the app's
     * foregroundInsidePadding at index 2.
     */
    val foregroundAttrs = intArrayOf(
        android.R.attr.foreground,
        android.R.attr.foregroundGravity,
        com.filemanager.systemfile.R.attr.foregroundInsidePadding
    )
    
    /**
     * Four app inset attributes in the order Bottom, End, Start, Top, which is alphabetical rather
     * than by edge.
     */
    val insetAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.backgroundInsetBottom,
        com.filemanager.systemfile.R.attr.backgroundInsetEnd,
        com.filemanager.systemfile.R.attr.backgroundInsetStart,
        com.filemanager.systemfile.R.attr.backgroundInsetTop
    )
    
    /**
     * Platform inputType and popupElevation at indices 0 and 1, then four app simpleItem
     * attributes at indices 2 to 5.
     */
    val spinnerAttrs = intArrayOf(
        android.R.attr.inputType,
        android.R.attr.popupElevation,
        com.filemanager.systemfile.R.attr.simpleItemLayout,
        com.filemanager.systemfile.R.attr.simpleItemSelectedColor,
        com.filemanager.systemfile.R.attr.simpleItemSelectedRippleColor,
        com.filemanager.systemfile.R.attr.simpleItems
    )
    
    /**
     * 22 entries. Indices 0 to 5 are platform attributes, and six IDs come from the material R:
     * backgroundTint, backgroundTintMode, elevation, icon, iconTint and iconTintMode.
     */
    val buttonAttrs = intArrayOf(
        android.R.attr.background,
        android.R.attr.insetLeft,
        android.R.attr.insetRight,
        android.R.attr.insetTop,
        android.R.attr.insetBottom,
        android.R.attr.checkable,
        R.attr.backgroundTint,
        R.attr.backgroundTintMode,
        com.filemanager.systemfile.R.attr.cornerRadius,
        R.attr.elevation,
        R.attr.icon,
        com.filemanager.systemfile.R.attr.iconGravity,
        com.filemanager.systemfile.R.attr.iconPadding,
        com.filemanager.systemfile.R.attr.iconSize,
        R.attr.iconTint,
        R.attr.iconTintMode,
        com.filemanager.systemfile.R.attr.rippleColor,
        com.filemanager.systemfile.R.attr.shapeAppearance,
        com.filemanager.systemfile.R.attr.shapeAppearanceOverlay,
        com.filemanager.systemfile.R.attr.strokeColor,
        com.filemanager.systemfile.R.attr.strokeWidth,
        com.filemanager.systemfile.R.attr.toggleCheckedStateOnClick
    )
    
    /**
     * checkedButton, selectionRequired and singleSelection sit at indices 0, 1 and 2, all from the
     * app's R.
     */
    val toggleGroupAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.checkedButton,
        com.filemanager.systemfile.R.attr.selectionRequired,
        com.filemanager.systemfile.R.attr.singleSelection
    )
    
    /**
     * Ten entries; only windowFullscreen at index 0 is a platform attribute.
     */
    val calendarAttrs = intArrayOf(
        android.R.attr.windowFullscreen,
        com.filemanager.systemfile.R.attr.dayInvalidStyle,
        com.filemanager.systemfile.R.attr.daySelectedStyle,
        com.filemanager.systemfile.R.attr.dayStyle,
        com.filemanager.systemfile.R.attr.dayTodayStyle,
        com.filemanager.systemfile.R.attr.nestedScrollable,
        com.filemanager.systemfile.R.attr.rangeFillColor,
        com.filemanager.systemfile.R.attr.yearSelectedStyle,
        com.filemanager.systemfile.R.attr.yearStyle,
        com.filemanager.systemfile.R.attr.yearTodayStyle
    )
    
    /**
     * The four platform insets at indices 0 to 3 follow the same order as at indices 1 to 4 of
     * buttonAttrs.
     */
    val menuItemAttrs = intArrayOf(
        android.R.attr.insetLeft,
        android.R.attr.insetRight,
        android.R.attr.insetTop,
        android.R.attr.insetBottom,
        com.filemanager.systemfile.R.attr.itemFillColor,
        com.filemanager.systemfile.R.attr.itemShapeAppearance,
        com.filemanager.systemfile.R.attr.itemShapeAppearanceOverlay,
        com.filemanager.systemfile.R.attr.itemStrokeColor,
        com.filemanager.systemfile.R.attr.itemStrokeWidth,
        com.filemanager.systemfile.R.attr.itemTextColor
    )
    
    /**
     * 11 entries. Index 0 is the platform button attribute, and buttonCompat and buttonTint at
     * indices 1 and 5 come from the material R.
     */
    val checkBoxAttrs = intArrayOf(
        android.R.attr.button,
        R.attr.buttonCompat,
        com.filemanager.systemfile.R.attr.buttonIcon,
        com.filemanager.systemfile.R.attr.buttonIconTint,
        com.filemanager.systemfile.R.attr.buttonIconTintMode,
        R.attr.buttonTint,
        com.filemanager.systemfile.R.attr.centerIfNoTextEnabled,
        com.filemanager.systemfile.R.attr.checkedState,
        com.filemanager.systemfile.R.attr.errorAccessibilityLabel,
        com.filemanager.systemfile.R.attr.errorShown,
        com.filemanager.systemfile.R.attr.useMaterialThemeColors
    )
    
    /**
     * Both IDs also appear in checkBoxAttrs, at indices 5 and 10 there, but here they sit at 0 and
     * 1.
     */
    val compoundButtonAttrs = intArrayOf(
        R.attr.buttonTint,
        com.filemanager.systemfile.R.attr.useMaterialThemeColors
    )
    
    /**
     * The shapeAppearance and shapeAppearanceOverlay pair, which also ends bottomSheetAttrs and
     * snackbarAttrs.
     */
    val shapeAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.shapeAppearance,
        com.filemanager.systemfile.R.attr.shapeAppearanceOverlay
    )
    
    @JvmField
    val lineSpacingAttrs = intArrayOf(
        android.R.attr.letterSpacing,
        android.R.attr.lineHeight,
        R.attr.lineHeight
    )
    
    /**
     * Same layout as lineSpacingAttrs except that index 0 is textAppearance rather than
     * letterSpacing, so indices 1 and 2 mean the same in both arrays.
     */
    @JvmField
    val textAppearanceLineAttrs = intArrayOf(
        android.R.attr.textAppearance,
        android.R.attr.lineHeight,
        R.attr.lineHeight
    )
    
    /**
     * 35 entries. Indices 0 to 3 are platform attributes, and elevation at 8 and menu at 27 come
     * from the material R.
     */
    val navigationViewAttrs = intArrayOf(
        android.R.attr.layout_gravity,
        android.R.attr.background,
        android.R.attr.fitsSystemWindows,
        android.R.attr.maxWidth,
        com.filemanager.systemfile.R.attr.bottomInsetScrimEnabled,
        com.filemanager.systemfile.R.attr.dividerInsetEnd,
        com.filemanager.systemfile.R.attr.dividerInsetStart,
        com.filemanager.systemfile.R.attr.drawerLayoutCornerSize,
        R.attr.elevation,
        com.filemanager.systemfile.R.attr.headerLayout,
        com.filemanager.systemfile.R.attr.itemBackground,
        com.filemanager.systemfile.R.attr.itemHorizontalPadding,
        com.filemanager.systemfile.R.attr.itemIconPadding,
        com.filemanager.systemfile.R.attr.itemIconSize,
        com.filemanager.systemfile.R.attr.itemIconTint,
        com.filemanager.systemfile.R.attr.itemMaxLines,
        com.filemanager.systemfile.R.attr.itemRippleColor,
        com.filemanager.systemfile.R.attr.itemShapeAppearance,
        com.filemanager.systemfile.R.attr.itemShapeAppearanceOverlay,
        com.filemanager.systemfile.R.attr.itemShapeFillColor,
        com.filemanager.systemfile.R.attr.itemShapeInsetBottom,
        com.filemanager.systemfile.R.attr.itemShapeInsetEnd,
        com.filemanager.systemfile.R.attr.itemShapeInsetStart,
        com.filemanager.systemfile.R.attr.itemShapeInsetTop,
        com.filemanager.systemfile.R.attr.itemTextAppearance,
        com.filemanager.systemfile.R.attr.itemTextColor,
        com.filemanager.systemfile.R.attr.itemVerticalPadding,
        R.attr.menu,
        com.filemanager.systemfile.R.attr.shapeAppearance,
        com.filemanager.systemfile.R.attr.shapeAppearanceOverlay,
        com.filemanager.systemfile.R.attr.subheaderColor,
        com.filemanager.systemfile.R.attr.subheaderInsetEnd,
        com.filemanager.systemfile.R.attr.subheaderInsetStart,
        com.filemanager.systemfile.R.attr.subheaderTextAppearance,
        com.filemanager.systemfile.R.attr.topInsetScrimEnabled
    )
    
    /**
     * Single entry at index 0; the same ID is at index 1 of clockHandAttrs.
     */
    val circleAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.materialCircleRadius
    )
    
    /**
     * Single app attribute, insetForeground, at index 0.
     */
    val scrimInsetAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.insetForeground
    )
    
    /**
     * Single app attribute, behavior_overlapTop, at index 0.
     */
    val overlapTopAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.behavior_overlapTop
    )
    
    /**
     * Ten entries in two runs: cornerFamily and its four per-corner forms at indices 0 to 4, then
     * cornerSize and its four at 5 to 9. Each run is ordered BottomLeft, BottomRight, TopLeft,
     * TopRight.
     */
    val cornerAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.cornerFamily,
        com.filemanager.systemfile.R.attr.cornerFamilyBottomLeft,
        com.filemanager.systemfile.R.attr.cornerFamilyBottomRight,
        com.filemanager.systemfile.R.attr.cornerFamilyTopLeft,
        com.filemanager.systemfile.R.attr.cornerFamilyTopRight,
        com.filemanager.systemfile.R.attr.cornerSize,
        com.filemanager.systemfile.R.attr.cornerSizeBottomLeft,
        com.filemanager.systemfile.R.attr.cornerSizeBottomRight,
        com.filemanager.systemfile.R.attr.cornerSizeTopLeft,
        com.filemanager.systemfile.R.attr.cornerSizeTopRight
    )
    
    /**
     * Ten entries. Only maxWidth at index 0 is a platform attribute, and backgroundTint,
     * backgroundTintMode and elevation at 4 to 6 come from the material R.
     */
    val snackbarAttrs = intArrayOf(
        android.R.attr.maxWidth,
        com.filemanager.systemfile.R.attr.actionTextColorAlpha,
        com.filemanager.systemfile.R.attr.animationMode,
        com.filemanager.systemfile.R.attr.backgroundOverlayColorAlpha,
        R.attr.backgroundTint,
        R.attr.backgroundTintMode,
        R.attr.elevation,
        com.filemanager.systemfile.R.attr.maxActionInlineWidth,
        com.filemanager.systemfile.R.attr.shapeAppearance,
        com.filemanager.systemfile.R.attr.shapeAppearanceOverlay
    )
    
    /**
     * All 26 IDs come from the app's R. The padding group runs tabPadding, Bottom, End, Start, Top
     * at indices 16 to 20.
     */
    val tabLayoutAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.tabBackground,
        com.filemanager.systemfile.R.attr.tabContentStart,
        com.filemanager.systemfile.R.attr.tabGravity,
        com.filemanager.systemfile.R.attr.tabIconTint,
        com.filemanager.systemfile.R.attr.tabIconTintMode,
        com.filemanager.systemfile.R.attr.tabIndicator,
        com.filemanager.systemfile.R.attr.tabIndicatorAnimationDuration,
        com.filemanager.systemfile.R.attr.tabIndicatorAnimationMode,
        com.filemanager.systemfile.R.attr.tabIndicatorColor,
        com.filemanager.systemfile.R.attr.tabIndicatorFullWidth,
        com.filemanager.systemfile.R.attr.tabIndicatorGravity,
        com.filemanager.systemfile.R.attr.tabIndicatorHeight,
        com.filemanager.systemfile.R.attr.tabInlineLabel,
        com.filemanager.systemfile.R.attr.tabMaxWidth,
        com.filemanager.systemfile.R.attr.tabMinWidth,
        com.filemanager.systemfile.R.attr.tabMode,
        com.filemanager.systemfile.R.attr.tabPadding,
        com.filemanager.systemfile.R.attr.tabPaddingBottom,
        com.filemanager.systemfile.R.attr.tabPaddingEnd,
        com.filemanager.systemfile.R.attr.tabPaddingStart,
        com.filemanager.systemfile.R.attr.tabPaddingTop,
        com.filemanager.systemfile.R.attr.tabRippleColor,
        com.filemanager.systemfile.R.attr.tabSelectedTextColor,
        com.filemanager.systemfile.R.attr.tabTextAppearance,
        com.filemanager.systemfile.R.attr.tabTextColor,
        com.filemanager.systemfile.R.attr.tabUnboundedRipple
    )
    
    @JvmField
    val textAppearanceAttrs = intArrayOf(
        android.R.attr.textSize,
        android.R.attr.typeface,
        android.R.attr.textStyle,
        android.R.attr.textColor,
        android.R.attr.textColorHint,
        android.R.attr.textColorLink,
        android.R.attr.shadowColor,
        android.R.attr.shadowDx,
        android.R.attr.shadowDy,
        android.R.attr.shadowRadius,
        android.R.attr.fontFamily,
        android.R.attr.textFontWeight,
        R.attr.fontFamily,
        R.attr.fontVariationSettings,
        R.attr.textAllCaps,
        R.attr.textLocale
    )
    
    /**
     * Single app attribute at index 0.
     */
    val textInputAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.textInputLayoutFocusedRectEnabled
    )
    
    /**
     * 67 entries. Indices 0 to 6 are platform attributes (enabled, textColorHint, maxWidth,
     * minWidth, hint, maxEms, minEms), and all the rest come from the app's R, with none from the
     * material R.
     */
    val textInputLayoutAttrs = intArrayOf(
        android.R.attr.enabled,
        android.R.attr.textColorHint,
        android.R.attr.maxWidth,
        android.R.attr.minWidth,
        android.R.attr.hint,
        android.R.attr.maxEms,
        android.R.attr.minEms,
        com.filemanager.systemfile.R.attr.boxBackgroundColor,
        com.filemanager.systemfile.R.attr.boxBackgroundMode,
        com.filemanager.systemfile.R.attr.boxCollapsedPaddingTop,
        com.filemanager.systemfile.R.attr.boxCornerRadiusBottomEnd,
        com.filemanager.systemfile.R.attr.boxCornerRadiusBottomStart,
        com.filemanager.systemfile.R.attr.boxCornerRadiusTopEnd,
        com.filemanager.systemfile.R.attr.boxCornerRadiusTopStart,
        com.filemanager.systemfile.R.attr.boxStrokeColor,
        com.filemanager.systemfile.R.attr.boxStrokeErrorColor,
        com.filemanager.systemfile.R.attr.boxStrokeWidth,
        com.filemanager.systemfile.R.attr.boxStrokeWidthFocused,
        com.filemanager.systemfile.R.attr.counterEnabled,
        com.filemanager.systemfile.R.attr.counterMaxLength,
        com.filemanager.systemfile.R.attr.counterOverflowTextAppearance,
        com.filemanager.systemfile.R.attr.counterOverflowTextColor,
        com.filemanager.systemfile.R.attr.counterTextAppearance,
        com.filemanager.systemfile.R.attr.counterTextColor,
        com.filemanager.systemfile.R.attr.endIconCheckable,
        com.filemanager.systemfile.R.attr.endIconContentDescription,
        com.filemanager.systemfile.R.attr.endIconDrawable,
        com.filemanager.systemfile.R.attr.endIconMode,
        com.filemanager.systemfile.R.attr.endIconTint,
        com.filemanager.systemfile.R.attr.endIconTintMode,
        com.filemanager.systemfile.R.attr.errorContentDescription,
        com.filemanager.systemfile.R.attr.errorEnabled,
        com.filemanager.systemfile.R.attr.errorIconDrawable,
        com.filemanager.systemfile.R.attr.errorIconTint,
        com.filemanager.systemfile.R.attr.errorIconTintMode,
        com.filemanager.systemfile.R.attr.errorTextAppearance,
        com.filemanager.systemfile.R.attr.errorTextColor,
        com.filemanager.systemfile.R.attr.expandedHintEnabled,
        com.filemanager.systemfile.R.attr.helperText,
        com.filemanager.systemfile.R.attr.helperTextEnabled,
        com.filemanager.systemfile.R.attr.helperTextTextAppearance,
        com.filemanager.systemfile.R.attr.helperTextTextColor,
        com.filemanager.systemfile.R.attr.hintAnimationEnabled,
        com.filemanager.systemfile.R.attr.hintEnabled,
        com.filemanager.systemfile.R.attr.hintTextAppearance,
        com.filemanager.systemfile.R.attr.hintTextColor,
        com.filemanager.systemfile.R.attr.passwordToggleContentDescription,
        com.filemanager.systemfile.R.attr.passwordToggleDrawable,
        com.filemanager.systemfile.R.attr.passwordToggleEnabled,
        com.filemanager.systemfile.R.attr.passwordToggleTint,
        com.filemanager.systemfile.R.attr.passwordToggleTintMode,
        com.filemanager.systemfile.R.attr.placeholderText,
        com.filemanager.systemfile.R.attr.placeholderTextAppearance,
        com.filemanager.systemfile.R.attr.placeholderTextColor,
        com.filemanager.systemfile.R.attr.prefixText,
        com.filemanager.systemfile.R.attr.prefixTextAppearance,
        com.filemanager.systemfile.R.attr.prefixTextColor,
        com.filemanager.systemfile.R.attr.shapeAppearance,
        com.filemanager.systemfile.R.attr.shapeAppearanceOverlay,
        com.filemanager.systemfile.R.attr.startIconCheckable,
        com.filemanager.systemfile.R.attr.startIconContentDescription,
        com.filemanager.systemfile.R.attr.startIconDrawable,
        com.filemanager.systemfile.R.attr.startIconTint,
        com.filemanager.systemfile.R.attr.startIconTintMode,
        com.filemanager.systemfile.R.attr.suffixText,
        com.filemanager.systemfile.R.attr.suffixTextAppearance,
        com.filemanager.systemfile.R.attr.suffixTextColor
    )
    
    /**
     * Platform textAppearance at index 0, then two app enforce flags at indices 1 and 2.
     */
    val materialTextAttrs = intArrayOf(
        android.R.attr.textAppearance,
        com.filemanager.systemfile.R.attr.enforceMaterialTheme,
        com.filemanager.systemfile.R.attr.enforceTextAppearance
    )
    
    /**
     * Four app attributes with the civ_ prefix, at indices 0 to 3 in alphabetical order.
     */
    val circleImageAttrs = intArrayOf(
        com.filemanager.systemfile.R.attr.civ_border_color,
        com.filemanager.systemfile.R.attr.civ_border_overlay,
        com.filemanager.systemfile.R.attr.civ_border_width,
        com.filemanager.systemfile.R.attr.civ_circle_background_color
    )
}
