package go;

/**
 * Told when an asynchronous local-store write has finished.
 */
public interface CompletionCallback {

    void onComplete();
}
