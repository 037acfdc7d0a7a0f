/*
 * Shares a title and a page index as LiveData, both created in the constructor and never null,
 * plus a hasLoaded flag.
 */
package com.pridelor.libbase.appbase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AppViewModel extends ViewModel {
    public MutableLiveData<String> titleLiveData;
    public final MutableLiveData<Integer> pageIndexLiveData;
    public boolean hasLoaded = false;

    public AppViewModel() {
        pageIndexLiveData = new MutableLiveData<>();
        titleLiveData = new MutableLiveData<>();
    }
}
