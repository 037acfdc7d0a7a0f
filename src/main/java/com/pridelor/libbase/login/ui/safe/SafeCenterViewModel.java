/*
 * Empty view model for the security-center screen, holding nothing beyond the Application.
 */
package com.pridelor.libbase.login.ui.safe;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class SafeCenterViewModel extends AndroidViewModel {
    public SafeCenterViewModel(Application application) {
        super(application);
    }
}
