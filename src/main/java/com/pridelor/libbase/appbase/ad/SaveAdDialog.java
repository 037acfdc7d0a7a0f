/*
 * Shows a confirmation dialog before a save that plays an ad; tapping outside does not close it.
 * Tapping the ll_ad view marks the dialog confirmed, calls the ConfirmListener and dismisses it.
 * Each dismissal then reports a custom event whose type is "sure" or "cancel", depending on that
 * flag. The event is reported only while the dialog is attached to an activity and the
 * custom_event_enable boolean resource is true.
 */
package com.pridelor.libbase.appbase.ad;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pridelor.libbase.PermissionDialogFragment;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.data.DataReporter;
import com.pridelor.libbase.qlog.QLog;

import java.util.HashMap;

public class SaveAdDialog extends PermissionDialogFragment {
    private ConfirmListener listener;
    /**
     * Stays false unless the ll_ad view was tapped, so any other dismissal reports cancel.
     */
    private boolean confirmed = false;
    private static final String EMPTY = "" ;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_save;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void onViewInitialized(View view, Bundle savedInstanceState) {
        // Retaining the instance keeps listener and confirmed across configuration changes.
        setRetainInstance(true);
        view.findViewById(R.id.ll_ad).setOnClickListener( this :: onNavigationClick);
    }

    private void onNavigationClick( View view) {
        confirmed = true;
        if(listener!=null){
            listener.onConfirm();
        }
        // Allows the dismissal even after the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss( DialogInterface dialog) {
        super.onDismiss(dialog);
        getPageName();
    }

    /**
     * Returns without reporting when the fragment is no longer attached to an activity.
     */
    private void getPageName() {
        FragmentActivity activity =getActivity();
        if(activity == null){
            return ;
        }

       boolean useCustomEvent= activity.getResources().getBoolean(R.bool.custom_event_enable);
       if(useCustomEvent){
           String pageName = EMPTY;
           if (confirmed) {
               pageName = "sure";
           } else {
               pageName = "cancel";
           }
           String pageNameEveldId = "appCustomEvent";
           QLog.d(pageNameEveldId, pageName + "");
           final HashMap<String, Object> customEventParam = new HashMap<>();
           customEventParam.put("type", pageName);
           DataReporter.report(activity, "", customEventParam);
       }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getPageGroup() {
        return EMPTY;
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }



    public interface ConfirmListener {
        void onConfirm();
    }
}
