/*
 * Drives the plugin as the Flutter engine would. It attaches to the engine and an activity, writes
 * the text that the OCR kit's camera will read, calls each method on the scanning channel and
 * prints its answer, then detaches the activity first. The messenger answers before send returns,
 * so call() reads the result straight from its array.
 */
package com.pelvivo.scanning.scanning;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine's part: attaches the plugin and prints each call's answer. */
@RunWith(RobolectricTestRunner.class)
public class ScanningExample {

    @Test
    public void run() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One messenger both holds the plugin's channel handler and carries the calls made by
        // call().
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), messenger);
        ScanningPlugin plugin = new ScanningPlugin();
        plugin.onAttachedToEngine(binding);
        // A lambda serves as the activity binding, since its one method is getActivity.
        plugin.onAttachedToActivity(() -> activity);
        frame(activity, "京A12345");
        System.out.println("getPlatformVersion: " + call(messenger, "getPlatformVersion"));
        System.out.println("getRegno: " + call(messenger, "getRegno"));
        frame(activity, "LSVAM4187C2184847");
        System.out.println("getVin: " + call(messenger, "getVin"));
        System.out.println("getColour: " + call(messenger, "getColour"));
        plugin.onDetachedFromActivity();
        plugin.onDetachedFromEngine(binding);
    }

    /** Puts the text in front of the stand-in OCR camera. */
    static void frame(Activity activity, String text) throws IOException {
        // Overwrites any earlier frame. The OCR kit trims the text and fails with NoResult when it
        // is empty or absent.
        Files.write(new File(activity.getFilesDir(), "ocr-frame.txt").toPath(), text.getBytes("UTF-8"));
    }

    /** Sends a method call to the channel "scanning" and describes its answer. */
    static String call(BinaryMessenger messenger, String method) {
        // Stays null if the plugin does not answer during send.
        String[] answer = new String[1];
        messenger.send("scanning", new MethodCall(method, null), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = "success " + result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = "error " + errorCode + ": " + errorMessage;
            }

            @Override
            public void notImplemented() {
                answer[0] = "not implemented";
            }
        });
        return answer[0];
    }
}
