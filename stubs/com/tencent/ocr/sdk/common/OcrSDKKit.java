// Stand-in for the OCR SDK: a camera screen and a cloud recognition service.
// The camera sees the text in ocr-frame.txt in the activity's files folder; OCR returns it.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import org.json.JSONObject;

public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();
    private OcrSDKConfig config;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    public void release() {
        config = null;
    }

    /**
     * The listener is called before this method returns in this stub, unlike the SDK, whose answer
     * can only come after its camera screen has taken a picture.
     */
    public void startProcessOcr(Activity activity, OcrType type, CustomConfigUi ui, ISDKKitResultListener listener) {
        String requestId = UUID.randomUUID().toString();
        if (config == null) {
            listener.onProcessFailed("OCR SDK is not initialised", "NotInitialized", requestId);
        } else if (activity == null) {
            listener.onProcessFailed("No activity to show the camera in", "NoActivity", requestId);
        } else {
            String text = "";
            File frame = new File(activity.getFilesDir(), "ocr-frame.txt");
            try {
                text = new String(Files.readAllBytes(frame.toPath()), "UTF-8").trim();
            } catch (IOException e) {
                // the camera sees nothing
            }
            if (text.isEmpty()) {
                listener.onProcessFailed(ui.getRemindDialogText(), "NoResult", requestId);
            } else {
                String json = "{\"ocrType\":" + JSONObject.quote(type.name()) + ",\"text\":" + JSONObject.quote(text) + "}";
                listener.onProcessSucceed(json, requestId, null);
            }
        }
    }
}
