// Stand-in for the OCR SDK: how a recognition answers.
package com.tencent.ocr.sdk.common;

public interface ISDKKitResultListener {
    void onProcessSucceed(String jsonString, String requestId, String community);

    void onProcessFailed(String errMsg, String errCode, String requestId);
}
