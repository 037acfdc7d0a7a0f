/*
 * Flags clicks or operations that come too soon after the previous one. All callers share one
 * static time and one view id, guarded by the class lock. isDoubleClick checks only repeats on the
 * last view id, while isDoubleOperate ignores ids. Both record the new time even when they return
 * true.
 */
package org.lanrebex.circuit.emulator.tool;

public class DebounceClickListener {
    private static int VIEWID; // View ID
    private static long lastClickTime; // time of the last click
    private static final int SPACE_TIME = 500; // interval

    public static void initLastClickTime() {lastClickTime = 0;}

    public static synchronized boolean isDoubleClick(int viewId) {
        return isDoubleClick(viewId, SPACE_TIME);
    }

    /**
     * Example with spaceTime 500: a click on a new view at 0 ms, then on the same view at 400 and
     * 800 ms, gives false, true, true.
     */
    public static synchronized boolean isDoubleClick(int viewId, int spaceTime) {
        if(VIEWID == viewId) {
            boolean isDoubleClick = false;
            long currentTime = System.currentTimeMillis(); // current time
            long timeD = currentTime - lastClickTime;
            if(timeD <= spaceTime) {
                isDoubleClick = true;
            }
            lastClickTime = currentTime;
            return isDoubleClick;
        } else {
            VIEWID = viewId;
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }

    public static synchronized boolean isDoubleOperate(int spaceTime) {
        boolean isDoubleOperate = false; // not a repeated operation by default
        long currentTime = System.currentTimeMillis(); // current time
        long timeD = currentTime - lastClickTime; // interval
        if(timeD <= spaceTime) {
            isDoubleOperate = true;
        }
        lastClickTime = currentTime;
        return isDoubleOperate;
    }
}
