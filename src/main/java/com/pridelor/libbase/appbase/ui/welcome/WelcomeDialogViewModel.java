/*
 * Builds the welcome page list from two parallel array resources and carries the events that pages
 * send to the dialog. loadWelcomeData publishes the list through pages. WelcomeChildFragment sets
 * the three event fields on clicks, and WelcomeFragmentDialog resets each to null after handling
 * it.
 */
package com.pridelor.libbase.appbase.ui.welcome;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.ui.welcome.bean.WelcomeData;

import java.util.ArrayList;
import java.util.List;

public class WelcomeDialogViewModel extends AndroidViewModel {

    public MutableLiveData<List<WelcomeData>> pages = new MutableLiveData<>();
    public MutableLiveData<Integer> dismissEvent = new MutableLiveData<>();

    public MutableLiveData<String> closeEvent = new MutableLiveData<>();

    public MutableLiveData<String> buttonClickEvent = new MutableLiveData<>();

    public WelcomeDialogViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both ids must name arrays of equal length; entry i of each gives page i's colour and icon.
     * With three entries, pages 0 and 1 get the "next" text, and page 2 gets the "complete" text
     * and the video. Zero-length arrays publish an empty list.
     */
    protected void loadWelcomeData(int arrayBackgroundColorResId, int arrayBackgroundIconResId) {
        // 创建一些数据
        ArrayList<WelcomeData> list = new ArrayList<>();

        final TypedArray typedArray = getApplication().getResources().obtainTypedArray(arrayBackgroundColorResId);
        // These int arrays are used only for their lengths; the resource ids themselves come from
        // the TypedArrays below.
        final int[] resourceIds = getApplication().getResources().getIntArray(arrayBackgroundColorResId);

        final TypedArray typedArray2 = getApplication().getResources().obtainTypedArray(arrayBackgroundIconResId);
        final int[] resourceIds2 = getApplication().getResources().getIntArray(arrayBackgroundIconResId);

        // Mismatched lengths stop loading with an exception before any page is built.
        if (resourceIds.length != resourceIds2.length) {
            throw new NullPointerException("Welcome 配置length不对");
        }
        for (int i = 0; i < resourceIds2.length; i++) {
            WelcomeData page = new WelcomeData();
            if (i == resourceIds2.length -1){
                page.setBottomBtText(getApplication().getResources().getString(R.string.welcome_complete_text));
                page.setVideoResId(R.raw.welcome_video);
            }else {
                page.setBottomBtText(getApplication().getResources().getString(R.string.welcome_next_text));
            }
            // getResourceId returns 0 for an entry that is not a resource reference.
            page.setBackgroundIconResId(typedArray2.getResourceId(i, 0));
            page.setBackgroundColorResId(typedArray.getResourceId(i, 0));
            list.add(page);
        }

        // TypedArrays must be recycled once reading is done and must not be used after this.
        typedArray.recycle();
        typedArray2.recycle();

        // setValue must be called on the main thread; observers receive the whole list at once.
        pages.setValue(list);
    }
}
