package go;

/**
 * Implemented by the host of the attachment pages, which leaves the fullscreen view when asked.
 */
public interface AttachmentFragmentListener {

    void exitFullscreen(int orientation);
}
