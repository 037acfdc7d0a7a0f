/*
 * Lets the user change their nickname and reports the outcome to the parent fragment. The starting
 * name comes from the "name" argument and pre-fills the input, which is capped at 12 characters
 * and has a live counter; when the view is created, a GET to "/api/v1/user/changeLimit" fetches
 * whether further changes are allowed. Confirming sends a POST to "/api/v1/user/updateInfo", and
 * only code 600 stores the new name in UserInfoManager. Every exit (toolbar arrow, system back,
 * unchanged name, successful save) goes through navigateBack, so the parent always receives an
 * "update_name" result.
 */
package com.pridelor.libbase.login.ui.userinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.gyf.immersionbar.ImmersionBar;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.ui.safe.SafeCenterViewModel;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.utilcode.util.ClickUtils;
import com.pridelor.libbase.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import qcom.common.QApiResult;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

public class UpdateNameFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "O00000o";
    private SafeCenterViewModel safeViewModel;
    private EditText nameInput;
    private TextView nameCountText;
    private TextView tipsText;

    /**
     * False until the changeLimit response sets it, so a confirm pressed before that answer
     * arrives still sends the update; while true, confirm only shows a toast.
     */
    private boolean nicknameLimited;

    /**
     * Set from the "name" argument and null when that argument is missing; confirming with
     * identical text leaves the page without any request.
     */
    private String initialName;
    /**
     * Starts empty, so leaving without a save reports "" under "name". It is assigned only when
     * the server accepts the update (code 600).
     */
    private String currentName = "";
    private static final int MAX_NAME_LENGTH = 12;

    /**
     * Stores the given name under "name" in the arguments, and onNavigationClick reads it back
     * from there.
     */
    public static UpdateNameFragment handlePermissionResult(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        UpdateNameFragment fragment = new UpdateNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        safeViewModel = getViewModel(SafeCenterViewModel.class);
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        return new ViewModelHolder(R.layout.fragment_update_name, BR.viewModel, safeViewModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onNavigationClick(view);

        // Bound to the view lifecycle, so the callback is removed with the view; it routes system
        // back through navigateBack so the parent still gets a result.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    navigateBack();
                }
            });
    }

    /**
     * Finds views, wires listeners, pre-fills the input and starts the limit request; it needs the
     * inflated view, so it runs from onViewCreated.
     */
    private void onNavigationClick(View view) {
        setToolbarTitle(getString(R.string.update_name_title));
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back_userinfo, null));

        MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        tipsText = view.findViewById(R.id.tv_tips);
        nameInput = view.findViewById(R.id.et_name);
        nameCountText = view.findViewById(R.id.tv_name_count);

        view.findViewById(R.id.layout_root).setOnClickListener(this);
        View textSure = view.findViewById(R.id.tv_sure);
        textSure.setOnClickListener(this);
        // The cast requires the confirm view's parent to supply MarginLayoutParams, otherwise it
        // throws ClassCastException; the top margin becomes the status bar height.
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams)textSure.getLayoutParams();
        marginLayoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        textSure.setLayoutParams(marginLayoutParams);

        view.findViewById(R.id.iv_clear).setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null) {
            initialName = args.getString("name");
            // Pre-fills only a non-empty name and puts the cursor at its end; for example "Alice"
            // shows "5/12". Otherwise the counter keeps its layout text until the first edit.
            if (!TextUtils.isEmpty(initialName)) {
                nameInput.setText(initialName);
                nameInput.setSelection(initialName.length());
                nameCountText.setText(initialName.length() + "/" + MAX_NAME_LENGTH);
            }
        }

        // The filter is installed after the pre-fill, so it limits only later typing and pasting
        // and does not cut text already set.
        nameInput.setFilters(new InputFilter[]{
            new InputFilter.LengthFilter(MAX_NAME_LENGTH)
        });
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts UTF-16 chars, so typing "abc" shows "3/12"; it also fires when the clear
                // button empties the field, giving "0/12".
                nameCountText.setText(s.length() + "/" + MAX_NAME_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getPageName();
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat clicks, according to ClickUtils.isClickAllowed.
        if (!ClickUtils.isClickAllowed(v)) {
            return;
        }
        // Clicks on layout_root pass the throttle but match neither branch, so they do nothing
        // here.
        if (v.getId() == R.id.tv_sure) {
            createVipEntrance();
        } else if (v.getId() == R.id.iv_clear) {
            nameInput.setText("");
        }
    }

    /**
     * Checks run in this order: change limit, empty input, unchanged name, and only then the POST
     * request.
     */
    private void createVipEntrance() {
        try {
            if (nicknameLimited){
                ToastUtils.show(activity, getResources().getString(R.string.update_name_times_tips));
                return;
            }

            String inputName = nameInput.getText().toString();

            if (TextUtils.isEmpty(inputName)) {
                ToastUtils.show(activity, getResources().getString(R.string.update_name_empty));
                return;
            }

            // This path leaves with currentName still "", so the parent receives an empty name.
            if (inputName.equals(initialName)) {
                navigateBack();
                return;
            }

            // The body is {"avatar":"","nickname":<input>} sent as JSON.
            PostRequest putRequest = com.zhouyou.http.EasyHttp.post("/api/v1/user/updateInfo");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("avatar", "");
            jsonObject.put("nickname", inputName);
            putRequest.upJson(jsonObject.toString());
            // The empty subclass keeps the generic result types available at runtime
            putRequest.execute(
                    new com.zhouyou.http.callback.CallBackProxy<QApiResult<String>, String>(new com.zhouyou.http.callback.SimpleCallBack<String>() {
                        @Override
                        public void onError(com.zhouyou.http.exception.ApiException e) {
                            QLog.error(TAG, "error=" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            QLog.error(TAG, "result=" + s);
                            // Parses the raw response string: codes 607, 641, 642, 644 and 600
                            // each toast the server's message, any other code does nothing and the
                            // page stays open, and only 600 records the name and leaves.
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                String message = jsonObject.getString("message");
                                if (code == 607) {
                                    ToastUtils.show(activity, message);
                                } else if (code == 641) {
                                    ToastUtils.show(activity, message);
                                } else if (code == 642) {
                                    ToastUtils.show(activity, message);
                                } else if (code == 644) {
                                    ToastUtils.show(activity, message);
                                } else if (code == 600) {
                                    ToastUtils.show(activity, message);
                                    // Assigned before navigateBack so the posted result carries
                                    // the new name.
                                    currentName = inputName;
                                    UserInfoManager.getInstance().toUserInfoBean().setUserName(inputName);
                                    navigateBack();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }) {}
            );
        } catch (Exception e) {
        }

    }

    private void getPageName() {
        try {
            // retryCount(0) makes a failed limit request end at once in onError without retrying.
            GetRequest getRequest = (GetRequest) com.zhouyou.http.EasyHttp.get("/api/v1/user/changeLimit")
                    .retryCount(0);
            getRequest.execute(new com.zhouyou.http.callback.CallBackProxy<QApiResult<String>, String>(new com.zhouyou.http.callback.SimpleCallBack<String>() {
                        @Override
                        public void onError(com.zhouyou.http.exception.ApiException e) {
                            QLog.error(TAG, "error=" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            QLog.error(TAG, "result=" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.getInt("code");
                                if (code == 600) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The casts throw ClassCastException if a field is absent or
                                    // has another type, caught below with JSONException: the
                                    // outer try does not cover it, because the callback
                                    // runs later.
                                    int nicknameUsed = (Integer) data.get("nicknameUsed");
                                    int nicknameLimit = (Integer) data.get("nicknameLimit");
                                    nicknameLimited = (Boolean) data.get("nicknameLimited");
                                    String nicknameLimitDesc = (String) data.get("nicknameLimitDesc");
                                    // When the description is empty the tips view keeps its layout
                                    // text.
                                    if (!TextUtils.isEmpty(nicknameLimitDesc) && tipsText != null) {
                                        tipsText.setText(nicknameLimitDesc);
                                    }
                                }
                            } catch (JSONException | ClassCastException e) {
                                e.printStackTrace();
                            }
                        }
                    }) {}
            );
        } catch (Exception e) {

        }
    }

    /**
     * The result is posted before popping. The parent reads "name", which is an empty string
     * unless the server has accepted an update.
     */
    private void navigateBack() {
        // An update can answer after the user has left the page: there is no parent to go back to.
        if (!isAdded()) return;
        Bundle result = new Bundle();
        result.putString("name", currentName);
        getParentFragmentManager().setFragmentResult("update_name", result);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the dark status-bar font comes back after returning from
        // other screens.
        setStatusBarDarkFont();
    }

    @Override
    public String getPagePrefix() {
        return "修改昵称页面";
    }
}
