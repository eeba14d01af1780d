// Stand-in for the OCR SDK: the kit's configuration, which no cloud here checks.
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {

    public static OcrSDKConfig newBuilder(String secretId, String secretKey, String token) {
        return new OcrSDKConfig();
    }

    public OcrSDKConfig ocrType(OcrType ocrType) {
        return this;
    }

    public OcrSDKConfig setModeType(OcrModeType modeType) {
        return this;
    }

    public OcrSDKConfig build() {
        return this;
    }
}
