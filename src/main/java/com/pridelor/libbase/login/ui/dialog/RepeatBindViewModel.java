/*
 * An AndroidViewModel holding only the Application; BindPhoneRepeatDialog binds it to its layout
 * as viewModel.
 */
package com.pridelor.libbase.login.ui.dialog;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class RepeatBindViewModel extends AndroidViewModel {

    public RepeatBindViewModel(@NonNull Application application) {
        super(application);
    }
}
