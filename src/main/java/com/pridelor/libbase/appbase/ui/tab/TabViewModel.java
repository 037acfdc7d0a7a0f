/*
 * Holds the bottom tab titles and icon resource ids, read once from resource arrays at
 * construction. It also keeps a visibility flag that starts true and is set false by hide.
 */
package com.pridelor.libbase.appbase.ui.tab;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.appbase.R;

public class TabViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> visible = new MutableLiveData<>(true);
    private String[] titles;
    private int[] iconIds;

    public TabViewModel(@NonNull Application application) {
        super(application);
        this.titles = application.getResources().getStringArray(R.array.array_bottom_tab_title);
        TypedArray iconsRes = application.getResources().obtainTypedArray(R.array.array_bottom_tab_icon);
        if (iconsRes != null) {
            iconIds = new int[iconsRes.length()];
            for (int i = 0; i < iconsRes.length(); i++) {
                // Entries that are not resource references come back as -1. The icon array may
                // differ in length from the titles; TabFragment checks this before using it when
                // icons are enabled.
                iconIds[i] = iconsRes.getResourceId(i, -1);
            }
            iconsRes.recycle();
        }

    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }

    public void hide() {
        // postValue makes hide callable from any thread; observers receive false on the main
        // thread.
        visible.postValue(false);
    }

    public String[] getTitles() {
        return titles;
    }

    public int[] getIconIds() {
        return iconIds;
    }
}
