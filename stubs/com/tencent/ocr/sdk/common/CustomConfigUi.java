// Stand-in for the OCR SDK: the look of the camera screen, which is not drawn.
package com.tencent.ocr.sdk.common;

public class CustomConfigUi {
    private String remindDialogText;

    public void setTitleBarText(String titleBarText) {
    }

    public void setShowTitleBar(boolean showTitleBar) {
    }

    public void setRemindDialogText(String remindDialogText) {
        this.remindDialogText = remindDialogText;
    }

    public String getRemindDialogText() {
        return remindDialogText;
    }

    public void setTitleColor(int titleColor) {
    }

    public void setStatusBarColor(int statusBarColor) {
    }

    public void setLandscape(boolean landscape) {
    }
}
