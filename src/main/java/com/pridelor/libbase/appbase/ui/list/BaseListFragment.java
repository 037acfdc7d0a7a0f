/*
 * Shows a grid of entry items whose titles and icons come from resource arrays loaded by
 * ListViewModel, and wires a few titles to fixed actions. initData stores the view model,
 * getBindingConfig hands it and an EntryAdapter to the layout, and onViewCreated asks the model to
 * load entries using the array ids the two hooks return. The app config LiveData supplies a hide
 * switch string that each bound item passes to isHidden. Subclasses override the hooks to choose
 * arrays, hide entries and handle taps on titles that have no built-in action.
 */
package com.pridelor.libbase.appbase.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.appbase.AppConstants;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.bean.Item;
import com.pridelor.libbase.appbase.databinding.BaseItemEntryBinding;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.recyclerview.FixedLayoutAdapter;
import com.pridelor.libbase.utils.AppStoreHelper;

import qcom.common.util.QQUtils;

public class BaseListFragment extends BaseFragment {

    private ListViewModel listViewModel;
    private String hidesSwitch;

    @Override
    protected void initData() {
        ListViewModel listViewModel = getViewModel(ListViewModel.class);
        this.listViewModel = listViewModel;
        bindViewModel(listViewModel);
    }

    /**
     * Hook run by initData right after the view model is stored, so subclasses can observe or
     * configure it there.
     */
    protected void bindViewModel(ListViewModel listViewModel) {
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        // Uses the field set by initData, so initData must already have run or the layout and
        // every item binding receive null.
        ViewModelHolder viewModelHolder = new ViewModelHolder(R.layout.entry_list_fragment, AppConstants.STATE_EMPTY, listViewModel)
                .putExtra(AppConstants.STATE_LOADING, new EntryAdapter(activity,R.layout.base_item_entry));
        return viewModelHolder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A 0 from either hook makes loadEntries fall back to its default title or icon array.
        listViewModel.loadEntries(checkVipEntrance(), createVipEntrance());
        observeHidesSwitch();
    }

    /**
     * Returns the title string array resource id; the default 0 selects the built-in title array,
     * just as 0 from createVipEntrance selects the built-in icon array.
     */
    public int checkVipEntrance() {
        return 0;
    }

    public int createVipEntrance() {
        return 0;
    }

    /**
     * A null config is ignored. A null switch is stored as an empty string, and hidesSwitchReady
     * is then set to true through postValue to signal that the value is in place.
     */
    private void observeHidesSwitch() {
        getCommonViewModel().appConfigLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleConfig((AppConfigEntity) o);
            }

            public void handleConfig(AppConfigEntity config) {
                if (config != null) {
                    hidesSwitch = config.getHidesSwitch();
                    if (hidesSwitch == null) {
                        hidesSwitch = "";
                    }

                    listViewModel.hidesSwitchReady.postValue(true);
                }
            }
        });
    }

    /**
     * Keeps every entry visible by default; the switch passed in is null for items bound before
     * the first config arrives.
     */
    public boolean isHidden(String title, String hidesSwitch) {
        return false;
    }

    public class EntryAdapter extends FixedLayoutAdapter<Item, BaseItemEntryBinding> {

        public EntryAdapter(Context context, int layoutResId) {
            super(context, layoutResId, new Item.ItemDiffCallback());
        }

        @Override
        protected void bindItem(BaseItemEntryBinding binding, Item item, RecyclerView.ViewHolder holder) {
            binding.setVariable(AppConstants.STATE_EMPTY, listViewModel);
            binding.ivIcon.setBackgroundResource(item.getId());
            binding.tvName.setText(item.getTitle());
            binding.getRoot().setVisibility(isHidden(item.getTitle(), hidesSwitch) ? View.GONE : View.VISIBLE);
            // 单击事件
            binding.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String t = item.getTitle();
                    // Titles are matched against localized strings, so the built-in actions fire
                    // only when the title array uses exactly those strings; any other title falls
                    // through to handlePermissionResult.
                    if (getResources().getString(com.pridelor.libbase.R.string.my_evaluate).equals(t)) {
                        AppStoreHelper.getInstance().rateApp(activity);
                    } else if (getResources().getString(com.pridelor.libbase.R.string.my_join_qq).equals(t)) {
                        QQUtils.joinQQGroup(activity, activity.getResources().getString(R.string.join_qq_link));
                    } else if (getResources().getString(com.pridelor.libbase.R.string.text_about).equals(t)) {
                        getNavController().navigate(R.id.showAboutFragment);
                    } else {
                        handlePermissionResult(t);
                    }
                }
            });
        }
    }

    /**
     * Receives the title of any tapped entry that matched none of the built-in actions; it does
     * nothing by default.
     */
    public void handlePermissionResult(String t) {

    }

}
