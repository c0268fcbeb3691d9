/*
 * Helpers for local video files: reading duration and orientation with MediaMetadataRetriever,
 * naming output files, reading and inserting MediaStore rows, and trimming MP4s with mp4parser.
 * Trimming moves the requested start back to a sync sample of the one track that has them, and
 * moves the end out to at least the next sync sample. It then crops every track to that range and
 * writes a new file. MediaStore reads go through queryCursor, which hands the first row to a
 * callback; insertIntoMediaStore uses this to copy the source video's metadata onto the new row.
 */
package util2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.welsavo.models.pojo.LocalVideoFileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import go.CursorCallback;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;

import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import media.mp4.CroppedTrack;

public class VideoUtil {
    public static String TAG = "VideoUtil";

    /**
     * Finds the time of a sync sample of the track relative to the given sample time.
     *
     * @param inputSampleTime Given sample time in seconds
     * @param findNextSync    Return the first sync sample after the given time instead of the last one before it
     * @return the time of the found sync sample in seconds
     */
    public static double findSyncSampleTime(Track track, double inputSampleTime, boolean findNextSync) {

        // syncSampleTimes is indexed in parallel with the array from track.getSyncSamples(), not by sample
        // position.
        int sampleCount = track.getSyncSamples().length;

        double[] syncSampleTimes = new double[sampleCount];

        double currentTime = 0;
        long currentSample = 0;
        // Example: with every duration 250 at timescale 1000, each sample lasts 0.25 s, so sync
        // samples 1, 5 and 9 get the times 0.0, 1.0 and 2.0.
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long delta = track.getSampleDurations()[i];
            // Arrays.binarySearch requires track.getSyncSamples() to be sorted ascending. Entries are matched
            // against the 1-based position currentSample + 1.
            if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                syncSampleTimes[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
            }
            // Times accumulate from 0. Sample i starts at the sum of all earlier deltas, each
            // divided by the track's timescale.
            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;
        }

        // With the table above, 1.5 returns 1.0, or 2.0 when findNextSync is set. Exactly 1.0 also
        // returns 1.0, or 2.0, because only strictly later times end the scan.
        double previous = 0;
        for (int i = 0; i < sampleCount; i++) {
            double next = syncSampleTimes[i];
            if (next > inputSampleTime) {
                return findNextSync ? next : previous;
            }
            previous = next;
        }

        // Past the last sync time both modes return that last time, so 2.5 gives 2.0. With an
        // empty sync list this would index -1, so callers must pass a track with at least one sync
        // sample.
        return syncSampleTimes[sampleCount - 1];
    }

    public static LocalVideoFileInfo createVideoFileInfo(Context ctx, String format, ContentResolver resolver, Uri trimmedVideoUri, String propertyVideoDirName) {

        LocalVideoFileInfo localVideoFileInfo = new LocalVideoFileInfo(null, null, null, null);

        // The app's external files directory is used in every case, and it is created when
        // missing.
        File defaultDir = new File(ctx.getExternalFilesDir(null).toURI());
        if (!defaultDir.exists())
            defaultDir.mkdir();
        localVideoFileInfo.setDirectory(defaultDir);

        // Since the directory was just set, only writability decides here. If the directory can't
        // be written, the caller's propertyVideoDirName becomes the folder name; otherwise the
        // directory's own name does.
        if (localVideoFileInfo.getDirectory() == null || !localVideoFileInfo.getDirectory().canWrite()) {
            localVideoFileInfo.setDirectory(defaultDir);
            localVideoFileInfo.setFolderName(propertyVideoDirName);
        } else {
            localVideoFileInfo.setFolderName(localVideoFileInfo.getDirectory().getName());
        }

        // format is a SimpleDateFormat pattern applied to the current time, so the file name is a
        // timestamp plus .mp4; an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat df = new SimpleDateFormat(format);

        String fileName = df.format(new Date(System.currentTimeMillis()));

        localVideoFileInfo.setFileName(fileName);
        localVideoFileInfo.setFile(new File(localVideoFileInfo.getDirectory(), localVideoFileInfo.getFileName()
                + ".mp4"));

        return localVideoFileInfo;
    }

    public static File getVideoFilePath(ContentResolver resolver, Uri uri) {

        // A one-element array lets the lambda hand back the DATA path of the first row. It stays
        // null when the query fails or returns no row.
        final File[] videoFile = new File[1];

        queryCursor(resolver, uri, new String[]{MediaStore.MediaColumns.DATA}, cursor -> {
            videoFile[0] = new File(cursor.getString(0));
        });

        return videoFile[0];
    }

    public static String getOrientation(MediaMetadataRetriever retriever) {
        String orientation = "landscape";
        try {
            Bitmap bitmap = retriever.getFrameAtTime();
            // A square frame counts as portrait. If no frame can be read, the exception is caught
            // and the result stays landscape.
            orientation = bitmap.getWidth() <= bitmap.getHeight() ? "portrait" : "landscape";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientation;
    }

    public static Uri insertIntoMediaStore(LocalVideoFileInfo videoFileInfo, ContentResolver resolver, Uri originVideoFileUri) {

        long dateTaken = System.currentTimeMillis();
        // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED take seconds,
        // hence the division by 1000.
        long dateAdded = dateTaken / 1000;

        ContentValues values = new ContentValues(13);

        values.put(MediaStore.MediaColumns.TITLE, videoFileInfo.getFileName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFileInfo.getFile().getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateAdded);
        values.put(MediaStore.Video.Media.DATE_ADDED, dateAdded);
        values.put(MediaStore.MediaColumns.DATA, videoFileInfo.getFile().getAbsolutePath());
        // Size and duration are read from the file on disk, so the file must already be written
        // before this call.
        values.put(MediaStore.MediaColumns.SIZE, videoFileInfo.getFile().length());
        values.put(MediaStore.Video.Media.DURATION, getDurationFromPath(videoFileInfo.getFile().getPath()));

        // This runs after the defaults are set, so a positive date taken from the source video
        // overrides the current time. The projection order must match the column indexes that
        // copyMetadata reads.
        queryCursor(resolver, originVideoFileUri, new String[]{
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.LONGITUDE,
                MediaStore.Video.Media.RESOLUTION
        }, cursor -> copyMetadata(values, cursor));

        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void copyMetadata(ContentValues values, Cursor cursor) {
        // Columns are read by position in the projection built by insertIntoMediaStore, with 0
        // being date taken and 3 being resolution.
        long dateTakenInMillis = cursor.getLong(0);
        if (dateTakenInMillis > 0) {
            values.put(MediaStore.Video.Media.DATE_TAKEN, dateTakenInMillis);
        }

        double latitude = cursor.getDouble(1); // MediaStore.Video.Media.LATITUDE
        double longitude = cursor.getDouble(2); // MediaStore.Video.Media.LONGITUDE
        // A latitude and longitude that are both 0.0 are treated as no location and are not
        // copied, while the resolution below is copied even when null.
        if ((latitude != 0.0) || (longitude != 0.0)) {
            values.put(MediaStore.Video.Media.LATITUDE, latitude);
            values.put(MediaStore.Video.Media.LONGITUDE, longitude);
        }

        values.put(MediaStore.Video.Media.RESOLUTION
                , cursor.getString(3));
    }

    /**
     * Only the first row reaches the callback, and none does when the result is null or empty. An
     * exception thrown inside the callback is caught in the same way as a query failure, and the
     * early return still runs the finally block.
     */
    public static void queryCursor(ContentResolver resolver, Uri originVideoFileUri, String[] projection, CursorCallback cursorCallback) {
        Cursor c = null;
        try {
            c = resolver.query(originVideoFileUri, projection, null, null, null);
            if ((c == null) || (!c.moveToNext())) {
                return;
            }

            cursorCallback.bindCursor(c);
        } catch (Exception ex) {
            // Query failures are ignored; the cursor is closed below
        } finally {
            if (c != null) c.close();
        }
    }

    /**
     * Returns the duration in milliseconds from METADATA_KEY_DURATION, or 0 when the key is
     * absent, the source can't be opened or the value isn't an integer. release always runs, and
     * its own failure is ignored.
     */
    public static int getDurationFromUri(Context ctx, Uri localVideoUri) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(ctx, localVideoUri);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = time != null ? Integer.parseInt(time) : 0;
        } catch (Exception ex) {

        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return duration;
    }

    /**
     * Works like getDurationFromUri but opens a file path; insertIntoMediaStore uses it to fill
     * the DURATION column.
     */
    public static int getDurationFromPath(String localVideoFilePath) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localVideoFilePath);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = time != null ? Integer.parseInt(time) : 0;
        } catch (Exception ex) {

        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return duration;
    }

    public static String getOrientationFromUri(Context ctx, Uri localVideoUri) {
        // Falls back to landscape when the source can't be opened, the same default that
        // getOrientation uses.
        String orientation = "landscape";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(ctx, localVideoUri);
            orientation = getOrientation(retriever);
        } catch (Exception ex) {

        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return orientation;
    }

    public static void trimVideo(File originFile, File trimmedFile, long startMs, long endMs) throws IOException {
        trimVideoWithMp4Parser(originFile, trimmedFile, startMs, endMs);
    }

    public static void trimVideoWithMp4Parser(File originFile, File trimmedFile, long startMs, long endMs) throws FileNotFoundException, IOException {

        DebugLog.logError(TAG, "trimUsingMp4Parser for "
                + originFile.getAbsolutePath()
                + " start=" + startMs
                + " end=" + endMs
                + " and save to: " + trimmedFile.getAbsolutePath());

        Movie movie = MovieCreator.build(originFile.getAbsolutePath());

        List<Track> tracks = movie.getTracks();
        // The tracks are taken out and the movie emptied, so only the cropped copies are added
        // back below.
        movie.setTracks(new LinkedList<>());

        double startTime = startMs / 1000.0; // Convert Millisecond to Second
        double endTime = endMs / 1000.0; // Convert Millisecond to Second

        boolean timeCorrected = false;

        // Here we try to find a track that has sync samples. Since we can only start decoding
        // at such a sample we SHOULD make sure that the start of the new fragment is exactly
        // such a frame
        for (Track track : tracks) {
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                if (timeCorrected) {
                    // Only one track with sync samples is supported
                    throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                }
                // With sync times 0, 1 and 2 s, a request from 1.5 to 1.7 s becomes 1.0 to 2.0 s.
                // Math.max keeps the end from moving earlier when no later sync sample exists.
                startTime = findSyncSampleTime(track, startTime, false);
                timeCorrected = true;
                endTime = Math.max(endTime, findSyncSampleTime(track, endTime, true));
            }
        }

        for (Track track : tracks) {
            long currentSample = 0;
            double currentTime = 0;
            long startSample = -1;
            long endSample = -1;

            // startSample ends as the last sample starting at or before startTime, and endSample
            // as the last starting at or before endTime. With 0.25 s samples, a range of 1.0 to
            // 2.0 s gives the zero-based samples 4 and 8.
            for (int i = 0; i < track.getSampleDurations().length; i++) {
                if (currentTime <= startTime) {
                    // current sample is still before the new starttime
                    startSample = currentSample;
                }
                if (currentTime <= endTime) {
                    // current sample is after the new start time and still before the new endtime
                    endSample = currentSample;
                } else {
                    // current sample is after the end of the cropped video
                    break;
                }
                currentTime += (double) track.getSampleDurations()[i] / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }

            // Skip tracks without samples in the cropped range
            if (startSample > endSample) {
                // This happens only when startTime is later than endTime: the sample that moves
                // startSample past endSample is the same one that breaks the loop.
                continue;
            }

            movie.addTrack(new CroppedTrack(track, startSample, endSample));
        }

        writeMovieToFile(trimmedFile, movie);
    }

    public static void writeMovieToFile(File trimmedFile, Movie movie) throws IOException {

        Container out = new DefaultMp4Builder().build(movie);

        if (!trimmedFile.exists()) {
            trimmedFile.createNewFile();
        }

        // FileOutputStream truncates any existing content, so an earlier file at this path is
        // overwritten; the channel and the stream are closed in finally even when writing fails.
        FileOutputStream fos = new FileOutputStream(trimmedFile);
        FileChannel fc = fos.getChannel();
        try {
            out.writeContainer(fc);

            DebugLog.logError(TAG, "writeMovieIntoFile - " + trimmedFile.getAbsolutePath() + " movie: " + movie.toString());
        } finally {
            fc.close();
            fos.close();
        }
    }
}
