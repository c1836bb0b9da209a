/*
 * Implements a set of unrelated callback interfaces in one class, where the final mode number
 * fixed at construction picks the branch each callback runs. The same number means different
 * things in different methods. For example, mode 14 rebuilds a media format from a Bundle but
 * selects an extractor factory in createExtractors, and mode 0 runs a database query in apply but
 * a registrar helper in create. Most branches either rebuild a value object from Bundle keys, with
 * defaults for absent keys, or forward straight to a static helper. In apply, mode 0 creates a
 * second dispatcher with mode 4 to turn the query's cursor rows into transport records, so those
 * two branches must agree on the column order.
 */
package app.dispatch2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.widget.g4_2;

import com.applovin.exoplayer2.e.b0;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.dorratix.filemanager.MainActivity;

import app.dispatch3.MultiplexListener;
import app.dispatch3.VersionEntry;
import app.dispatch3.VersionPublisher;
import app.sort.StringBuilderFactory;

import app.util.Checks;

import components.ComponentCreator;
import components.LazyValue;

import loading.ClassLoaderAnchor;

import media.BundleCreator;
import media.BundleStorable;
import media.ClipProperties;
import media.ClipSettings;
import media.ClipSettingsBuilder;
import media.EmptyMediaTimeline;
import media.EntryMetadata;
import media.EntryMetadataBuilder;
import media.HeartRatingValue;
import media.LiveSettings;
import media.MediaEntry;
import media.MediaFormat;
import media.MediaFormatBuilder;
import media.MediaTimeline;
import media.PercentRatingValue;
import media.PlayerCore;
import media.PlayerListener;
import media.RatingValue;
import media.RequestInfo;
import media.RequestInfoBuilder;
import media.RestoredMediaTimeline;
import media.StarRatingValue;
import media.ThumbRatingValue;
import media.TimelinePeriod;
import media.TimelineWindow;

import mediautil.ListenerEvent;
import mediautil.SystemInfo;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import priorities.PriorityCodec;

import records.TransportRecordBuilder;

import results.FinalResult;
import results.StepResult;

import streams.ObjectInputStreamProvider;
import streams.ObjectStreams;

import transport.TransportRecord;

import ui.SnackbarUtils;

import video.ColorData;

/** Serves many callback interfaces from one class; {@link #mode} selects the behaviour. */
public final class ModeDispatcher implements Operation, BundleCreator, ListenerEvent, ComponentCreator, p.b_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.d.h_2.a_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g.e.g_2.a_2, SuccessContinuation, OnSuccessListener, androidx.activity.result.a_2, ObjectInputStreamProvider {
    /**
     * Fixed at construction and read by each method that switches on it. A value a method does not
     * list falls through to that method's default branch, so an unintended number quietly selects
     * the default behaviour instead of failing.
     */
    public final int mode;

    /**
     * Delegates to ObjectStreams.open with the given stream unchanged. Like release, onSuccess and
     * the two-argument invoke, it behaves the same for every mode.
     */
    @Override // ObjectInputStreamProvider
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        return ObjectStreams.open(inputStream);
    }

    /**
     * The result must be a Boolean: any other object type fails the cast with ClassCastException,
     * while null passes the cast.
     */
    @Override // androidx.activity.result.a_2
    public void a(Object obj) {
        Boolean result = (Boolean) obj;
        int state = MainActivity.launchState;
    }

    /**
     * Modes 0 to 5 return a component from a registrar helper or a shared executor. Modes 1 to 3
     * each cast a different lazily held executor, and mode 4 returns the single UiExecutor
     * instance. Any other mode builds a VersionPublisher from the container's VersionEntry set.
     */
    @Override // ComponentCreator
    public Object create(g4_2 container) {
        switch (this.mode) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                LazyValue executorHolder = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            case 5:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                Set versions = container.j(VersionEntry.class);
                MultiplexListener multiplexListener = MultiplexListener.instance;
                // Double-checked creation of the shared listener. The unsynchronized read avoids
                // taking the lock once the instance exists, and the second read inside the lock
                // stops two racing threads from each creating and publishing their own instance.
                if (multiplexListener == null) {
                    synchronized (MultiplexListener.class) {
                        multiplexListener = MultiplexListener.instance;
                        if (multiplexListener == null) {
                            multiplexListener = new MultiplexListener(0);
                            MultiplexListener.instance = multiplexListener;
                        }
                    }
                }
                // Every publisher built by the default branch receives the same shared listener
                // instance, paired with the version set read from this container.
                return new VersionPublisher(versions, multiplexListener);
        }
    }

    /**
     * Rebuilds a stored value object from a Bundle, with the mode choosing the type. Modes 14 to
     * 21 and 26 to 28 are listed; any other mode, such as 22, restores a media timeline. Most
     * fields fall back to a default when their key is absent, so a partly filled Bundle still
     * yields a complete object.
     */
    @Override // BundleCreator
    public BundleStorable createFromBundle(Bundle bundle) {
        int currentMode = this.mode;
        // index counts the numbered initialization-data keys in mode 14. matches records whether
        // the stored rating type fits the rating class that the mode builds.
        int index = 0;
        boolean matches = true;
        switch (currentMode) {
            case 14:
                MediaFormat defaultFormat = MediaFormat.DEFAULT;
                MediaFormatBuilder formatBuilder = new MediaFormatBuilder();
                // The class loader is set before any parcelable is read, so that the Metadata and
                // DrmInitData values further down can be unpacked into their classes.
                if (bundle != null) {
                    ClassLoader classLoader = ClassLoaderAnchor.class.getClassLoader();
                    int sdkLevel = SystemInfo.sdkLevel;
                    bundle.setClassLoader(classLoader);
                }
                // Each string field falls back to the matching field of MediaFormat.DEFAULT when
                // its key is missing. Int fields reach the same defaults through getInt's fallback
                // argument.
                String id = bundle.getString(MediaFormat.KEY_ID);
                String defaultId = defaultFormat.id;
                if (id == null) {
                    id = defaultId;
                }
                formatBuilder.id = id;
                String label = bundle.getString(MediaFormat.KEY_LABEL);
                String defaultLabel = defaultFormat.label;
                if (label == null) {
                    label = defaultLabel;
                }
                formatBuilder.label = label;
                String language = bundle.getString(MediaFormat.KEY_LANGUAGE);
                String defaultLanguage = defaultFormat.language;
                if (language == null) {
                    language = defaultLanguage;
                }
                formatBuilder.language = language;
                formatBuilder.selectionFlags = bundle.getInt(MediaFormat.KEY_SELECTION_FLAGS, defaultFormat.selectionFlags);
                formatBuilder.roleFlags = bundle.getInt(MediaFormat.KEY_ROLE_FLAGS, defaultFormat.roleFlags);
                formatBuilder.averageBitrate = bundle.getInt(MediaFormat.KEY_AVERAGE_BITRATE, defaultFormat.averageBitrate);
                formatBuilder.peakBitrate = bundle.getInt(MediaFormat.KEY_PEAK_BITRATE, defaultFormat.peakBitrate);
                String codecs = bundle.getString(MediaFormat.KEY_CODECS);
                String defaultCodecs = defaultFormat.codecs;
                if (codecs == null) {
                    codecs = defaultCodecs;
                }
                formatBuilder.codecs = codecs;
                // Metadata is read as a parcelable and depends on the class loader set above. When
                // it is absent, the default format's metadata is used.
                Metadata metadata = (Metadata) bundle.getParcelable(MediaFormat.KEY_METADATA);
                Metadata defaultMetadata = defaultFormat.metadata;
                if (metadata == null) {
                    metadata = defaultMetadata;
                }
                formatBuilder.metadata = metadata;
                String containerMimeType = bundle.getString(MediaFormat.KEY_CONTAINER_MIME_TYPE);
                String defaultContainerMimeType = defaultFormat.containerMimeType;
                if (containerMimeType == null) {
                    containerMimeType = defaultContainerMimeType;
                }
                formatBuilder.containerMimeType = containerMimeType;
                String sampleMimeType = bundle.getString(MediaFormat.KEY_SAMPLE_MIME_TYPE);
                String defaultSampleMimeType = defaultFormat.sampleMimeType;
                if (sampleMimeType == null) {
                    sampleMimeType = defaultSampleMimeType;
                }
                formatBuilder.sampleMimeType = sampleMimeType;
                formatBuilder.maxInputSize = bundle.getInt(MediaFormat.KEY_MAX_INPUT_SIZE, defaultFormat.maxInputSize);
                ArrayList initializationData = new ArrayList();
                // Initialization data is stored under numbered keys until the first missing one.
                while (true) {
                    String dataKey = MediaFormat.KEY_INITIALIZATION_DATA;
                    // The capacity covers the key, the separator and 11 more characters. That is
                    // more than any int needs in base 36, so the builder never has to grow.
                    StringBuilder keyBuilder = new StringBuilder(dataKey.length() + 1 + 11);
                    keyBuilder.append(dataKey);
                    keyBuilder.append("_");
                    // The index is written in base 36, so entry 10 is read from the key ending in
                    // _a and entry 35 from the key ending in _z. A missing number stops the loop,
                    // so entries stored after a gap are never read.
                    keyBuilder.append(Integer.toString(index, 36));
                    byte[] entry = bundle.getByteArray(keyBuilder.toString());
                    if (entry == null) {
                        break;
                    }
                    initializationData.add(entry);
                    index++;
                }
                // When the first numbered key is missing, the builder gets an empty list rather
                // than null.
                formatBuilder.initializationData = initializationData;
                // DRM data has no default fallback and stays null when its key is absent, unlike
                // the fields above.
                formatBuilder.drmInitData = (DrmInitData) bundle.getParcelable(MediaFormat.KEY_DRM_INIT_DATA);
                String subsampleKey = MediaFormat.KEY_SUBSAMPLE_OFFSET_US;
                MediaFormat defaults = MediaFormat.DEFAULT;
                formatBuilder.subsampleOffsetUs = bundle.getLong(subsampleKey, defaults.subsampleOffsetUs);
                formatBuilder.width = bundle.getInt(MediaFormat.KEY_WIDTH, defaults.width);
                formatBuilder.height = bundle.getInt(MediaFormat.KEY_HEIGHT, defaults.height);
                formatBuilder.frameRate = bundle.getFloat(MediaFormat.KEY_FRAME_RATE, defaults.frameRate);
                formatBuilder.rotationDegrees = bundle.getInt(MediaFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees);
                formatBuilder.pixelWidthHeightRatio = bundle.getFloat(MediaFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
                // Projection data also has no default and is null when its key is absent.
                formatBuilder.projectionData = bundle.getByteArray(MediaFormat.KEY_PROJECTION_DATA);
                formatBuilder.stereoMode = bundle.getInt(MediaFormat.KEY_STEREO_MODE, defaults.stereoMode);
                // Colour info is nested in its own Bundle and is rebuilt by its creator only when
                // present. Otherwise the builder's value is not touched.
                Bundle colorBundle = bundle.getBundle(MediaFormat.KEY_COLOR_INFO);
                if (colorBundle != null) {
                    formatBuilder.colorInfo = (ColorData) ColorData.BUNDLE_CREATOR.createFromBundle(colorBundle);
                }
                formatBuilder.channelCount = bundle.getInt(MediaFormat.KEY_CHANNEL_COUNT, defaults.channelCount);
                formatBuilder.sampleRate = bundle.getInt(MediaFormat.KEY_SAMPLE_RATE, defaults.sampleRate);
                formatBuilder.pcmEncoding = bundle.getInt(MediaFormat.KEY_PCM_ENCODING, defaults.pcmEncoding);
                formatBuilder.encoderDelay = bundle.getInt(MediaFormat.KEY_ENCODER_DELAY, defaults.encoderDelay);
                formatBuilder.encoderPadding = bundle.getInt(MediaFormat.KEY_ENCODER_PADDING, defaults.encoderPadding);
                formatBuilder.accessibilityChannel = bundle.getInt(MediaFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                formatBuilder.tileCountHorizontal = bundle.getInt(MediaFormat.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
                formatBuilder.tileCountVertical = bundle.getInt(MediaFormat.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
                formatBuilder.cryptoType = bundle.getInt(MediaFormat.KEY_CRYPTO_TYPE, defaults.cryptoType);
                return new MediaFormat(formatBuilder);
            case 15:
                String heartRatedKey = HeartRatingValue.KEY_RATED;
                // Rating type 0 marks a heart rating. A missing type reads as -1 and fails the
                // argument check, as does any other stored type.
                if (bundle.getInt(RatingValue.KEY_RATING_TYPE, -1) != 0) {
                    matches = false;
                }
                Checks.checkArgument(matches);
                // Without the rated flag, any stored heart value is ignored and an unrated heart
                // rating is returned.
                if (bundle.getBoolean(HeartRatingValue.KEY_RATED, false)) {
                    return new HeartRatingValue(bundle.getBoolean(HeartRatingValue.KEY_HEART, false));
                }
                return new HeartRatingValue();
            case 16:
                // A missing media id becomes the empty string.
                String mediaId = bundle.getString(MediaEntry.KEY_MEDIA_ID, "");
                mediaId.getClass();
                Bundle liveBundle = bundle.getBundle(MediaEntry.KEY_LIVE_SETTINGS);
                // Each nested part is rebuilt by its own creator when its Bundle is present, and
                // otherwise takes a fixed unset or empty value. The result therefore never depends
                // on partial nested data.
                LiveSettings liveSettings = liveBundle == null ? LiveSettings.UNSET : (LiveSettings) LiveSettings.BUNDLE_CREATOR.createFromBundle(liveBundle);
                Bundle metadataBundle = bundle.getBundle(MediaEntry.KEY_METADATA);
                EntryMetadata entryMetadata = metadataBundle == null ? EntryMetadata.EMPTY : (EntryMetadata) EntryMetadata.BUNDLE_CREATOR.createFromBundle(metadataBundle);
                Bundle clipBundle = bundle.getBundle(MediaEntry.KEY_CLIP_SETTINGS);
                ClipProperties clipProperties = clipBundle == null ? ClipProperties.UNSET : (ClipProperties) ClipSettings.BUNDLE_CREATOR.createFromBundle(clipBundle);
                Bundle requestBundle = bundle.getBundle(MediaEntry.KEY_REQUEST_INFO);
                // The third constructor argument is always null here, so no Bundle key fills it.
                return new MediaEntry(mediaId, clipProperties, null, liveSettings, entryMetadata, requestBundle != null ? (RequestInfo) RequestInfo.BUNDLE_CREATOR.createFromBundle(requestBundle) : RequestInfo.EMPTY);
            case 17:
                String startKey = ClipSettings.KEY_START_POSITION_MS;
                ClipSettings defaultClip = ClipSettings.DEFAULT;
                ClipSettingsBuilder clipBuilder = new ClipSettingsBuilder();
                // Start must be zero or more. End must be zero or more, or exactly Long.MIN_VALUE,
                // which the check allows as a separate value. For example, an end of -1 fails the
                // check while Long.MIN_VALUE passes.
                long startPositionMs = bundle.getLong(startKey, defaultClip.startPositionMs);
                Checks.checkArgument(startPositionMs >= 0);
                clipBuilder.startPositionMs = startPositionMs;
                long endPositionMs = bundle.getLong(ClipSettings.KEY_END_POSITION_MS, defaultClip.endPositionMs);
                Checks.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0);
                clipBuilder.endPositionMs = endPositionMs;
                clipBuilder.relativeToLiveWindow = bundle.getBoolean(ClipSettings.KEY_RELATIVE_TO_LIVE_WINDOW, defaultClip.relativeToLiveWindow);
                clipBuilder.relativeToDefaultPosition = bundle.getBoolean(ClipSettings.KEY_RELATIVE_TO_DEFAULT_POSITION, defaultClip.relativeToDefaultPosition);
                clipBuilder.startsAtKeyFrame = bundle.getBoolean(ClipSettings.KEY_STARTS_AT_KEY_FRAME, defaultClip.startsAtKeyFrame);
                return new ClipProperties(clipBuilder);
            case 18:
                // Absent keys take fixed defaults: one value shared by the three offsets and
                // another shared by both speed limits. They reach the constructor without any
                // range check here.
                return new LiveSettings(bundle.getLong(LiveSettings.KEY_TARGET_OFFSET_MS, -9223372036854775807L), bundle.getLong(LiveSettings.KEY_MIN_OFFSET_MS, -9223372036854775807L), bundle.getLong(LiveSettings.KEY_MAX_OFFSET_MS, -9223372036854775807L), bundle.getFloat(LiveSettings.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f), bundle.getFloat(LiveSettings.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f));
            case 19:
                RequestInfoBuilder requestBuilder = new RequestInfoBuilder();
                // All three request fields are optional and stay null when their key is absent.
                requestBuilder.mediaUri = (Uri) bundle.getParcelable(RequestInfo.KEY_MEDIA_URI);
                requestBuilder.searchQuery = bundle.getString(RequestInfo.KEY_SEARCH_QUERY);
                requestBuilder.extras = bundle.getBundle(RequestInfo.KEY_EXTRAS);
                return new RequestInfo(requestBuilder);
            case 20:
                EntryMetadataBuilder metadataBuilder = new EntryMetadataBuilder();
                metadataBuilder.title = bundle.getCharSequence(EntryMetadata.KEY_TITLE);
                metadataBuilder.artist = bundle.getCharSequence(EntryMetadata.KEY_ARTIST);
                metadataBuilder.albumTitle = bundle.getCharSequence(EntryMetadata.KEY_ALBUM_TITLE);
                metadataBuilder.albumArtist = bundle.getCharSequence(EntryMetadata.KEY_ALBUM_ARTIST);
                metadataBuilder.displayTitle = bundle.getCharSequence(EntryMetadata.KEY_DISPLAY_TITLE);
                metadataBuilder.subtitle = bundle.getCharSequence(EntryMetadata.KEY_SUBTITLE);
                metadataBuilder.description = bundle.getCharSequence(EntryMetadata.KEY_DESCRIPTION);
                byte[] artworkData = bundle.getByteArray(EntryMetadata.KEY_ARTWORK_DATA);
                String artworkTypeKey = EntryMetadata.KEY_ARTWORK_DATA_TYPE;
                // containsKey separates an absent artwork type, kept as null, from a stored 0,
                // which getInt alone would return in both cases.
                Integer artworkDataType = bundle.containsKey(artworkTypeKey) ? Integer.valueOf(bundle.getInt(artworkTypeKey)) : null;
                // The artwork bytes are cloned so the built metadata does not share the array held
                // by the Bundle.
                metadataBuilder.artworkData = artworkData == null ? null : (byte[]) artworkData.clone();
                metadataBuilder.artworkDataType = artworkDataType;
                metadataBuilder.artworkUri = (Uri) bundle.getParcelable(EntryMetadata.KEY_ARTWORK_URI);
                metadataBuilder.writer = bundle.getCharSequence(EntryMetadata.KEY_WRITER);
                metadataBuilder.composer = bundle.getCharSequence(EntryMetadata.KEY_COMPOSER);
                metadataBuilder.conductor = bundle.getCharSequence(EntryMetadata.KEY_CONDUCTOR);
                metadataBuilder.genre = bundle.getCharSequence(EntryMetadata.KEY_GENRE);
                metadataBuilder.compilation = bundle.getCharSequence(EntryMetadata.KEY_COMPILATION);
                metadataBuilder.station = bundle.getCharSequence(EntryMetadata.KEY_STATION);
                metadataBuilder.extras = bundle.getBundle(EntryMetadata.KEY_EXTRAS);
                String userRatingKey = EntryMetadata.KEY_USER_RATING;
                // Ratings are stored as nested Bundles and decoded by the rating creator. A key
                // that is present but holds a null Bundle leaves the rating unset.
                if (bundle.containsKey(userRatingKey)) {
                    Bundle userRatingBundle = bundle.getBundle(userRatingKey);
                    if (userRatingBundle != null) {
                        metadataBuilder.userRating = (RatingValue) RatingValue.BUNDLE_CREATOR.createFromBundle(userRatingBundle);
                    }
                }
                String overallRatingKey = EntryMetadata.KEY_OVERALL_RATING;
                if (bundle.containsKey(overallRatingKey)) {
                    Bundle overallRatingBundle = bundle.getBundle(overallRatingKey);
                    if (overallRatingBundle != null) {
                        metadataBuilder.overallRating = (RatingValue) RatingValue.BUNDLE_CREATOR.createFromBundle(overallRatingBundle);
                    }
                }
                String trackNumberKey = EntryMetadata.KEY_TRACK_NUMBER;
                // The numeric and boolean fields from here on are boxed and set only when their
                // key exists. An absent field therefore stays distinct from a stored 0 or false.
                if (bundle.containsKey(trackNumberKey)) {
                    metadataBuilder.trackNumber = Integer.valueOf(bundle.getInt(trackNumberKey));
                }
                String totalTrackCountKey = EntryMetadata.KEY_TOTAL_TRACK_COUNT;
                if (bundle.containsKey(totalTrackCountKey)) {
                    metadataBuilder.totalTrackCount = Integer.valueOf(bundle.getInt(totalTrackCountKey));
                }
                String folderTypeKey = EntryMetadata.KEY_FOLDER_TYPE;
                if (bundle.containsKey(folderTypeKey)) {
                    metadataBuilder.folderType = Integer.valueOf(bundle.getInt(folderTypeKey));
                }
                String browsableKey = EntryMetadata.KEY_IS_BROWSABLE;
                if (bundle.containsKey(browsableKey)) {
                    metadataBuilder.isBrowsable = Boolean.valueOf(bundle.getBoolean(browsableKey));
                }
                String playableKey = EntryMetadata.KEY_IS_PLAYABLE;
                if (bundle.containsKey(playableKey)) {
                    metadataBuilder.isPlayable = Boolean.valueOf(bundle.getBoolean(playableKey));
                }
                String recordingYearKey = EntryMetadata.KEY_RECORDING_YEAR;
                if (bundle.containsKey(recordingYearKey)) {
                    metadataBuilder.recordingYear = Integer.valueOf(bundle.getInt(recordingYearKey));
                }
                String recordingMonthKey = EntryMetadata.KEY_RECORDING_MONTH;
                if (bundle.containsKey(recordingMonthKey)) {
                    metadataBuilder.recordingMonth = Integer.valueOf(bundle.getInt(recordingMonthKey));
                }
                String recordingDayKey = EntryMetadata.KEY_RECORDING_DAY;
                if (bundle.containsKey(recordingDayKey)) {
                    metadataBuilder.recordingDay = Integer.valueOf(bundle.getInt(recordingDayKey));
                }
                String releaseYearKey = EntryMetadata.KEY_RELEASE_YEAR;
                if (bundle.containsKey(releaseYearKey)) {
                    metadataBuilder.releaseYear = Integer.valueOf(bundle.getInt(releaseYearKey));
                }
                String releaseMonthKey = EntryMetadata.KEY_RELEASE_MONTH;
                if (bundle.containsKey(releaseMonthKey)) {
                    metadataBuilder.releaseMonth = Integer.valueOf(bundle.getInt(releaseMonthKey));
                }
                String releaseDayKey = EntryMetadata.KEY_RELEASE_DAY;
                if (bundle.containsKey(releaseDayKey)) {
                    metadataBuilder.releaseDay = Integer.valueOf(bundle.getInt(releaseDayKey));
                }
                String discNumberKey = EntryMetadata.KEY_DISC_NUMBER;
                if (bundle.containsKey(discNumberKey)) {
                    metadataBuilder.discNumber = Integer.valueOf(bundle.getInt(discNumberKey));
                }
                String totalDiscCountKey = EntryMetadata.KEY_TOTAL_DISC_COUNT;
                if (bundle.containsKey(totalDiscCountKey)) {
                    metadataBuilder.totalDiscCount = Integer.valueOf(bundle.getInt(totalDiscCountKey));
                }
                String mediaTypeKey = EntryMetadata.KEY_MEDIA_TYPE;
                if (bundle.containsKey(mediaTypeKey)) {
                    metadataBuilder.mediaType = Integer.valueOf(bundle.getInt(mediaTypeKey));
                }
                return new EntryMetadata(metadataBuilder);
            case 21:
                String percentKey = PercentRatingValue.KEY_PERCENT;
                // Rating type 1 marks a percent rating. Any other type, or the -1 read for a
                // missing type, fails the check.
                if (bundle.getInt(RatingValue.KEY_RATING_TYPE, -1) != 1) {
                    matches = false;
                }
                Checks.checkArgument(matches);
                // -1 serves as the unrated marker, so a stored -1 and a missing percent both give
                // an unrated value.
                float percent = bundle.getFloat(PercentRatingValue.KEY_PERCENT, -1.0f);
                return percent == -1.0f ? new PercentRatingValue() : new PercentRatingValue(percent);
            case 26:
                // Dispatches on the stored type to the matching subtype creator: 0 heart, 1
                // percent, 2 star and 3 thumb. Any other value, including the -1 read when the key
                // is missing, throws IllegalArgumentException with a message naming that type.
                int ratingType = bundle.getInt(RatingValue.KEY_RATING_TYPE, -1);
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType != 3) {
                                String message = StringBuilderFactory.concat("Unknown RatingType: ", ratingType);
                                throw new IllegalArgumentException(message);
                            }
                            return (RatingValue) ThumbRatingValue.BUNDLE_CREATOR.createFromBundle(bundle);
                        }
                        return (RatingValue) StarRatingValue.BUNDLE_CREATOR.createFromBundle(bundle);
                    }
                    return (RatingValue) PercentRatingValue.BUNDLE_CREATOR.createFromBundle(bundle);
                }
                return (RatingValue) HeartRatingValue.BUNDLE_CREATOR.createFromBundle(bundle);
            case 27:
                String maxStarsKey = StarRatingValue.KEY_MAX_STARS;
                // Rating type 2 marks a star rating.
                if (bundle.getInt(RatingValue.KEY_RATING_TYPE, -1) != 2) {
                    matches = false;
                }
                Checks.checkArgument(matches);
                // maxStars defaults to 5 when absent. A star value of -1, whether stored or
                // defaulted, yields a rating with no stars set.
                int maxStars = bundle.getInt(StarRatingValue.KEY_MAX_STARS, 5);
                float starRating = bundle.getFloat(StarRatingValue.KEY_STAR_RATING, -1.0f);
                return starRating == -1.0f ? new StarRatingValue(maxStars) : new StarRatingValue(maxStars, starRating);
            case 28:
                String thumbRatedKey = ThumbRatingValue.KEY_RATED;
                // Rating type 3 marks a thumb rating. Without the rated flag, the thumbs-up value
                // is ignored and an unrated thumb rating is returned.
                if (bundle.getInt(RatingValue.KEY_RATING_TYPE, -1) != 3) {
                    matches = false;
                }
                Checks.checkArgument(matches);
                if (bundle.getBoolean(ThumbRatingValue.KEY_RATED, false)) {
                    return new ThumbRatingValue(bundle.getBoolean(ThumbRatingValue.KEY_THUMBS_UP, false));
                }
                return new ThumbRatingValue();
            default:
                EmptyMediaTimeline emptyTimeline = MediaTimeline.EMPTY;
                // Windows and periods are read as lists of Bundles and converted by their own
                // creators into immutable lists.
                ImmutableList windows = MediaTimeline.fromBundleList(TimelineWindow.BUNDLE_CREATOR, SnackbarUtils.getBundleList(bundle, MediaTimeline.KEY_WINDOWS));
                ImmutableList periods = MediaTimeline.fromBundleList(TimelinePeriod.BUNDLE_CREATOR, SnackbarUtils.getBundleList(bundle, MediaTimeline.KEY_PERIODS));
                int[] shuffledIndices = bundle.getIntArray(MediaTimeline.KEY_SHUFFLED_WINDOW_INDICES);
                // Without a stored shuffle order, the identity order is used. For example, 3
                // windows give [0, 1, 2], and 0 windows give an empty array.
                if (shuffledIndices == null) {
                    int size = windows.size();
                    shuffledIndices = new int[size];
                    for (int position = 0; position < size; position++) {
                        shuffledIndices[position] = position;
                    }
                }
                return new RestoredMediaTimeline(windows, periods, shuffledIndices);
        }
    }

    /**
     * Forwards to a static helper and ignores the mode.
     */
    @Override
    public void release() {
        com.applovin.exoplayer2.d.c0_2.a();
    }

    /**
     * The object must have the type the helper's cast expects, or the call fails with
     * ClassCastException before the helper runs. The flags are passed through unchanged.
     */
    @Override // p.b_2
    public void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, flags);
    }

    /**
     * Mode 2 and mode 3 each call their own no-argument method on the given object, and every
     * other mode calls a third one. The cast fails with ClassCastException for any other object
     * type.
     */
    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 2:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).hI();
                return;
            case 3:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).hG();
                return;
            default:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).hH();
                return;
        }
    }

    /**
     * Passes all five ints unchanged to one of two static predicates: mode 11 chooses the first
     * and every other mode the second.
     */
    @Override // com.applovin.exoplayer2.g.e.g_2.a_2
    public boolean evaluate(int version, int first, int second, int third, int fourth) {
        switch (this.mode) {
            case 11:
                return com.applovin.exoplayer2.e.f.d_2.b(version, first, second, third, fourth);
            default:
                return com.applovin.exoplayer2.g.e.g_2.d(version, first, second, third, fourth);
        }
    }

    /**
     * Routes the Bundle to a static decoder chosen by the mode. Modes 1 and 23 to 28 are listed,
     * and any other mode uses the final decoder.
     */
    @Override // com.applovin.exoplayer2.g_2.a_2
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (this.mode) {
            case 1:
                return com.applovin.exoplayer2.b.d_2.a(bundle);
            case 23:
                return com.applovin.exoplayer2.h.a.a_2.a(bundle);
            case 24:
                return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);
            case 25:
                return com.applovin.exoplayer2.i.a_2.a(bundle);
            case 26:
                return com.applovin.exoplayer2.j.c_2.c_3.b(bundle);
            case 27:
                return com.applovin.exoplayer2.j.c_2.e_2.a(bundle);
            case 28:
                return com.applovin.exoplayer2.j.i_2.a(bundle);
            default:
                return com.applovin.exoplayer2.m.b_2.a(bundle);
        }
    }

    /**
     * Every branch, the default included, makes the identical call with this instance, the URI and
     * the map. The mode can therefore affect the result only through what the callee does with
     * this instance.
     */
    @Override // com.applovin.exoplayer2.e.l_2
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.mode) {
            case 6:
                return b0.a(this, uri, map);
            case 7:
                return b0.a(this, uri, map);
            case 8:
                return b0.a(this, uri, map);
            case 9:
                return b0.a(this, uri, map);
            case 10:
                return b0.a(this, uri, map);
            case 12:
                return b0.a(this, uri, map);
            case 13:
                return b0.a(this, uri, map);
            case 14:
                return b0.a(this, uri, map);
            case 15:
                return b0.a(this, uri, map);
            case 16:
                return b0.a(this, uri, map);
            case 17:
                return b0.a(this, uri, map);
            case 18:
                return b0.a(this, uri, map);
            case 19:
                return b0.a(this, uri, map);
            case 20:
                return b0.a(this, uri, map);
            default:
                return b0.a(this, uri, map);
        }
    }

    /**
     * Picks an extractor factory for modes 6 to 10 and 12 to 20. Mode 11 and every other unlisted
     * mode use b0.b().
     */
    @Override // com.applovin.exoplayer2.e.l_2
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.mode) {
            case 6:
                return com.applovin.exoplayer2.e.a.a_2.a();
            case 7:
                return com.applovin.exoplayer2.e.b.b_2.a();
            case 8:
                return com.applovin.exoplayer2.e.c.b_2.a();
            case 9:
                return com.applovin.exoplayer2.e.e.d_2.a();
            case 10:
                return com.applovin.exoplayer2.e.f.d_2.a();
            case 12:
                return com.applovin.exoplayer2.e.g.e_2.a();
            case 13:
                return com.applovin.exoplayer2.e.g.g_2.a();
            case 14:
                return com.applovin.exoplayer2.e.h.c_2.a();
            case 15:
                return com.applovin.exoplayer2.e.i.a_2.a();
            case 16:
                return ac_2.a();
            case 17:
                return com.applovin.exoplayer2.e.i.c_2.a();
            case 18:
                return com.applovin.exoplayer2.e.i.e_2.a();
            case 19:
                return w_2.a();
            case 20:
                return com.applovin.exoplayer2.e.j.a_2.a();
            default:
                return b0.b();
        }
    }

    /**
     * Both branches only cast the input, which throws ClassCastException on a wrong type but lets
     * null through. Each then returns an already completed task whose result is null.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        switch (this.mode) {
            case 0:
                StepResult stepResult = (StepResult) obj;
                return Tasks.forResult(null);
            default:
                FinalResult finalResult = (FinalResult) obj;
                return Tasks.forResult(null);
        }
    }

    /**
     * Mode 11 reports a fixed playback error that wraps a timeout, mode 12 reports the first
     * rendered frame, and any other mode reports a processed seek. Each call goes to the single
     * listener passed in.
     */
    @Override // ListenerEvent
    public void invoke(Object obj) {
        switch (this.mode) {
            case 11:
                PlayerListener listener = (PlayerListener) obj;
                int counter = PlayerCore.counter;
                listener.onPlayerError(new ExoPlaybackException(2, new ExoTimeoutException(1), 1003));
                return;
            case 12:
                ((PlayerListener) obj).onRenderedFirstFrame();
                return;
            default:
                ((PlayerListener) obj).onSeekProcessed();
                return;
        }
    }

    /**
     * Hands the app set id info to a static handler for every mode. A wrong object type fails the
     * cast before the handler runs.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        com.inmobi.media.x0_2.a((AppSetIdInfo) obj);
    }

    /**
     * No range check is made, so any int is accepted and unknown values reach each method's
     * default branch.
     */
    public ModeDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Database and cursor steps selected by the mode. Modes 1 and 3 never return: each throws a
     * SynchronizationException that wraps the given cause with its own message.
     */
    @Override // Operation
    public Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // DISTINCT, combined with the join against events, lists each context that has at
                // least one event exactly once. The columns are id, backend name, priority and
                // extras, in the order that mode 4 reads them by index.
                return (List) EventStore.withCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ModeDispatcher(4));
            case 1:
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
            case 2:
                Cursor valueCursor = (Cursor) obj;
                // Returns the first column of the first row, or 0 when there are no rows. The
                // default branch reads the same value but returns null for no rows.
                return valueCursor.moveToNext() ? Long.valueOf(valueCursor.getLong(0)) : 0L;
            case 3:
                throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) obj);
            case 4:
                Cursor cursor = (Cursor) obj;
                ArrayList records = new ArrayList();
                // Column 0, the id, is not read. Extras are stored as Base64 text and decoded with
                // default flags; a null column stays null, so a context without extras gets no
                // byte array.
                while (cursor.moveToNext()) {
                    TransportRecordBuilder builder = TransportRecord.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityCodec.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    builder.extras = extras == null ? null : Base64.decode(extras, 0);
                    records.add(builder.build());
                }
                return records;
            case 5:
                // getCount does not move the cursor. Mode 6, in contrast, advances the cursor to
                // the first row as a side effect of its test.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
            case 6:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 7:
                // Joins the blobs of all rows into one array.
                Cursor blobCursor = (Cursor) obj;
                ArrayList chunks = new ArrayList();
                // The first pass keeps every blob and sums their lengths, so the joined array can
                // be allocated once at its final size.
                int totalLength = 0;
                while (blobCursor.moveToNext()) {
                    byte[] blob = blobCursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                // The second pass copies each chunk at the running offset. For example, blobs of 3
                // and 5 bytes give an 8-byte array with the second blob starting at offset 3, and
                // no rows give an empty array.
                byte[] joined = new byte[totalLength];
                int offset = 0;
                for (int chunkIndex = 0; chunkIndex < chunks.size(); chunkIndex++) {
                    byte[] chunk = (byte[]) chunks.get(chunkIndex);
                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                    offset += chunk.length;
                }
                return joined;
            default:
                Cursor resultCursor = (Cursor) obj;
                // Null rather than 0 marks an empty result here, unlike mode 2, so callers can
                // tell a missing row from a stored 0.
                if (resultCursor.moveToNext()) {
                    return Long.valueOf(resultCursor.getLong(0));
                }
                return null;
        }
    }
}
