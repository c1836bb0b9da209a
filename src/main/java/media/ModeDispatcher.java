/*
 * Bundles unrelated behaviours behind one class, and its int mode field picks the variant in
 * several methods. It creates, configures and starts MediaCodec instances, turns a JSON settings
 * object into ReportSettings with defaults for absent keys, writes barcode codewords for an
 * EncodeState, picks a barcode writer by format, builds empty collections, creates two app folders
 * and sets an ad flag. writeCodewords works through shared encoder state: each call reads message
 * from position onward, appends to codewords and can set nextMode so another encoder takes over.
 */
package media;

import android.app.Application;
import android.content.Context;
import android.media.MediaCodec;

import codec.CodecAdapter;
import codec.CodecConfiguration;
import codec.CodecFactory;
import app.filemanager.data.MyApplicationInfo;

import com.google.zxing.BarcodeFormat;
import com.dorratix.filemanager.App;

import encoder.EncodeState;
import encoder.SymbolEncoder;

import factory.InstanceFactory;

import grid.BitGrid;

import helpers.MathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import linear.CodabarBarcodeWriter;
import linear.InterleavedTwoOfFiveWriter;
import linear.ProductCodeWriter;

import logs.CategoryRepository;

import modules.ModuleHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.PlayerConnection;

import app.util.NullChecks;

import session.SessionLimits;

import settings.ReportFeatures;
import settings.ReportSettings;
import settings.SettingsParser;

import trace.SnackbarUtils;

import upc.UpcAWriter;

import writer.BarcodeWriter;

public final class ModeDispatcher implements CodecFactory, CategoryRepository, SettingsParser, InstanceFactory,
        BarcodeWriter, SymbolEncoder {

    /**
     * Creation is wrapped in a beginSection/endSection pair labelled with the codec name taken
     * from the configuration's info.
     */
    public static MediaCodec createCodec(CodecConfiguration codecInfo) throws IOException {
        final String name = codecInfo.info.name;
        SnackbarUtils.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        SnackbarUtils.endSection();
        return codec;
    }

    /**
     * Selects the variant in writeCodewords, getDefaultMode, construct and setDebugFlag; parse,
     * encode and the codec methods ignore it.
     */
    public int mode;

    @Override
    public final String readLog() {

        return null;
    }

    @Override
    public final void closeLog() {

    }

    @Override
    public final void writeLog(final long timestamp, final String message) {
    }

    @Override
    public final ReportSettings parse(final ConfigValues configValues, final JSONObject jsonObject) throws JSONException {
        // Each opt call supplies a default when its key is absent; for example, a missing
        // cache_duration gives 3600 seconds.
        final int optInt = jsonObject.optInt("settings_version", 0);
        final int optInt2 = jsonObject.optInt("cache_duration", 3600);
        final double optDouble = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0);
        final double optDouble2 = jsonObject.optDouble("on_demand_backoff_base", 1.2);
        final int optInt3 = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionLimits sessionData;
        if (jsonObject.has("session")) {
            // The session object is optional; a missing max_custom_exception_events falls back to
            // 8, and the second argument is fixed at 4.
            sessionData = new SessionLimits(jsonObject.getJSONObject("session").optInt("max_custom_exception_events", 8), 4);
        } else {
            // An empty JSONObject never has the key, so this always yields SessionLimits(8, 4).
            sessionData = new SessionLimits(new JSONObject().optInt("max_custom_exception_events", 8), 4);
        }
        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is absent.
        final JSONObject jsonObject2 = jsonObject.getJSONObject("features");
        final boolean optBoolean = jsonObject2.optBoolean("collect_reports", true);
        final boolean optBoolean2 = jsonObject2.optBoolean("collect_anrs", false);
        final ReportFeatures featureFlags = new ReportFeatures(optBoolean, optBoolean2);
        long expiresAt;
        if (jsonObject.has("expires_at")) {
            expiresAt = jsonObject.optLong("expires_at");
        } else {
            // The result is discarded; the call throws NullPointerException only if configValues
            // is null.
            configValues.getClass();
            // Without expires_at, expiry is now plus the cache duration in milliseconds: the
            // default 3600 gives 3,600,000 ms, one hour ahead.
            expiresAt = optInt2 * 1000L + System.currentTimeMillis();
        }
        return new ReportSettings(expiresAt, sessionData, featureFlags, optDouble, optDouble2, optInt3);
    }

    /**
     * Mode 17 encodes one step per call; every other mode runs the packing loop until input runs
     * out or the look-ahead picks another mode.
     */
    @Override
    public final void writeCodewords(final EncodeState encoderContext) {
        switch (this.mode) {
            default: {
                // Collects 6-bit values and flushes them packed, four at a time
                final StringBuilder sb = new StringBuilder();
                while (encoderContext.hasMoreCharacters()) {
                    int current = encoderContext.currentChar();
                    // Values 32 to 63 are kept as is, and 64 to 94 have 64 subtracted, so each
                    // stored value fits in six bits: 'A' (65) becomes 1, and '0' (48) stays 48.
                    if (current >= ' ' && current <= '?') {
                        sb.append((char) current);
                    } else {
                        if (current < '@' || current > '^') {
                            MathUtils.checkEncodable((char) current);
                            throw null;
                        }
                        current -= '@';
                        sb.append((char) current);
                    }
                    // Position advances before the flush check, so it always points past every
                    // buffered value.
                    ++encoderContext.position;
                    if (sb.length() < 4) {
                        continue;
                    }
                    // Every four buffered values become three packed chars, and then those four
                    // are removed from the buffer.
                    final String packed = packChars(sb);
                    encoderContext.codewords.append(packed);
                    sb.delete(0, 4);

                    // The look-ahead runs only after a flush; when it picks another mode, nextMode
                    // becomes 0 and the loop ends with an empty buffer.
                    if (MathUtils.chooseEncodingMode(encoderContext.message, encoderContext.position, getDefaultMode()) == getDefaultMode()) {
                        continue;
                    }
                    encoderContext.nextMode = 0;
                    break;
                }
                // The value 31 follows whatever remains, so the buffer holds one to four values
                // from here on.
                sb.append('\u001f');
                try {
                    final int length = sb.length();
                    if (length == 0) {
                        return;
                    }
                    // Only the 31 is left: when the rest of the message fits the free capacity and
                    // at most two codewords are free, nothing is written.
                    if (length == 1) {
                        encoderContext.updateSymbolInfo(encoderContext.getCodewordCount());
                        // available is data capacity minus codewords written; if the remaining
                        // characters exceed it, symbol info is refreshed for one more codeword and
                        // available is recomputed.
                        int available = encoderContext.symbolInfo.dataCapacity - encoderContext.getCodewordCount();
                        final int remainingChars = encoderContext.message.length() - encoderContext.skipAtEnd - encoderContext.position;
                        if (remainingChars > available) {
                            encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + 1);
                            available = encoderContext.symbolInfo.dataCapacity - encoderContext.getCodewordCount();
                        }
                        if (remainingChars <= available && available <= 2) {
                            return;
                        }
                    }

                    if (length > 4) {
                        throw new IllegalStateException("Count must not exceed 4");
                    }
                    // remaining counts the real values before the 31, from zero to three.
                    final int remaining = length - 1;
                    final String packed = packChars(sb);
                    int restInAscii;
                    // When input is exhausted and at most two values are pending, those values are
                    // first marked to be re-encoded by mode 0 instead of packed.
                    if (!encoderContext.hasMoreCharacters() && remaining <= 2) {
                        restInAscii = 1;
                    } else {
                        restInAscii = 0;
                    }
                    if (remaining <= 2) {
                        encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + remaining);
                        // If three or more codewords would still be free after the pending values,
                        // the packed form is written after all.
                        if (encoderContext.symbolInfo.dataCapacity - encoderContext.getCodewordCount() >= 3) {
                            encoderContext.updateSymbolInfo(encoderContext.getCodewordCount() + packed.length());
                            restInAscii = 0;
                        }
                    }
                    // Moving position back by remaining and dropping symbolInfo lets the next
                    // encoder re-read those characters; two pending values move position back by
                    // two.
                    if (restInAscii != 0) {
                        encoderContext.symbolInfo = null;
                        encoderContext.position -= remaining;
                    } else {
                        encoderContext.codewords.append(packed);
                    }
                } finally {
                    // nextMode is reset to 0 on every exit from this block, including the early
                    // returns and thrown exceptions.
                    encoderContext.nextMode = 0;
                }
                return;
            }
            case 17: {
                // Counts the run of digits starting at the current position
                final String a2 = encoderContext.message;
                int d = encoderContext.position;
                final int length2 = a2.length();
                int length;

                if (d < length2) {
                    char char1 = a2.charAt(d);
                    length = 0;
                    // The loop stops at the first non-digit or at the end of the string; for
                    // message "12a" at position 0, the count is 2.
                    while (char1 >= '0' && char1 <= '9' && d < length2) {

                        ++length;
                        if (++d < length2) {
                            char1 = a2.charAt(d);
                        }
                    }
                } else {
                    length = 0;
                }
                // With fewer than two digits, either another mode is chosen or one character
                // becomes one codeword.
                if (length < 2) {
                    int current = encoderContext.currentChar();
                    final int newMode = MathUtils.chooseEncodingMode(encoderContext.message, encoderContext.position, getDefaultMode());
                    // A mode change writes one codeword specific to the new mode and records it in
                    // nextMode without advancing position; any unlisted mode throws.
                    if (newMode != getDefaultMode()) {
                        if (newMode == 1) {
                            encoderContext.writeCodeword((char) 230);
                            encoderContext.nextMode = 1;
                        } else if (newMode == 2) {
                            encoderContext.writeCodeword((char) 239);
                            encoderContext.nextMode = 2;
                        } else if (newMode == 3) {
                            encoderContext.writeCodeword((char) 238);
                            encoderContext.nextMode = 3;
                        } else if (newMode == 4) {
                            encoderContext.writeCodeword((char) 240);
                            encoderContext.nextMode = 4;
                        } else {
                            if (newMode != 5) {
                                throw new IllegalStateException("Illegal mode: ".concat(String.valueOf(newMode)));
                            }
                            encoderContext.writeCodeword((char) 231);
                            encoderContext.nextMode = 5;
                        }
                    } else if (MathUtils.isExtendedAscii((char) current)) {
                        // Characters accepted by isExtendedAscii take two codewords, 235 and then
                        // the value minus 127, so char 200 gives 235 and 73.
                        encoderContext.writeCodeword((char) 235);
                        current -= 128;
                        encoderContext.writeCodeword((char) (current + 1));
                        ++encoderContext.position;
                    } else {
                        // Other characters are written as their value plus one, so 'A' (65)
                        // becomes 66.
                        encoderContext.writeCodeword((char) (current + 1));
                        ++encoderContext.position;
                    }
                    return;
                }
                // Two digits are written as a single codeword
                final int start = encoderContext.position;
                final char char2 = encoderContext.message.charAt(start);
                final char char3 = encoderContext.message.charAt(start + 1);
                // The pair is checked again before writing, so a non-digit here throws
                // IllegalArgumentException instead of producing a codeword.
                if (char2 < '0' || char2 > '9' || char3 < '0' || char3 > '9') {
                    final StringBuilder sb2 = new StringBuilder("not digits: ");
                    sb2.append(char2);
                    sb2.append(char3);
                    throw new IllegalArgumentException(sb2.toString());
                }
                // The pair maps to its two-digit number plus 130: "42" gives 4*10+2+130 = 172, and
                // all pairs fall in 130 to 229.
                encoderContext.writeCodeword((char) ((char2 - '0') * '\n' + (char3 - 48) + 130));
                encoderContext.position += 2;
                return;
            }
        }
    }

    /**
     * Stores value into the isShowingAd field of the AppOpenAdManager in the libads package when
     * mode is 4, and of the one in the max package otherwise.
     */
    public final void setDebugFlag(final boolean value) {
        if (this.mode != 4) {
            com.melrovik.max.AppOpenAdManager.isShowingAd = value;
            return;
        }
        com.melrovik.libads.AppOpenAdManager.isShowingAd = value;
    }

    /**
     * Returns a new empty collection on each call: ArrayList for mode 14, TreeSet for 13 and
     * TreeMap for any other mode.
     */
    @Override
    public final Object construct() {
        switch (mode) {
            case 14: {
                return new ArrayList<>();
            }
            case 13: {
                return new TreeSet<>();
            }
            default: {
                return new TreeMap<>();
            }
        }
    }

    // Packs up to four 6-bit values into up to three 8-bit chars
    public static String packChars(final StringBuilder sb) {
        final int length = sb.length();

        final int count = length - 0;
        // An empty builder throws IllegalStateException, and only the first four values are read.
        if (count != 0) {
            // Values combine into one 24-bit number with the first value highest: [1,2,3,4] gives
            // 270532 (0x0420C4), which splits into chars 4, 32 and 196.
            final int value = (sb.charAt(0) << 18) + ((count >= 2) ? (sb.charAt(1) << 12) : 0) + ((count >= 3) ? (sb.charAt(2) << 6) : 0) + ((count >= 4) ? sb.charAt(3) : 0);
            final char c = (char) (value >> 16 & 0xFF);
            final char c2 = (char) (value >> 8 & 0xFF);
            final char c3 = (char) (value & 0xFF);
            final StringBuilder sb2 = new StringBuilder(3);
            sb2.append(c);
            // Output length follows input: one value gives one char, two give two, and three or
            // four give three.
            if (count >= 2) {
                sb2.append(c2);
            }
            if (count >= 3) {
                sb2.append(c3);
            }
            return sb2.toString();
        }
        throw new IllegalStateException("StringBuilder must not be empty");
    }


    /**
     * Creates MyBin and MySafe under the app's files directory when absent and stores their paths
     * in App's static fields; context must be non-null.
     */
    public static void initFolders(final Context context) {
        NullChecks.requireParam(context, "context");
        final File file = new File(context.getFilesDir().getPath(), "MyBin");
        if (!file.exists()) {
            file.mkdirs();
        }
        final String path = file.getPath();
        NullChecks.requireValue(path, "folder.path");
        App.binFolderPath = path;
        final File file2 = new File(context.getFilesDir().getPath(), "MySafe");
        if (!file2.exists()) {
            file2.mkdirs();
        }
        final String path2 = file2.getPath();
        NullChecks.requireValue(path2, "folder.path");
        App.safeFolderPath = path2;
    }


    /**
     * Mode 17 reports 0 and all other modes 4; writeCodewords compares the look-ahead result with
     * this to decide whether to keep its current encoding.
     */
    public final int getDefaultMode() {
        switch (mode) {
            default: {
                return 4;
            }
            case 17: {
                return 0;
            }
        }
    }

    @Override
    public final BitGrid encode(final String str, final BarcodeFormat barcodeFormat, final int width, final int height, final Map map) {
        // A new writer is built on each call and the arguments are passed through unchanged;
        // formats outside the listed cases throw IllegalArgumentException.
        BarcodeWriter writer;
        switch (barcodeFormat) {
            case AZTEC: {
                writer = new ModuleHolder(17);
                break;
            }
            case CODABAR: {
                writer = new CodabarBarcodeWriter();
                break;
            }
            case CODE_39: {
                writer = new com.google.zxing.oned.a_2(1);
                break;
            }
            case CODE_93: {
                writer = new com.google.zxing.oned.a_2(2);
                break;
            }
            case CODE_128: {
                writer = new com.google.zxing.oned.a_2(0);
                break;
            }
            case DATA_MATRIX: {
                writer = new ConfigValues(17);
                break;
            }
            case EAN_8: {
                writer = new ProductCodeWriter(1);
                break;
            }
            case EAN_13: {
                writer = new ProductCodeWriter(0);
                break;
            }
            case ITF: {
                writer = new InterleavedTwoOfFiveWriter();
                break;
            }
            case QR_CODE: {
                writer = new ConfigValues(19);
                break;
            }
            case PDF_417: {
                writer = new ModuleHolder(19);
                break;
            }

            case UPC_A: {
                writer = new UpcAWriter(3);
                break;
            }
            case UPC_E: {
                writer = new ProductCodeWriter(2);
                break;
            }
            default: {
                throw new IllegalArgumentException("No encoder available for format " + barcodeFormat);
            }
        }
        return writer.encode(str, barcodeFormat, width, height, map);
    }

    public ModeDispatcher(final int mode) {
        this.mode = mode;
    }
    public ModeDispatcher(final int mode, final int variant) {
        // variant is ignored, and only modes 1 to 6 or 19 to 29 are kept: (17, x) yields mode 0,
        // while (20, x) keeps 20.
        this((mode >= 1 && mode <= 6) || (mode >= 19 && mode <= 29) ? mode : 0);
    }
    /**
     * The no-argument form uses mode 10, and the Object form uses mode 11 and ignores its
     * argument.
     */
    public ModeDispatcher() {
        this(10);
    }
    public ModeDispatcher(final Object o) {
        this(11);
    }
    public final PlayerConnection getInstance(final Application application, final ArrayList list) {
        return PlayerConnection.getInstance(application, list);
    }

    @Override
    public final MyApplicationInfo createCodecAdapter(final CodecConfiguration configuration) throws IOException {
        // start stays null until creation succeeds, so the catch releases only a codec that exists
        // before rethrowing the original exception.
        MediaCodec start = null;
        try {
            start = createCodec(configuration);
            SnackbarUtils.beginSection("configureCodec");
            // The codec is configured before it is started; flags 0 selects a decoder
            // configuration rather than an encoder.
            start.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
            SnackbarUtils.endSection();
            SnackbarUtils.beginSection("startCodec");
            start.start();
            SnackbarUtils.endSection();
            // On success, the started codec belongs to the returned CodecAdapter and is not
            // released here.
            return new CodecAdapter(start);
        } catch (IOException | RuntimeException ex) {
            if (start != null) {
                start.release();
            }
            throw ex;
        }
    }
}
