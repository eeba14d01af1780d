/*
 * Holds the OCR screen settings in a lazily created singleton. One shared default config is built
 * once in the constructor, while the landscape, plate and VIN getters build a fresh object on
 * every call. getSwitchConfig chooses between the shared default and the landscape variant
 * according to the isLand flag set through setLand.
 */
package com.pelvivo.scanning.scanning;

import com.tencent.ocr.sdk.common.CustomConfigUi;

public class CustomConfigUtil {

    private CustomConfigUi customConfigUi;
    /**
     * Starts as false, so getSwitchConfig returns the shared default until setLand(true) is
     * called.
     */
    private boolean isLand = false;

    private CustomConfigUtil() {
        initConfig();
    }

    /**
     * The holder class is initialized only on the first getInstance call, so the constructor runs
     * once, at that moment.
     */
    private static final class CustomConfigUtilHolder{
        private static final CustomConfigUtil INSTANCE = new CustomConfigUtil();
    }

    public static CustomConfigUtil getInstance(){
        return CustomConfigUtilHolder.INSTANCE;
    }

    private void initConfig() {
        customConfigUi = new CustomConfigUi();
        customConfigUi.setTitleBarText("测试识别信息");
        // 是否显示顶部导航栏
        customConfigUi.setShowTitleBar(false);
        customConfigUi.setRemindDialogText("这里是一段提示文字信息");
        customConfigUi.setTitleColor(0XFF0E418E);
        customConfigUi.setStatusBarColor(0XFF0E418E);
        // The shared default sets landscape to true, the opposite of the three per-call configs
        // below.
        customConfigUi.setLandscape(true);
    }

    public CustomConfigUi getCustomConfigUi() {
        // Returns the same instance every time, so a change made by one caller is seen by all
        // later callers.
        return customConfigUi;
    }

    public CustomConfigUi getLandscapeConfig() {
        // A new object is built per call, so callers can change it without affecting one another.
        CustomConfigUi landscapeConfigUi = new CustomConfigUi();
        landscapeConfigUi.setLandscape(false);
        landscapeConfigUi.setTitleColor(0XFF0E418E);
        landscapeConfigUi.setStatusBarColor(0XFF0E418E);
        return landscapeConfigUi;
    }

    public CustomConfigUi getCarConfig() {
        CustomConfigUi carConfigUi = new CustomConfigUi();
        carConfigUi.setLandscape(false);
        carConfigUi.setTitleColor(0XFF0E418E);
        carConfigUi.setStatusBarColor(0XFF0E418E);
        carConfigUi.setRemindDialogText("未能识别车牌，是否切换为拍照模式？");
        return carConfigUi;
    }

    public CustomConfigUi getVinConfig() {
        CustomConfigUi vinConfigUi = new CustomConfigUi();
        vinConfigUi.setLandscape(false);
        vinConfigUi.setTitleColor(0XFF0E418E);
        vinConfigUi.setStatusBarColor(0XFF0E418E);
        vinConfigUi.setRemindDialogText("未能识别Vin信息，是否切换为拍照模式？");
        return vinConfigUi;
    }

    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }

    public CustomConfigUi getSwitchConfig() {
        // When isLand is true this returns getLandscapeConfig, whose landscape flag is false.
        if (isLand()) {
            return getLandscapeConfig();
        } else {
            return getCustomConfigUi();
        }
    }

}
