// Stand-in for the OCR SDK: the recognition types that the plugin asks for.
package com.tencent.ocr.sdk.common;

public enum OcrType {
    LicensePlateOCR, VinOCR
}
