/*
 * Checks the plugin against the stub engine and OCR kit: activity tracking across rotation and
 * detaching, each channel method's answer, and CustomConfigUtil's sharing rules. attach() gives
 * every test a new plugin, messenger and activity, while the OCR kit and CustomConfigUtil
 * singletons carry over between tests.
 */
package com.pelvivo.scanning.scanning;

import static com.pelvivo.scanning.scanning.ScanningExample.call;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanningPluginTest {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final ScanningPlugin plugin = new ScanningPlugin();
    private Activity activity;
    private FlutterPlugin.FlutterPluginBinding binding;

    @Before
    public void attach() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        binding = new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), messenger);
        plugin.onAttachedToEngine(binding);
        plugin.onAttachedToActivity(() -> activity);
    }

    @Test
    public void activityFollowsRotationThenDetachingDropsItThenTheChannel() {
        plugin.onDetachedFromActivityForConfigChanges();
        assertNull(plugin.activity);
        Activity rotated = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onReattachedToActivityForConfigChanges(() -> rotated);
        assertSame(rotated, plugin.activity);
        plugin.onDetachedFromActivity();
        // The channel is still registered but has no activity. The kit is still initialised too,
        // since a released kit would fail first with NotInitialized.
        assertEquals("error NoActivity: No activity to show the camera in", call(messenger, "getRegno"));
        plugin.onDetachedFromEngine(binding);
        // Once detached from the engine the channel has no handler, so the messenger answers not
        // implemented.
        assertEquals("not implemented", call(messenger, "getPlatformVersion"));
    }

    @Test
    public void getPlatformVersion() {
        assertEquals("success Android " + Build.VERSION.RELEASE, call(messenger, "getPlatformVersion"));
    }

    @Test
    public void getRegnoAnswersThePlateInFrame() throws IOException {
        ScanningExample.frame(activity, "京A12345");
        assertEquals("success {\"ocrType\":\"LicensePlateOCR\",\"text\":\"京A12345\"}", call(messenger, "getRegno"));
    }

    @Test
    public void getVinWithNoFrameAnswersTheVinRemindText() {
        // A fresh activity has no frame file, so the kit fails with NoResult and the remind text
        // the plugin set on the config it passed.
        assertEquals("error NoResult: 未能识别Vin信息，是否切换为拍照模式？", call(messenger, "getVin"));
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        assertEquals("not implemented", call(messenger, "getColour"));
    }

    @Test
    public void sharedConfigIsOneObjectAndCarConfigNewEachCall() {
        CustomConfigUtil util = CustomConfigUtil.getInstance();
        assertSame(util.getCustomConfigUi(), util.getCustomConfigUi());
        // The UI config is one shared object, while each getCarConfig call builds a new one.
        assertNotSame(util.getCarConfig(), util.getCarConfig());
    }
}
