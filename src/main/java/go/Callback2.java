package go;

/**
 * Told when an asynchronous local-store write has finished.
 */
public interface Callback2 {

    void onComplete();
}
