package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the pay SDK's error: a message and a code.
 */
public class SDKError extends Exception {

    private final int code;

    public SDKError(String message) {
        this(message, 0);
    }

    public SDKError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
