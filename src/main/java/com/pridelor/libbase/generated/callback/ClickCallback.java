/*
 * Lets one listener serve many views: each instance carries a source id, and onClick forwards that
 * id with the clicked view to the shared ClickCallbackListener.
 */
package com.pridelor.libbase.generated.callback;
public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickCallbackListener mListener;
    final int mSourceId;
    public ClickCallback(ClickCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface ClickCallbackListener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
