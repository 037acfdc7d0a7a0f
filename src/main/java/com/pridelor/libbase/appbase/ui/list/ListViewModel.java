/*
 * Builds the list of entry items from a pair of resource arrays, one of titles and one of icon
 * drawables, and publishes it through entries. Alongside it, the model exposes grid layout values
 * for views to bind. The grid defaults to three columns, and its top/bottom and end margins both
 * start from the same dimension resource.
 */
package com.pridelor.libbase.appbase.ui.list;

import android.app.Application;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.bean.Item;

import java.util.ArrayList;
import java.util.List;

public class ListViewModel extends AndroidViewModel {
    public MutableLiveData<List<Item>> entries = new MutableLiveData<>();
    public MutableLiveData<Integer> columnCount = new MutableLiveData<Integer>(3);

    public final MutableLiveData<Boolean> hidesSwitchReady = new MutableLiveData<>();
    // 添加一个 MutableLiveData 来存储间距
    public final MutableLiveData<Float> itemSpacing = new MutableLiveData<>();
    // 上下边距
    public final MutableLiveData<Float> gridMarginTopBottom = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.base_grid_entry_margin_top_and_bottom));
    // 左侧边距
    public final MutableLiveData<Float> gridMarginStart = new MutableLiveData<>();

    public final MutableLiveData<Float> gridMarginEnd = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.base_grid_entry_margin_top_and_bottom));

    public ListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * An id of 0 selects the default title or icon array. The icon array's length sets the item
     * count, and each index also reads the title array, so the title array needs at least as many
     * entries. With 5 icons and 5 titles, item 2 gets icon resource 2 and title 2. An empty title
     * array yields an empty list.
     */
    public void loadEntries(int checkVipEntrance, int createVipEntrance) {
        if (checkVipEntrance == 0) checkVipEntrance = R.array.array_set_item_title;
        if (createVipEntrance == 0) createVipEntrance = R.array.array_set_item_icon;
        TypedArray array = getApplication().getResources().obtainTypedArray(createVipEntrance);
        int[] iconsRes = getApplication().getResources().getIntArray(createVipEntrance);
        String[] arrayTitles = getApplication().getResources().getStringArray(checkVipEntrance);

        List<Item> items = new ArrayList<>();
        if (arrayTitles != null && arrayTitles.length > 0) {
            for (int i = 0; i < iconsRes.length; i++) {
                String name = arrayTitles[i];
                Item item = new Item();
                item.setId(array.getResourceId(i, 0));
                item.setTitle(name);
                items.add(item);
            }
        }
        // postValue lets this run off the main thread; the typed array is recycled only after its
        // resource ids have been copied into the items.
        entries.postValue(items);
        array.recycle();
    }
}
