/*
 * Holds the rows and style values for the base settings list as LiveData, which the layout and the
 * row adapter read. The style values start from integer, dimension and colour resources and can be
 * replaced through the fragment's setters. loadItems builds one SettingItem for each entry of an
 * icon array, pairs it with the title at the same index, and publishes the list in items.
 */
package com.pridelor.libbase.ui.setting;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.setting.bean.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class SettingViewModel extends AndroidViewModel {
    public final MutableLiveData<List<SettingItem>> items = new MutableLiveData<>();
    /**
     * Set to true by the fragment once an app config has arrived.
     */
    public final MutableLiveData<Boolean> configLoaded = new MutableLiveData<>();
    public MutableLiveData<Integer> leftIconVisible;
    public MutableLiveData<Integer> dividerVisible;
    public MutableLiveData<Float> titleTextSize;
    public MutableLiveData<Float> itemPadding;
    public MutableLiveData<Float> dividerPadding;
    public MutableLiveData<Integer> backgroundColor;
    public MutableLiveData<ColorStateList> titleColor;
    /** Colour values (0: the icons keep their own colours). */
    public final MutableLiveData<Integer> iconTint = new MutableLiveData<>(0);
    public MutableLiveData<Integer> bottomDividerColor;
    public final MutableLiveData<Float> subtitleTextSize = new MutableLiveData<>();

    public SettingViewModel(@NonNull Application application) {
        super(application);

        leftIconVisible = new MutableLiveData<>(getApplication().getResources().getInteger(R.integer.set_item_left_icon_visible));
        dividerVisible = new MutableLiveData<>(getApplication().getResources().getInteger(R.integer.set_divider_small_visible));
        titleTextSize = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.set_item_title_text_size));

        itemPadding = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.set_item_padding_dimen));

        dividerPadding = new MutableLiveData<>(getApplication().getResources().getDimension(R.dimen.set_item_padding_divider_dimen));

        // Holds a colour resource id rather than a resolved colour, unlike bottomDividerColor.
        backgroundColor = new MutableLiveData<>(R.color.color_set_background);

        titleColor = new MutableLiveData<>(ContextCompat.getColorStateList(getApplication(), R.color.color_set_title));
        bottomDividerColor = new MutableLiveData<>(ContextCompat.getColor(getApplication(), R.color.color_set_item_line_background));
    }

    /**
     * A resource id of 0 selects the library's default title or icon array. This must run on the
     * main thread, because the list is published with setValue.
     */
    public void loadItems(int titleResId, int iconResId) {
        if (titleResId == 0) {
            titleResId = R.array.array_set_item_title;
        }
        if (iconResId == 0) {
            iconResId = R.array.array_set_item_icon;
        }
        TypedArray iconResIds = getApplication().getResources().obtainTypedArray(iconResId);
        int[] ids = getApplication().getResources().getIntArray(iconResId);
        String[] titles = getApplication().getResources().getStringArray(titleResId);
        List<SettingItem> items = new ArrayList<>();
        // The row count follows the icon array, so the title array needs at least as many entries;
        // for example, 6 icons and 5 titles throw at index 5.
        for (int i = 0; i < ids.length; i++) {
            SettingItem item = new SettingItem();
            // An entry that is not a resource reference falls back to the about icon.
            item.setIcon(iconResIds.getResourceId(i, R.mipmap.ic_set_about));
            item.setTitle(titles[i]);
            items.add(item);
        }
        this.items.setValue(items);
        // The typed array is recycled only after every icon id has been read.
        iconResIds.recycle();
    }
}
