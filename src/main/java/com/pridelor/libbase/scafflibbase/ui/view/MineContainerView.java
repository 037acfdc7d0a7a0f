/*
 * A profile panel with three parts: a header showing the avatar and user name, a VIP card, and a
 * menu list built from resource arrays. The constructor inflates the layout into this view and
 * binds the children. It then sets up the list and the click handlers, registers listeners with
 * the login and VIP singletons, and draws the initial state; only after that does it fill the menu
 * items. The list adapter reads menuItems when the list binds rows rather than copying it.
 * refresh() can be called externally and also runs whenever any registered listener fires. Those
 * listeners are held in fields so the same instances can be unregistered when the view leaves the
 * window.
 */
package com.pridelor.libbase.scafflibbase.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.pridelor.libbase.BaseViewModel;
import com.pridelor.libbase.R;
import com.pridelor.libbase.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.libvipinfo.VipInfoManager;
import com.pridelor.libbase.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.libbase.login.LoginActivity;
import com.pridelor.libbase.login.LoginExitManager;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.LoginEventHub;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.adapter.EmptyLoginCallback;
import com.pridelor.libbase.login.http.entity.bean.UserInfoBean;
import com.pridelor.libbase.paylibrary.PayEntryHelper;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.scafflibbase.ui.about.AboutActivity;
import com.pridelor.libbase.scafflibbase.ui.userinfo.UserInfoActivity;
import com.pridelor.libbase.ui.setting.bean.SettingItem;
import com.pridelor.libbase.utils.AppStoreHelper;
import com.pridelor.libbase.utils.ChannelUtils;
import com.pridelor.libbase.utils.ScreenUtils;
import qcom.common.util.AppActions;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses can override onItemClick to handle menu titles that are not handled here, and
 * isSelectedItem to hide particular rows.
 */
public class MineContainerView extends RelativeLayout {
    private static final String TAG = "MineContainerView";
    /**
     * Passed with each row's title to isSelectedItem while binding; no shown code assigns it.
     */
    private String selectedItem;
    private Context context;
    private ShapeableImageView iconView;
    private TextView userNameView;
    private View headRightView;
    private ConstraintLayout vipLayout;
    private ImageView vipBackgroundView;
    private TextView vipTitleView;
    private TextView vipSubTitleView;
    private TextView moreButton;
    private RecyclerView itemList;
    private MenuAdapter adapter;
    /**
     * Recomputed by updateUserInfo on each refresh; while true, taps on the header and the VIP
     * card are ignored.
     */
    private boolean loginLocked;

    /**
     * The four listener fields keep references so onDetachedFromWindow can remove exactly the
     * instances that registerObservers added.
     */
    private EmptyLoginCallback loginStateListener;
    private Observer<VipInfoEntity> vipObserver;
    private LoginExitManager.LoginExitListener userInfoListener;
    private LoginEventHub.LogoutListener vipStateListener;

    /**
     * Filled by initMenuItems after the adapter is attached; the adapter reads this list by
     * reference at bind time.
     */
    private List<SettingItem> menuItems = new ArrayList<>();

    /**
     * Used twice: searched for as a substring of BaseViewModel.hiddenFunctions to lock login, and
     * passed as the key to LoginActivity.startLogin.
     */
    private String loginKey = "login";

    public MineContainerView(Context context) {
        this(context, null);
    }

    public MineContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // initViews runs first because the RecyclerView and the adapter must exist before the menu
        // items are loaded.
        initViews();
        initMenuItems();
    }

    /**
     * Fallback for any menu title that matches none of the built-in strings in bindItem; the
     * default does nothing.
     */
    protected void onItemClick(String id) {
    }

    /**
     * Returning true hides that row and makes its divider gone and transparent; the default false
     * shows every row.
     */
    protected boolean isSelectedItem(String id, String selectedItemId) {
        return false;
    }

    private void initMenuItems() {
        // Clearing first means a repeated call rebuilds the list instead of appending duplicates.
        menuItems.clear();
        TypedArray iconIds = this.context.getResources().obtainTypedArray(R.array.array_set_item_icon);
        // The same array is read a second time here only to get its length; the icon ids
        // themselves come from the TypedArray.
        int[] mySetIconIds =
                this.context.getResources().getIntArray(R.array.array_set_item_icon);
        String[] titles = this.context.getResources().getStringArray(R.array.array_set_item_title);
        // 初始化状态数据
        for (int i = 0; i < mySetIconIds.length; i++) {
            SettingItem settingItem = new SettingItem();
            // Falls back to ic_set_about when the entry at i is not a resource reference.
            // titles[i] requires the title array to be at least as long as the icon array.
            settingItem.setIcon(iconIds.getResourceId(i, R.mipmap.ic_set_about));
            settingItem.setTitle(titles[i]);
            menuItems.add(settingItem);
        }
        // A TypedArray must be returned after use, so recycle is called once the loop has read
        // every entry.
        iconIds.recycle();
    }

    private void initViews() {
        // Passing this view as the root with attachToRoot true adds the layout's children directly
        // here, which lets the findViewById calls below resolve them.
        LayoutInflater.from(this.context).inflate(com.pridelor.libbase.scafflibbase.R.layout.qnet_scaff_mine_container_view,
                MineContainerView.this, true);
        iconView = findViewById(com.pridelor.libbase.scafflibbase.R.id.iv_user_icon);
        userNameView = findViewById(com.pridelor.libbase.scafflibbase.R.id.tv_user_name);
        headRightView = findViewById(com.pridelor.libbase.scafflibbase.R.id.iv_head_right);
        vipLayout = findViewById(com.pridelor.libbase.scafflibbase.R.id.csl_vip);
        vipBackgroundView = findViewById(com.pridelor.libbase.scafflibbase.R.id.iv_vip_background);
        vipTitleView = findViewById(com.pridelor.libbase.scafflibbase.R.id.tv_vip_title);
        vipSubTitleView = findViewById(com.pridelor.libbase.scafflibbase.R.id.tv_vip_sub_title);
        moreButton = findViewById(com.pridelor.libbase.scafflibbase.R.id.tv_more_bt);
        itemList = findViewById(com.pridelor.libbase.scafflibbase.R.id.rv_mine_item_list);
        // 固定头像为一个直径为高度的圆角矩形
        iconView.setShapeAppearanceModel(iconView.getShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, ScreenUtils.dpToPx(context, 62.0F) >> 1).build());
        // 初始化recyclerview
        setupRecyclerView();
        setClickListeners();
        registerObservers();
        // Runs last so that every field it touches is already bound and the observers are in place
        // to receive the VIP data that refresh requests.
        refresh();
    }

    private void registerObservers() {
        vipObserver = this::updateVipInfo;
        // observeForever is not tied to any lifecycle, so the observer stays active until
        // onDetachedFromWindow removes it.
        VipInfoManager.getInstance().getVipInfoLiveData().observeForever(vipObserver);
        loginStateListener = new EmptyLoginCallback() {
            @Override
            public void onMessage(String msg) {
                // Any login message, whatever its text, triggers a full refresh.
                MineContainerView.this.refresh();
            }
        };
        LoginManager.getInstance().addMessageListener(loginStateListener);
        userInfoListener = this::onUserInfoChanged;
        LoginExitManager.getInstance().addListener(userInfoListener);
        vipStateListener = this::onVipStateChanged;
        LoginEventHub.getInstance().addLogoutListener(vipStateListener);
    }

    private void updateVipInfo(VipInfoEntity vipInfo) {
        // A null value is ignored, so the card keeps whatever it last showed.
        if (vipInfo == null) {
            return;
        }
        if (vipInfo == null) {
            return;
        }
        // The isVip flag sets the selected state on the background, both titles and the button, so
        // the layout's selectors can switch the card's appearance; the button text picks between
        // the selected and unselected strings.
        vipBackgroundView.setSelected(vipInfo.isVip);
        vipTitleView.setText(vipInfo.title);
        vipTitleView.setSelected(vipInfo.isVip);
        vipSubTitleView.setText(vipInfo.slogan);
        vipSubTitleView.setSelected(vipInfo.isVip);
        moreButton.setText(vipInfo.isVip ? getResources().getString(com.pridelor.libbase.scafflibbase.R.string.my_vip_container_more_text_selected) : getResources().getString(com.pridelor.libbase.scafflibbase.R.string.my_vip_container_more_text_unselected));
        moreButton.setSelected(vipInfo.isVip);
    }

    private void onUserInfoChanged() {
        refresh();
    }

    private void onVipStateChanged() {
        refresh();
    }

    private void setClickListeners() {
        findViewById(com.pridelor.libbase.scafflibbase.R.id.layout_login_view_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Header taps are ignored while login is locked. Otherwise a logged-in user goes
                // to the user page and a logged-out user is sent to login with loginKey.
                if (loginLocked) {
                    return;
                }
                if (UserInfoManager.getInstance().isLoggedIn()) {
                    QLog.debug(TAG, "登录状态点击 , 进入用户页面");
                    UserInfoActivity.launch(context);
                } else {
                    QLog.debug(TAG, "未登录状态点击 ,弹出登录dialog");
                    LoginActivity.startLogin(context, loginKey);
                }
            }
        });


        // Uses the same lock as the header; when unlocked, a tap hands off to PayEntryHelper.
        findViewById(com.pridelor.libbase.scafflibbase.R.id.csl_vip).setOnClickListener((view) -> {
            if (loginLocked) {
                return;
            }
            QLog.debug(TAG, "onVipClick");
            new PayEntryHelper().onEntryClicked(this.context);

        });
    }

    public void refresh() {
        // updateUserInfo runs first because it recomputes loginLocked. refreshVipInfo only asks
        // the manager to reload; the card itself is redrawn by updateVipInfo when the LiveData
        // emits.
        updateUserInfo();
        refreshVipInfo();
        updateVipEntry();
    }

    private void setupRecyclerView() {
        itemList.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new MenuAdapter();
        itemList.setAdapter(adapter);
    }

    /**
     * 刷新VIP数据。
     */
    public void refreshVipInfo() {
        // 刷新vip数据
        VipInfoManager.getInstance().refresh();
    }


    /**
     * 更新VIP入口 visibility
     */
    public void updateVipEntry() {
        // The card is hidden on overseas channels or when the isOpenLoginVip flag is false;
        // otherwise its visibility follows PayEntryHelper.isPayOpen.
        if (ChannelUtils.isOverseasChannel(this.context) || !getResources().getBoolean(com.pridelor.libbase.scafflibbase.R.bool.isOpenLoginVip)) {
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(new PayEntryHelper().isPayOpen() ? View.VISIBLE : View.GONE);
        }
    }

    public void updateUserInfo() {
        if (null == BaseViewModel.hiddenFunctions) {
            // Replacing null with an empty string keeps the contains check below from throwing; an
            // empty string never contains loginKey.
            BaseViewModel.hiddenFunctions = "";
        }
        // For example, hiddenFunctions of "share,login" contains "login", so login is locked.
        // Because this is a substring match, any entry containing "login" also locks it.
        loginLocked = BaseViewModel.hiddenFunctions.contains(loginKey) || !getResources().getBoolean(com.pridelor.libbase.scafflibbase.R.bool.isOpenLoginVip);
        iconView.setEnabled(!loginLocked);
        userNameView.setEnabled(!loginLocked);
        UserInfoBean userInfo = UserInfoManager.getInstance().toUserInfoBean();
        // A null bean returns after the lock and enabled states are updated, leaving the avatar
        // and name as they were.
        if (userInfo == null) {
            return;
        }
        if (loginLocked == false) {
            if (userInfo.isLogin()) {
                // An empty icon URL keeps the previous avatar, and an empty user name leaves both
                // the name text and the arrow's visibility unchanged.
                if (!TextUtils.isEmpty(userInfo.getIconUrl())) {
                    com.bumptech.glide.Glide.with(iconView.getContext())
                            .load(userInfo.getIconUrl())
                            .into(iconView);
                }
                if (!TextUtils.isEmpty(userInfo.getUserName())) {
                    userNameView.setText(userInfo.getUserName());
                    headRightView.setVisibility(View.VISIBLE);
                }
            } else {
                userNameView.setText(getResources().getString(com.pridelor.libbase.scafflibbase.R.string.my_top_login_title));
                iconView.setImageResource(com.pridelor.libbase.scafflibbase.R.mipmap.ic_avatar);
                headRightView.setVisibility(View.GONE);
            }
        } else {
            // While locked, the welcome text and default avatar are shown whether or not a user is
            // logged in.
            userNameView.setText(getResources().getString(com.pridelor.libbase.scafflibbase.R.string.text_welcome_use));
            iconView.setImageResource(com.pridelor.libbase.scafflibbase.R.mipmap.ic_avatar);
            headRightView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each removal matches one registration in registerObservers, so the singletons and the
        // LiveData no longer keep this view reachable after it is detached.
        LoginManager.getInstance().removeMessageListener(loginStateListener);
        LoginExitManager.getInstance().removeListener(userInfoListener);
        LoginEventHub.getInstance().removeLogoutListener(vipStateListener);
        VipInfoManager.getInstance().getVipInfoLiveData().removeObserver(vipObserver);
    }

    private void openQqGroup() {
        // The intent carries only a data URI from resources. If no activity can handle it, the
        // exception is swallowed and the tap does nothing.
        Intent intent = new Intent();
        intent.setData(Uri.parse(this.context.getResources().getString(R.string.join_qq_link)));
        try {
            this.context.startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * An inner class so it can read the outer menuItems, selectedItem and context and call the
     * overridable hooks.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return MineContainerView.this.menuItems == null ? 0 : MineContainerView.this.menuItems.size();
        }

        public MenuViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(com.pridelor.libbase.scafflibbase.R.layout.qnet_scaff_mine_list_item, parent, false));
        }

        public void bindItem(@NonNull MenuViewHolder holder, int position) {
            // Guards against a position outside the current list, so such a row is left unbound.
            if (MineContainerView.this.menuItems == null || MineContainerView.this.menuItems.size() <= position) {
                return;
            }
            SettingItem item = MineContainerView.this.menuItems.get(position);
            String title = item.getTitle();
            holder.layout.setVisibility(isSelectedItem(title, selectedItem) ? GONE : VISIBLE);
            // The divider is also gone whenever the integer resource set_divider_small_visible
            // equals 2.
            holder.bottomLine.setVisibility(isSelectedItem(title, selectedItem) || MineContainerView.this.context.getResources().getInteger(
                    com.pridelor.libbase.scafflibbase.R.integer.set_divider_small_visible) == 2 ? GONE : VISIBLE);
            holder.bottomLine.setBackgroundColor(isSelectedItem(title, selectedItem) ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.color_set_item_line_background));
            holder.iconView.setImageResource(item.getIcon());
            // The tip badge appears only on the row whose title equals the save_route string.
            holder.tipView.setVisibility(MineContainerView.this.context.getString(R.string.save_route).equals(title) ? VISIBLE : GONE);
            holder.titleView.setText(title);
            holder.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dispatched by comparing the row title with string resources, so a
                    // title in the array must match one of these strings exactly to get built-in
                    // handling. Rating uses AppActions when the context is an Activity and
                    // AppStoreHelper otherwise.
                    if (getResources().getString(R.string.my_evaluate).equals(title)) {
                        if (MineContainerView.this.context instanceof Activity) {
                            AppActions.rateApp((Activity) MineContainerView.this.context);
                        } else {
                            AppStoreHelper.getInstance().rateApp(MineContainerView.this.context);
                        }
                    } else if (getResources().getString(R.string.my_join_qq).equals(title)) {
                        openQqGroup();
                    } else if (getResources().getString(R.string.text_about).equals(title)) {
                        AboutActivity.launch(context);
                    } else if (getResources().getString(R.string.my_feedback).equals(title)) {
                        BrowserActivity.startBrowser(BrowserActivity.FEEDBACK_URL2, context);
                    } else {
                        // Titles that match none of the strings above go to the subclass hook.
                        onItemClick(title);
                    }
                }
            });
        }

        class MenuViewHolder extends RecyclerView.ViewHolder {
            public final ConstraintLayout layout;
            public final AppCompatImageView iconView;
            public final TextView titleView;
            private final TextView tipView;
            private final AppCompatImageView arrowView;
            private final View bottomLine;

            /**
             * Looks up each child view once here so binding does not need to search the row again.
             */
            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                layout = itemView.findViewById(com.pridelor.libbase.scafflibbase.R.id.layout);
                iconView = itemView.findViewById(com.pridelor.libbase.scafflibbase.R.id.iv_icon);
                titleView = itemView.findViewById(com.pridelor.libbase.scafflibbase.R.id.tv_route_title);
                tipView = itemView.findViewById(com.pridelor.libbase.scafflibbase.R.id.tv_tip);
                arrowView = itemView.findViewById(com.pridelor.libbase.scafflibbase.R.id.iv_arrow);
                bottomLine = itemView.findViewById(com.pridelor.libbase.scafflibbase.R.id.view_bottom_line);
            }
        }
    }
}
