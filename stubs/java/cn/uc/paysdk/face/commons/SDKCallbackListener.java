package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the pay SDK's result callback.
 */
public interface SDKCallbackListener {
    void onSuccessful(int resultState, Response response);

    void onErrorResponse(SDKError error);
}
