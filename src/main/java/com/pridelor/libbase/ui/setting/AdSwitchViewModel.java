/*
 * Holds the personalised-ad switch state as observable LiveData, starting at true, for the ad
 * settings page to bind and update.
 */
package com.pridelor.libbase.ui.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class AdSwitchViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> adSwitch = new MutableLiveData<>(true);

    public AdSwitchViewModel(@NonNull Application application) {
        super(application);
    }
}
