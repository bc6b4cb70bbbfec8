/*
 * Receives a request's outcome: GetRequest.enqueue posts onStart and later deliver to the main
 * looper. deliver turns one result into either three success hooks or three failure hooks, then
 * onFinish, so a subclass that overrides two hooks of the same group has both run.
 */
package util;

/**
 * Receives the outcome of an http.GetRequest or http.PostRequest on the main thread. The callers
 * name the same hooks differently, so success runs onSuccess, onResult and onResponse with the HTTP
 * code and the body (a String), failure runs onFailure, onError and dismissProgress; onStart comes
 * first and onFinish last. Override the ones you need.
 */
public class ResponseCallback {
    /** The number the callers construct it with; the body is the response text whatever it is. */
    public final int mode;

    /**
     * Only stored; nothing in this class reads it.
     */
    public ResponseCallback(int mode) {
        this.mode = mode;
    }

    public void onStart() {
    }

    public void onSuccess(int code, Object body) {
    }

    public void onResult(int code, Object body) {
    }

    public void onResponse(int code, Object body) {
    }

    public void onFailure() {
    }

    public void onError() {
    }

    public void dismissProgress() {
    }

    public void onFinish() {
    }

    /** Runs the hooks for a finished request: success when it succeeded, else failure; then finish. */
    public void deliver(boolean succeeded, int code, String body) {
        if (succeeded) {
            onSuccess(code, body);
            onResult(code, body);
            onResponse(code, body);
        } else {
            onFailure();
            onError();
            dismissProgress();
        }
        // Runs after either branch, but an exception thrown by an earlier hook skips it.
        onFinish();
    }
}
