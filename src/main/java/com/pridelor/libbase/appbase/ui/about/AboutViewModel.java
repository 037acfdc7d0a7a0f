/*
 * Builds the about entry list from a string-array resource and leaves out the ICP entry unless
 * asked to include it. The constructor builds the list without it, and AboutFragment calls
 * loadEntries(true) once an ICP code is known. updateAvailable holds whether the real screen is
 * taller than it is wide.
 */
package com.pridelor.libbase.appbase.ui.about;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> icpVisible = new MutableLiveData<>(true);
    public MutableLiveData<List<String>> entryList = new MutableLiveData<>();

    public MutableLiveData<Boolean> configLoaded = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> updateAvailable = new MutableLiveData<>(true);

    public AboutViewModel(@NonNull Application application) {
        super(application);
        loadEntries(false);
        // For example, a real size of 1080 by 2340 pixels gives true, while a landscape 2340 by
        // 1080 gives false.
        updateAvailable.setValue(DisplayUtils.getRealWidthPx(getApplication()) < DisplayUtils.getRealHeightPx(getApplication()));
    }


    public void loadEntries(boolean isIcpShow) {
        String[] entries = getApplication().getResources().getStringArray(R.array.array_about_fragment_entry_list);
        List<String> strings = new ArrayList<>();
        if (entries != null && entries.length > 0) {
            for (int index = 0; index < entries.length; index++) {
                String string = entries[index];
                // Entries are kept in resource order. The only one dropped is the ICP text, and
                // only when isIcpShow is false.
                if (!getApplication().getResources().getString(R.string.about_fragment_text_icp).equals(string) || isIcpShow) {
                    strings.add(string);
                }
            }
        }
        // postValue lets this run off the main thread and replaces the whole list; an empty array
        // publishes an empty list.
        entryList.postValue(strings);
    }
}
