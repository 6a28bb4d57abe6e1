/*
 * Receives the single outcome of an ApiClient request: the HTTP code and body on success, or the
 * code (-1 when no status) and a message on failure.
 */
package dotcom.treecollage.gcm_notification;

/**
 * The outcome of an ApiClient request.
 */
public interface ResponseCallback {
    void onResponse(int code, String body);

    void onError(int code, String message);
}
