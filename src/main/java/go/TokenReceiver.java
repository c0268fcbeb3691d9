package go;

/**
 * A login page that takes the flow token of the latest server reply, so that its next step is
 * sent with it.
 */
public interface TokenReceiver {

    void setToken(String token);
}
