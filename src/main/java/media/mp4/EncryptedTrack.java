package media.mp4;

import java.util.List;

import mj.g_2;

/**
 * A track that also reports per-sample encryption entries and whether it is encrypted.
 */
public interface EncryptedTrack extends g_2 {
    List<com.mp4parser.iso23001.part7.a_2> getSampleEncryptionEntries();

    boolean isEncrypted();
}
