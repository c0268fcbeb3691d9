/*
 * A Track that also exposes per-sample CENC auxiliary data and an encrypted flag.
 */
package media.mp4;

import java.util.List;

import com.googlecode.mp4parser.authoring.Track;

public interface EncryptedTrack extends Track {
    List<com.mp4parser.iso23001.part7.CencSampleAuxiliaryDataFormat> getSampleEncryptionEntries();

    boolean isEncrypted();
}
