/*
 * Presents the sample-index window [startTime, endTime) of another mp4parser Track as a track of
 * its own. Per-sample data (durations, samples, dependencies) is sliced from the source. Sync
 * sample numbers and composition-time runs are trimmed and shifted to count from the window start.
 * Description boxes and metadata pass through unchanged. The source object is shared, and closing
 * this track closes it.
 */
package media.mp4;

import com.coremedia.iso.boxes.CompositionTimeToSample;
import com.coremedia.iso.boxes.SampleDependencyTypeBox;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SubSampleInformationBox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;

public class CroppedTrack extends com.googlecode.mp4parser.authoring.AbstractTrack {
    public int endTime;
    public Track source;
    public int startTime;

    /**
     * The long bounds are narrowed to int. They must satisfy 0 <= startTime <= endTime <= the
     * source's sample count, or the slicing methods throw.
     */
    public CroppedTrack(Track source, long startTime, long endTime) {
        super("crop(" + source.getName() + ")");
        this.source = source;
        this.startTime = (int) startTime;
        this.endTime = (int) endTime;
    }

    @Override
    public synchronized long[] getSampleDurations() {
        long[] decodingTimes;
        // For startTime 10 and endTime 25, this allocates 15 slots and copies source durations 10
        // through 24.
        decodingTimes = new long[(this.endTime - this.startTime)];
        System.arraycopy(this.source.getSampleDurations(), this.startTime, decodingTimes, 0, decodingTimes.length);
        return decodingTimes;
    }

    @Override
    public synchronized long[] getSyncSamples() {
        if (this.source.getSyncSamples() != null) {
            long[] allSyncSamples = this.source.getSyncSamples();
            int lastIndex = allSyncSamples.length;
            int firstIndex = 0;
            // Both scans assume ascending source numbers: the first skips numbers below startTime,
            // and the second drops numbers above endTime, so a number equal to endTime is kept.
            while (firstIndex < allSyncSamples.length && allSyncSamples[firstIndex] < ((long) this.startTime)) {
                firstIndex++;
            }
            while (lastIndex > 0 && ((long) this.endTime) < allSyncSamples[lastIndex - 1]) {
                lastIndex--;
            }
            long[] syncSamples = new long[(lastIndex - firstIndex)];
            System.arraycopy(this.source.getSyncSamples(), firstIndex, syncSamples, 0, syncSamples.length);
            for (int i = 0; i < syncSamples.length; i++) {
                // Shifts the numbers into window coordinates. With source numbers [1, 30, 60, 90],
                // start 25 and end 70, the scans keep [30, 60] and this loop yields [5, 35].
                syncSamples[i] = syncSamples[i] - ((long) this.startTime);
            }
            return syncSamples;
        }
        return null;
    }

    @Override
    public List<SampleDependencyTypeBox.Entry> getSampleDependencies() {
        if (this.source.getSampleDependencies() == null || this.source.getSampleDependencies().isEmpty()) {
            return null;
        }
        // subList returns a view backed by the source list, not a copy.
        return this.source.getSampleDependencies().subList(this.startTime, this.endTime);
    }

    @Override
    public List<CompositionTimeToSample.Entry> getCompositionTimeEntries() {
        return cropTimeToSample(this.source.getCompositionTimeEntries(), (long) this.startTime, (long) this.endTime);
    }

    @Override
    public List<Sample> getSamples() {
        return this.source.getSamples().subList(this.startTime, this.endTime);
    }

    @Override
    public SampleDescriptionBox getSampleDescriptionBox() {
        return this.source.getSampleDescriptionBox();
    }

    @Override
    public String getHandler() {
        return this.source.getHandler();
    }

    // Cuts the composition time entries down to the range between start and end.
    public static List<CompositionTimeToSample.Entry> cropTimeToSample(List<CompositionTimeToSample.Entry> in, long start, long end) {
        if (in == null || in.isEmpty()) {
            return null;
        }
        ListIterator<CompositionTimeToSample.Entry> iterator = in.listIterator();
        // current counts the samples covered by runs already passed. start must be below the total
        // count of all runs, or next() runs out and throws NoSuchElementException.
        long current = 0;
        List<CompositionTimeToSample.Entry> result = new ArrayList<>();
        while (true) {
            CompositionTimeToSample.Entry timeToSampleEntry = iterator.next();
            if (((long) timeToSampleEntry.getCount()) + current <= start) {
                current += (long) timeToSampleEntry.getCount();
            } else if (((long) timeToSampleEntry.getCount()) + current >= end) {
                result.add(new CompositionTimeToSample.Entry((int) (end - start), timeToSampleEntry.getOffset()));
                return result;
            } else {
                // Here the window begins in this run and ends in a later one. The code keeps this
                // run's tail, copies whole runs that finish before end, then cuts the run holding
                // end down to end - current. With three runs of 10 samples and a window from 5 to
                // 22, the result counts 5, 10 and 2, which sum to 17.
                result.add(new CompositionTimeToSample.Entry((int) ((((long) timeToSampleEntry.getCount()) + current) - start), timeToSampleEntry.getOffset()));
                current += (long) timeToSampleEntry.getCount();
                while (iterator.hasNext()) {
                    timeToSampleEntry = iterator.next();
                    if (((long) timeToSampleEntry.getCount()) + current >= end) {
                        break;
                    }
                    result.add(timeToSampleEntry);
                    current += (long) timeToSampleEntry.getCount();
                }
                result.add(new CompositionTimeToSample.Entry((int) (end - current), timeToSampleEntry.getOffset()));
                return result;
            }
        }
    }

    @Override
    public TrackMetaData getTrackMetaData() {
        return this.source.getTrackMetaData();
    }

    @Override
    public SubSampleInformationBox getSubsampleInformationBox() {
        return this.source.getSubsampleInformationBox();
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}
