/*
 * Holds the WelcomeData for one welcome page; WelcomeChildFragment fills it from its arguments and
 * reads it when binding views.
 */
package com.pridelor.libbase.appbase.ui.welcome;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.pridelor.libbase.appbase.ui.welcome.bean.WelcomeData;

public class WelcomeChildViewModel extends AndroidViewModel {

    public WelcomeData welcomeData;

    public WelcomeChildViewModel(@NonNull Application application) {
        super(application);
    }
}
