// Stand-in for the OCR SDK: how the camera screen takes its picture.
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_AUTO_MANUAL
}
