/*
 * Connects a Flutter method channel named "scanning" to an OCR SDK for licence plate and VIN
 * recognition. When attached to the engine, the plugin registers itself as the handler and
 * initializes the SDK with the application context; when detached, it unregisters and releases the
 * SDK. The Activity callbacks keep the current Activity in a field, which the "getRegno" and
 * "getVin" calls pass to the SDK to open its capture screen. Each recognition result comes back
 * asynchronously through a listener, which completes the Flutter result with the JSON string or an
 * error.
 */
package com.pelvivo.scanning.scanning;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** ScanningPlugin */
public class ScanningPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Set and cleared only by the ActivityAware callbacks below, so it is null whenever no
     * Activity is attached, including during a configuration change.
     */
    Activity activity;
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "scanning");
        channel.setMethodCallHandler(this);
        // 初始化识别相关配置
        OcrModeType ocrMode = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        // The type set at init is LicensePlateOCR, but each request below passes its own OcrType,
        // VinOCR included.
        OcrType ocrType = OcrType.LicensePlateOCR;
        OcrSDKConfig ocrSDKConfig = OcrSDKConfig.newBuilder("YOUR_SECRET_ID", "YOUR_SECRET_KEY", null)
                .ocrType(ocrType)
                .setModeType(ocrMode)
                .build();
        // The SDK is initialized with the application context rather than an Activity, so this
        // does not depend on which Activity is attached.
        OcrSDKKit.getInstance().initWithConfig(flutterPluginBinding.getApplicationContext(), ocrSDKConfig);
        Log.v("flutterScanning", flutterPluginBinding.getApplicationContext().getPackageName());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("getRegno")) {
            // Uses the plate config, whose prompt asks whether to switch to photo mode when no
            // plate is recognised; the reply is sent later from the listener, not from this
            // method.
            OcrSDKKit.getInstance().startProcessOcr(activity, OcrType.LicensePlateOCR, CustomConfigUtil.getInstance().getCarConfig(),
                    new ISDKKitResultListener() {
                        @Override
                        public void onProcessSucceed(String jsonString, String requestId, String community) {
                            // The SDK's JSON string goes to Dart unparsed; requestId and community
                            // are not forwarded.
                            result.success(jsonString);
                        }

                        @Override
                        public void onProcessFailed(String errMsg, String errCode, String requestId) {
                            // Code and message are reordered into Flutter's (code, message,
                            // details) order, with no details.
                            result.error(errCode,errMsg,null);
                        }});
        }else if (call.method.equals("getVin")) {
            // Follows the same flow as getRegno but uses VIN recognition and the VIN prompt
            // config.
            OcrSDKKit.getInstance().startProcessOcr(activity, OcrType.VinOCR, CustomConfigUtil.getInstance().getVinConfig(),
                    new ISDKKitResultListener() {
                        @Override
                        public void onProcessSucceed(String jsonString, String requestId, String community) {
                            result.success(jsonString);
                        }

                        @Override
                        public void onProcessFailed(String errMsg, String errCode, String requestId) {
                            result.error(errCode,errMsg,null);
                        }});
        }
        else {
            // Any other method name is reported back to Dart as not implemented.
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        // The handler is removed first so that no new call arrives while the SDK is being
        // released.
        OcrSDKKit.getInstance().release();
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    /**
     * After a configuration change the recreated activity replaces the destroyed one.
     */
    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Cleared so the field does not point at the Activity being destroyed until the recreated
        // one is attached.
        activity = null;
    }
}
