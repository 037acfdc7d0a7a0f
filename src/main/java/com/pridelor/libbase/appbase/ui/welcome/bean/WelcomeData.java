/*
 * Plain data for one welcome-guide page: background color and image, top-left icon, video, and the
 * bottom-button and top-right texts.
 */
package com.pridelor.libbase.appbase.ui.welcome.bean;

import java.io.Serializable;

/**
 * One page of the welcome guide; handed to its fragment in the arguments bundle.
 */
public class WelcomeData implements Serializable {
    /**
     * Resource ids start as 0 and texts as null until a setter runs.
     */
    private int backgroundColorResId;
    private int backgroundIconResId;
    private int leftTopIconResId;
    /**
     * Being Serializable, the object is written field by field when its Bundle is parcelled. Later
     * setter calls on the sender's object therefore need not reach the fragment.
     */
    private int videoResId;
    private String bottomBtText;
    private String rightTopText;

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
    }

    public int getBackgroundIconResId() {
        return backgroundIconResId;
    }

    public void setBackgroundIconResId(int backgroundIconResId) {
        this.backgroundIconResId = backgroundIconResId;
    }

    public int getLeftTopIconResId() {
        return leftTopIconResId;
    }

    public int getVideoResId() {
        return videoResId;
    }

    public void setVideoResId(int videoResId) {
        this.videoResId = videoResId;
    }

    public String getBottomBtText() {
        return bottomBtText;
    }

    public void setBottomBtText(String bottomBtText) {
        this.bottomBtText = bottomBtText;
    }

    public String getRightTopText() {
        return rightTopText;
    }
}
