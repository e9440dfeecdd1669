package cn.misatix.data.http.core.http;

/**
 * A backend answer whose code is not success, with the backend's message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
