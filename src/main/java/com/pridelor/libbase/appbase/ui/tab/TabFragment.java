/*
 * Abstract home screen that pairs a bottom TabLayout with a ViewPager of fragments.
 * checkVipEntrance builds the tabs from TabViewModel's title and icon arrays plus any TabInfo
 * entries an AppInitApplication supplies. The pager is built only when showMainPageLiveData first
 * emits, and subclasses fill its pages through populateFragments. Tab selection drives the pager,
 * while AppViewModel's page index and title LiveData select tabs from elsewhere. A fragment
 * lifecycle callback, registered for this fragment's lifetime, requests a limited splash ad when a
 * secondary page is created under a NavHostFragment.
 */
package com.pridelor.libbase.appbase.ui.tab;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.BaseAlwaysFragment;
import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.appbase.AppConstants;
import com.pridelor.libbase.appbase.AppInitApplication;
import com.pridelor.libbase.appbase.AppSettings;
import com.pridelor.libbase.appbase.AppViewModel;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.ad.AdFragment;
import com.pridelor.libbase.appbase.ad.SplashActivity;
import com.pridelor.libbase.appbase.ad.SplashAdManager;
import com.pridelor.libbase.appbase.bean.TabInfo;
import com.pridelor.libbase.appbase.databinding.TabFragmentBinding;
import com.pridelor.libbase.appbase.utils.VipPayUtils;
import com.pridelor.libbase.login.LoginActivity;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.qlog.QLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 首页 Fragment, 它包含了 TabLayout 实现的底部 Tab 栏和使用 ViewPager 封装的
 * Fragment 内容区域。
 */

public abstract class TabFragment extends BaseAlwaysFragment {
    private static final String TAG = "TabFragment";
    /**
     * Assigned from getBinding in checkVipEntrance; every tab and pager method here dereferences
     * it, so none of them may run before that assignment.
     */
    private TabFragmentBinding binding2;
    private AppViewModel appViewModel;
    private TabViewModel tabViewModel;
    /**
     * Pages in tab order. addFragment inserts into this list and setupPager rebuilds it; the
     * adapter keeps its own copy, which setFragments refreshes.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until setupPager runs, so fragments added before then only land in the list and reach
     * the pager when the adapter is created.
     */
    private TabPagerAdapter pagerAdapter;

    /***
     * 初始化数据前执行的方法
     *
     */
    @Override
    protected void initData() {
        appViewModel = getActivityViewModel(AppViewModel.class);
        tabViewModel = getViewModel(TabViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        ViewModelHolder viewModelHolder = new ViewModelHolder(R.layout.tab_fragment, AppConstants.STATE_EMPTY, tabViewModel);
        return viewModelHolder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered recursively, so fragments nested at any depth under the activity's fragment
        // manager reach lifecycleCallbacks; onDestroy unregisters the same instance.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void checkVipEntrance() {
        // The binding must be stored before setupTabListener, which builds the tabs on it.
        binding2 = (TabFragmentBinding) getBinding();
        setupTabListener();
        if(BaseApplication.getApp() instanceof AppInitApplication){
            AppInitApplication application = (AppInitApplication) BaseApplication.getApp();
            List<TabInfo> infos = application.getHomeDefaultTabBeans();
            // getLabelResId serves as the tab position here, and setupPager inserts the matching
            // fragment at that same position, which keeps tab and page indexes aligned.
            for (TabInfo info :infos){
                addTab(info.getTitle(),info.getIconResId(),info.getLabelResId(),null);
            }
        }
        // The pager is built on the first emission only: the observer removes itself after calling
        // setupPager, and the emitted Boolean is not examined.
        getCommonViewModel().showMainPageLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handlePageIndex((Boolean) o);
            }

            public void handlePageIndex(Boolean b) {
                setupPager();
                getCommonViewModel().showMainPageLiveData.removeObserver(this);
            }
        });
        binding2.ivCenterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
    }

    /**
     * Called when the center icon is tapped; it is empty by default.
     */
    public void navigateBack() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler posts to the looper of the thread running onResume. After 800 ms, the login
        // screen opens only if both pay flags were set and no user is logged in.
        if (VipPayUtils.isOrderPay() && VipPayUtils.isResetPay()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ensureLoggedIn(activity);
                }
            }, 800);
        }
    }

    private void ensureLoggedIn(Activity activity) {
        //确保登录
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            LoginActivity.startLogin(activity, "login");
        }
    }

    private void setupTabListener() {
        // Tabs are created before the listener is attached, so the tab-0 selection made while
        // adding them neither moves the pager nor calls onTabTitleSelected; setupTabs makes that
        // first call itself.
        setupTabs();
        binding2.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                binding2.viewPager.setCurrentItem(position);
                // addTab gives every tab a custom view, so the name TextView is expected to be
                // present here.
                TextView itemName = binding2.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv_item_name);
                onTabTitleSelected(binding2.tabLayout, itemName, itemName.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Hook given the selected tab's label view and text, both on each selection and once for the
     * first tab after setup; it does nothing by default.
     */
    public void onTabTitleSelected(TabLayout tabLayout, TextView selectedView, String title) {
    }

    private void setupTabs() {
        String[] titles = tabViewModel.getTitles();

        boolean showIcon = getResources().getBoolean(R.bool.home_bottom_tab_active_icon);

        int[] iconResIds = tabViewModel.getIconIds();
        if (showIcon) {
            // When icons are shown, the icon array must exist and match the titles one to one; for
            // example, 4 titles with 3 icons throws IllegalArgumentException before any tab is
            // added.
            Objects.requireNonNull(iconResIds, "home_bottom_tab_active_icon = true ,R.array.array_bottom_tab_icon不能为空");
            if (iconResIds.length != titles.length) {
                throw new IllegalArgumentException("R.array.array_bottom_tab_icon length != R.array.array_bottom_tab_title length");
            }
        }

        for (int i = 0; i < titles.length; i++) {
            if (showIcon) {
                addTab(titles[i], iconResIds[i], i);
            } else {
                // An icon id of 0 makes addTab use the inactive text size and show no drawable.
                addTab(titles[i], 0, i);
            }
        }

        TabLayout.Tab tab = binding2.tabLayout.getTabAt(0);
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView itemName = customView.findViewById(R.id.tv_item_name);
                onTabTitleSelected(binding2.tabLayout, itemName, tabViewModel.getTitles()[0]);
            }
        }

        if (showIcon) {
            //显示图标时不显示下划线指示器
            binding2.tabLayout.setSelectedTabIndicatorHeight(0);
        }
        binding2.tabLayout.invalidate();
    }

    private TabLayout.Tab newTab() {
        return binding2.tabLayout.newTab();
    }

    /**
     * Takes a color value, not a resource id, because it is passed straight to setBackgroundColor.
     */
    public void setTabBackground(int viewPagerBg) {
        binding2.bindingRoot.setBackgroundColor(viewPagerBg);
    }

    private void observeViewModel() {
        appViewModel.pageIndexLiveData.observe(getViewLifecycleOwner(), this::selectTab);

        appViewModel.titleLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleTitle((String) o);
            }

            public void handleTitle(String title) {
                // Null or empty titles are ignored, which also absorbs the null this observer
                // posts after it handles a title.
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                int tabCount = binding2.tabLayout.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab newTab = binding2.tabLayout.getTabAt(i);
                    if (newTab != null) {
                        View tabView = newTab.getCustomView();
                        if (tabView != null) {
                            TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_item_name);
                            if (tvTitle != null) {
                                String tabViewTitle = tvTitle.getText().toString().trim();
                                // Labels are compared after trimming, and only the first matching
                                // tab is selected.
                                if (title.equals(tabViewTitle)) {
                                    newTab.select();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Clearing the value consumes the request, so the same title is not applied again
                // when an observer attaches with a new view lifecycle and receives the latest
                // value.
                appViewModel.titleLiveData.postValue(null);
            }
        });
    }

    private void selectTab(Integer pageIndex) {
        if (pageIndex != null) {
            // getTabAt returns null for an index outside the current tabs, so an out-of-range page
            // index is ignored.
            TabLayout.Tab newTab = binding2.tabLayout.getTabAt(pageIndex);
            if (newTab != null) {
                newTab.select();
            }
        }
    }

    /**
     * Adds a tab with no fragment, so its page must come from populateFragments.
     */
    public TextView addTab(String title, int iconRes, int index) {
        return addTab(title, iconRes, index, null);
    }

    public TextView addTab(String title, int iconRes, int index, Fragment fragment) {
        // index must lie between 0 and the current tab count, because the tab is inserted at that
        // position.
        binding2.tabLayout.addTab(newTab(), index);
        binding2.tabLayout.getTabAt(index).setCustomView(R.layout.layout_home_menu_item);
        TabLayout.Tab newTab = binding2.tabLayout.getTabAt(index);
        TextView itemName = newTab.getCustomView().findViewById(R.id.tv_item_name);
        itemName.setText(title);
        // A non-zero icon gets the active text size and is drawn above the label; 0 gets the
        // inactive size and text only.
        if (iconRes != 0) {
            itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_active_icon_text_size));
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), iconRes, null);
            itemName.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_bottom_tab_inactive_icon_text_size));
        }
        addFragment(index, fragment);
        // Each added tab moves the selection back to the first tab.
        binding2.tabLayout.getTabAt(0).select();
        return itemName;
    }

    /**
     * A null fragment is skipped and only the adapter refresh happens. A non-null one is inserted
     * at index, shifting later pages, so index may be at most the current page count.
     */
    public void addFragment(int index, Fragment fragment) {
        if (fragment != null) {
            fragments.add(index, fragment);
        }

        if (pagerAdapter != null) {
            pagerAdapter.setFragments(fragments);
        }
    }


    private void setupPager() {
        // Cleared first because the list may already hold fragments from earlier addFragment
        // calls. The subclass then fills it, and the application's default tab fragments are
        // inserted at their tab positions.
        fragments.clear();
        String[] titles = tabViewModel.getTitles();

        populateFragments(fragments, titles);
        if(BaseApplication.getApp() instanceof AppInitApplication){
            AppInitApplication application = (AppInitApplication) BaseApplication.getApp();
            List<TabInfo> infos = application.getHomeDefaultTabBeans();
            for (TabInfo info :infos){
                addFragment(info.getLabelResId(),info.getFragment());
            }
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        binding2.viewPager.setAdapter(pagerAdapter);

        //预加载当前页面前后临近的Fragment数量
        binding2.viewPager.setOffscreenPageLimit(fragments.size());
        binding2.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected abstract void populateFragments(List<Fragment> fragments, String[] titles);

    /**
     * Posts false to TabViewModel's visible LiveData, so observers receive it later on the main
     * thread.
     */
    public void hideTabs() {
        tabViewModel.hide();
    }

    /**
     * Out-of-range positions are ignored, because getTabAt returns null for them.
     */
    public void selectTabAt(int position) {
        TabLayout.Tab newTab = binding2.tabLayout.getTabAt(position);
        if (newTab != null) {
            newTab.select();
        }
    }


    @Override
    public String getPagePrefix() {
        return "应用主页面";
    }

    /**
     * 监听 Fragment 创建，二级页面创建时显示广告
     */
    private final FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            QLog.debug(TAG, "onFragmentCreated: " + f.getClass().getSimpleName());
            // An ad is requested only for a BaseFragment whose parent is a NavHostFragment and
            // that is neither a TabFragment nor an AdFragment. Pages in this fragment's pager have
            // this fragment as parent, so they never request one.
            if (f instanceof BaseFragment) {
                Fragment parentFragment = f.getParentFragment();
                if (parentFragment != null) {
                    QLog.debug(TAG, "onFragmentCreated manager parentFragment: " + parentFragment.getClass().getSimpleName());
                    if (!(f instanceof TabFragment) && parentFragment instanceof NavHostFragment) {
                        //二级页面启动前
                        if (f instanceof AdFragment) {
                            return;
                        }
                        QLog.debug(TAG, "onFragmentCreated: ShowAd");
                        // Passes the page tag, the splash activity class, the last ad time and the
                        // configured interval to the ad manager.
                        SplashAdManager.getInstance().showLimitSplash(activity,
                                "secondary_page",
                                SplashActivity.class,
                                LibBaseConfig.getInstance().getAdLastTime(),
                                AppSettings.getInstance().getAdLimitIntervals());
                    }
                }
            }
        }
    };

    //底标
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * A private copy, so later changes to the fragment's list reach the adapter only through
         * setFragments.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final FragmentManager fragmentManager;

        public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            // With this behavior only the page currently shown is resumed, while the other pages
            // are held at the started state.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fm;
            // A null list leaves the adapter empty.
            if (fragments == null) {
                return;
            }
            this.fragments.addAll(fragments);
        }

        /**
         * Replaces the whole list and notifies the pager, which then asks getItemPosition about
         * each page it holds.
         */
        public void setFragments(List<Fragment> fragments) {
            if (fragments == null) {
                return;
            }
            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages still in the list report their current index, so inserting a page ahead of the
            // one at index 1 moves that page to 2. Fragments that are not added or no longer
            // listed return POSITION_NONE and are destroyed by the pager.
            if (((Fragment) object).isAdded() && fragments.contains(object)) {
                return fragments.indexOf(object);
            }
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment f1 = (Fragment) super.instantiateItem(container, position);
            Fragment f2 = fragments.get(position);
            // The parent may return a fragment it restored by tag that is not the one in the list;
            // then that one, unless the list holds it for another page, is detached and the list's
            // fragment is added or re-attached directly.
            if (f1 == f2) {
                return f1;
            }
            if (!fragments.contains(f1)) {
                super.destroyItem(container, position, f1);
            }

            // 添加新的 Fragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment that is detached or already added is re-attached; otherwise it is added
            // into the pager container.
            if (f2.isAdded() || f2.isDetached()) {
                transaction.attach(f2);
            } else {
                transaction.add(container.getId(), f2);
            }
            // Committed immediately so the fragment is in place before the pager uses the returned
            // object, and allowed even after state has been saved.
            transaction.commitNowAllowingStateLoss();

            return f2;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment f = (Fragment) object;
            // Listed fragments go through the superclass, which detaches them so they can be
            // reused; fragments no longer in the list are removed outright.
            if (fragments.contains(f)) {
                super.destroyItem(container, position, f);
                return;
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(f);
            transaction.commitNowAllowingStateLoss();
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // No pager state is saved, so after a restore the pages are resolved again through
            // instantiateItem.
            return null;
        }
    }

}
