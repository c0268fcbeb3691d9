package media.mp4;

import com.coremedia.iso.boxes.CompositionTimeToSample;
import com.coremedia.iso.boxes.SampleDependencyTypeBox;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SubSampleInformationBox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import mj.f_2;
import mj.g_2;
import mj.h_2;

/**
 * Exposes samples from startTime inclusive to endTime exclusive of the source track. Both bounds
 * are sample indices narrowed to int.
 */
public class CroppedTrack extends mj.a_2 {
    public int endTime;
    public g_2 source;
    public int startTime;

    public CroppedTrack(g_2 source, long startTime, long endTime) {
        super("crop(" + source.getName() + ")");
        this.source = source;
        this.startTime = (int) startTime;
        this.endTime = (int) endTime;
    }

    @Override
    public synchronized long[] Q0() {
        long[] decodingTimes;
        // For example, start 10 and end 25 copy 15 decoding times from source index 10.
        decodingTimes = new long[(this.endTime - this.startTime)];
        System.arraycopy(this.source.Q0(), this.startTime, decodingTimes, 0, decodingTimes.length);
        return decodingTimes;
    }

    @Override
    public synchronized long[] O() {
        if (this.source.O() != null) {
            long[] allSyncSamples = this.source.O();
            int lastIndex = allSyncSamples.length;
            int firstIndex = 0;
            // Leading sync sample numbers below startTime are dropped.
            while (firstIndex < allSyncSamples.length && allSyncSamples[firstIndex] < ((long) this.startTime)) {
                firstIndex++;
            }
            // Trailing numbers above endTime are dropped, so a sync sample equal to endTime is
            // kept.
            while (lastIndex > 0 && ((long) this.endTime) < allSyncSamples[lastIndex - 1]) {
                lastIndex--;
            }
            long[] syncSamples = new long[(lastIndex - firstIndex)];
            System.arraycopy(this.source.O(), firstIndex, syncSamples, 0, syncSamples.length);
            for (int i = 0; i < syncSamples.length; i++) {
                // Numbers are rebased to the crop. For example, sync sample 30 with start 10
                // becomes 20.
                syncSamples[i] = syncSamples[i] - ((long) this.startTime);
            }
            return syncSamples;
        }
        return null;
    }

    @Override
    public List<SampleDependencyTypeBox.a_2> f1() {
        // A null or empty source list gives null, not an empty list.
        if (this.source.f1() == null || this.source.f1().isEmpty()) {
            return null;
        }
        // subList returns a view backed by the source list.
        return this.source.f1().subList(this.startTime, this.endTime);
    }

    @Override
    public List<CompositionTimeToSample.a_2> B() {
        return cropTimeToSample(this.source.B(), (long) this.startTime, (long) this.endTime);
    }

    @Override
    public List<f_2> b0() {
        return this.source.b0().subList(this.startTime, this.endTime);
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
    public static List<CompositionTimeToSample.a_2> cropTimeToSample(List<CompositionTimeToSample.a_2> in, long start, long end) {
        if (in == null || in.isEmpty()) {
            return null;
        }
        ListIterator<CompositionTimeToSample.a_2> iterator = in.listIterator();
        // current counts the samples covered by entries already passed.
        long current = 0;
        List<CompositionTimeToSample.a_2> result = new ArrayList<>();
        while (true) {
            CompositionTimeToSample.a_2 timeToSampleEntry = iterator.next();
            // Entries that end at or before start are skipped entirely.
            if (((long) timeToSampleEntry.a()) + current <= start) {
                current += (long) timeToSampleEntry.a();
            } else if (((long) timeToSampleEntry.a()) + current >= end) {
                // Start and end fall in one entry. For example, count 100 with start 10 and end 40
                // gives count 30.
                result.add(new CompositionTimeToSample.a_2((int) (end - start), timeToSampleEntry.b()));
                return result;
            } else {
                // The first partial entry keeps only the samples past start. For example, current
                // 5, count 20 and start 10 give 15.
                result.add(new CompositionTimeToSample.a_2((int) ((((long) timeToSampleEntry.a()) + current) - start), timeToSampleEntry.b()));
                current += (long) timeToSampleEntry.a();
                while (iterator.hasNext()) {
                    timeToSampleEntry = iterator.next();
                    if (((long) timeToSampleEntry.a()) + current >= end) {
                        break;
                    }
                    result.add(timeToSampleEntry);
                    current += (long) timeToSampleEntry.a();
                }
                // The last entry keeps the samples from current up to end.
                result.add(new CompositionTimeToSample.a_2((int) (end - current), timeToSampleEntry.b()));
                return result;
            }
        }
    }

    @Override
    public h_2 D0() {
        return this.source.D0();
    }

    @Override
    public SubSampleInformationBox Q() {
        return this.source.Q();
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}
