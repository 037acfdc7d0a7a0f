/*
 * Runs one screen that collects a phone number and a verification code to bind, rebind or log in,
 * and lays itself out by the string held in viewModel.typeLiveData. The starting type comes from
 * the fragment arguments. Entering TYPE_CODE shows the pin view, and the navigation button posts
 * the starting type back. Bind and login first ask OneKeyLoginHelper for a token and fall back to
 * sending a code when that fails. Send and verify outcomes arrive through LiveData observers, and
 * viewModel.loading also marks a running resend countdown, so another send request just reopens
 * code entry.
 */
package com.pridelor.libbase.login.ui.bindphone;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.internal.TextWatcherAdapter;
import com.jay.phone_text_watcher.PhoneChangeListener;
import com.jay.phone_text_watcher.PhoneTextWatcher;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.login.AgreementDialog;
import com.pridelor.libbase.login.BR;
import com.pridelor.libbase.login.LoginActivity;
import com.pridelor.libbase.login.LoginManager;
import com.pridelor.libbase.login.LoginViewModel;
import com.pridelor.libbase.login.R;
import com.pridelor.libbase.login.UserInfoManager;
import com.pridelor.libbase.login.config.LoginType;
import com.pridelor.libbase.login.databinding.BindPhoneFragmentBinding;
import com.pridelor.libbase.login.ui.dialog.BindPhoneRepeatDialog;
import com.pridelor.libbase.login.ui.dialog.OtherLoginDialog;
import com.pridelor.libbase.login.ui.userinfo.UserInfoViewModel;
import com.pridelor.libbase.login.utils.OneKeyLoginHelper;
import com.pridelor.libbase.login.utils.PhoneEncoder;
import com.pridelor.libbase.login.view.pinview.PinCompleteListener;
import com.pridelor.libbase.qlog.QLog;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.utilcode.util.KeyboardUtils;
import com.pridelor.libbase.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

import com.zhouyou.http.exception.ApiException;

public class BindPhoneFragment extends BaseFragment {
    /**
     * Argument key read into finishActivityOnBack in initData; only handlePermissionResult sets
     * it.
     */
    private static final String FINISH_ACTIVITY_KEY = "FINISH_ACTIVITY";
    public static final String TYPE_BIND = "bind";
    public static final String TYPE_REBIND = "rebind";
    public static final String TYPE_LOGIN = "login";
    /**
     * TYPE_CODE is posted by switchToCodeInput as a temporary state; bindType keeps the starting
     * type underneath it.
     */
    public static final String TYPE_CODE = "code";
    private static final String TAG = "BindPhoneFragment";

    private BindPhoneViewModel viewModel;
    /**
     * Holds the LoginViewModel, despite the name; used for isPaying and loginByPhoneCode.
     */
    private LoginViewModel loginManager;
    private BindPhoneFragmentBinding binding;

    /**
     * Handle of the latest resend countdown, disposed in onDestroyView.
     */
    private Disposable countdownDisposable;
    private AppCompatImageButton agreementCheckBox;
    private PhoneTextWatcher phoneTextWatcher;
    /**
     * Number of countdown ticks; createVipEntrance labels them from this value down to 1.
     */
    private long countdownSeconds = 60; // 60 seconds countdown
    /**
     * Starting type from the arguments. It stays unchanged while typeLiveData moves to TYPE_CODE,
     * so it is used both to restore the form and to route the code submission.
     */
    private String bindType;
    private boolean finishActivityOnBack;
    private ClickHandler clickHandler;


    /**
     * 静态工厂方法，返回关闭时结束 Activity 的实例
     */
    public static BindPhoneFragment handlePermissionResult(String s) {
        // Builds on requestPermission for the type, then adds the flag that makes onBackPressed2
        // finish the host activity.
        Bundle args = requestPermission(s);
        args.putBoolean(FINISH_ACTIVITY_KEY, true);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 构建携带类型参数的 Bundle
     */
    public static Bundle requestPermission(String s) {
        Bundle args = new Bundle();
        args.putString("type", s);
        return args;
    }


    @Override
    protected void initData() {
        viewModel = getViewModel(BindPhoneViewModel.class);
        loginManager = getViewModel(LoginViewModel.class);
        // Taken with getActivityViewModel; handleVerifyResult posts ready=true on it after a
        // successful check.
        userInfoViewModel = getActivityViewModel(UserInfoViewModel.class);
        // Without arguments, bindType stays null and typeLiveData is never seeded, so
        // updateUiForType receives nothing to lay out.
        if (getArguments() != null) {
            bindType = getStringArg("type");
            finishActivityOnBack = getBooleanArg(FINISH_ACTIVITY_KEY);
            // LiveData hands its latest value to an observer when it starts, so the observer added
            // in initViews lays out this type even though it is registered later.
            viewModel.typeLiveData.setValue(bindType);
        }
    }

    /**
     * 处理返回
     */
    @Override
    protected void onBackPressed2() {
        // When started through handlePermissionResult, back closes the whole activity instead of
        // taking the base class's default step.
        if (finishActivityOnBack) {
            activity.finish();
        } else {
            super.onBackPressed2();
        }
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        // Created here because the binding config needs it. The token callbacks and the
        // LoginManager listener later call clickHandler.onSendCodeClick, so it must exist before
        // either can fire.
        clickHandler = new ClickHandler();
        return new ViewModelHolder(R.layout.bind_phone_fragment, BR.viewModel, viewModel)
                .putExtra(BR.listener, clickHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarDarkFont();
        // 如果是验证码类型，自动弹出键盘
        if (TYPE_CODE.equals(viewModel.typeLiveData.getValue())) {
            if (!KeyboardUtils.isSoftInputVisible(activity)) {
                // Requests the keyboard at once and again 200 ms later through the pin view's
                // message queue.
                binding.pinView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showSoftInput();
                    }
                }, 200);

                KeyboardUtils.showSoftInput();
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every later view step reads binding, so it must be assigned before initViews and
        // getOrCreateArguments run.
        binding = (BindPhoneFragmentBinding) getBinding();
        hideToolbarDivider();
        binding.titleBar.rootLayout.setElevation(0);
        binding.titleBar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 验证码页面返回到输入手机号页面
                if (TYPE_CODE.equals(viewModel.typeLiveData.getValue())) {
                    // In the code state the navigation button returns to the starting form instead
                    // of leaving. The logo is shown again because the code layout hid it.
                    viewModel.typeLiveData.postValue(bindType);
                    binding.logoImage.setVisibility(View.VISIBLE);
                } else {
                    onBackPressed2();
                }
            }
        });
        // initViews attaches the type observer and text watchers; the next call attaches the
        // result observers and the login message listener.
        initViews();
        getOrCreateArguments();
    }

    /**
     * 一键登录或绑定手机号
     */
    private OneKeyLoginHelper tokenVerifier;
    /**
     * If loading is true (a request or countdown is active), it goes straight to code entry.
     * Otherwise, for bind or login, it requests a verification token. A success with code "600000"
     * and a non-empty token passes the phone, an empty pin and the token to bindPhone or
     * loginByPhone. Any other code or an empty token only hides the helper's loading. A JSON error
     * or a failed token request falls back to onSendCodeClick. Other types request nothing.
     */
    private void navigateBack() {
        if (Boolean.TRUE.equals(viewModel.loading.getValue())) {
            switchToCodeInput();
        } else {
            if (TYPE_BIND.equals(viewModel.typeLiveData.getValue()) || TYPE_LOGIN.equals(viewModel.typeLiveData.getValue())) {
                tokenVerifier = new OneKeyLoginHelper(activity);
                tokenVerifier.requestVerifyToken(new TokenResultListener() {
                    @Override
                    public void onTokenSuccess(String s) {
                        // 请求接口成功回调，业务需要从s中获取token
                        Log.d(TAG, "initVerify--onTokenSuccess");
                        // Hidden before parsing, so the helper's loading goes away on every
                        // success callback, whether or not a usable token follows.
                        tokenVerifier.getAuthHelper().hideLoginLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("code");
                            String token = jsonObject.optString("token");
                            if ("600000".equals(code) && !TextUtils.isEmpty(token)) {
                                QLog.debug(TAG, "initVerify, \u62ff\u5230token");
                                // The field holds formatted text, so the watcher converts it back
                                // to a number before it is sent.
                                String phone = phoneTextWatcher.getPhoneNumber(binding.phoneEdit.getText().toString().trim());
                                if (TYPE_BIND.equals(viewModel.typeLiveData.getValue())) {
                                    bindPhone(phone, "", token);
                                } else if (TYPE_LOGIN.equals(viewModel.typeLiveData.getValue())) {
                                    loginByPhone(phone, "", token);
                                }
                            }
                        } catch (JSONException e) {
                            // json解析失败
                            QLog.debug(TAG, "initVerify \u624b\u673a\u53f7\u9a8c\u8bc1\u5931\u8d25 : " + e.getMessage());
                            e.printStackTrace();
                            clickHandler.onSendCodeClick();
                        }
                    }

                    @Override
                    public void onTokenFailed(String s) {
                        // The parsed message is only logged; the user path is the same fallback to
                        // sending a code.
                        String errorMsg = OneKeyLoginHelper.parseErrorMessage(s);
                        Log.d(TAG, "onTokenFailed : " + s + "---errorMsg:" + errorMsg);
                        clickHandler.onSendCodeClick();
                    }
                });
            }
        }

    }

    private UserInfoViewModel userInfoViewModel;
    private LoginManager.MessageListener messageListener;

    /**
     * The listener is kept in messageListener so the same instance can be removed later. onMessage
     * finishes the activity, onError triggers the code fallback only for the exact message
     * "verifytokenerror", and onInfo is ignored.
     */
    private void getOrCreateArguments() {
        // The observers are tied to the view lifecycle, so a new view gets fresh observers. The
        // listener added to LoginManager below is removed in onDestroyView.
        viewModel.codeResult.observe(getViewLifecycleOwner(), this::handleCodeSendResult);
        viewModel.verifyResult.observe(getViewLifecycleOwner(), this::handleVerifyResult);
        // 登录信息监听回调
        LoginManager.getInstance().addMessageListener(messageListener = new LoginManager.MessageListener() {
            @Override
            public void onMessage(String s) {
                // Skips finishing when the activity is already gone or finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable != null && "verifytokenerror".equals(throwable.getMessage())) {
                    clickHandler.onSendCodeClick();
                }
            }

            @Override
            public void onInfo(String s) {
            }
        });
    }

    /**
     * A non-null result is either an ApiException or any other object, which counts as success.
     * Example: code 506 shows the success toast and starts the countdown but stays on the phone
     * form. Code 631 opens BindPhoneRepeatDialog. Code 400 shows the error prefix followed by "
     * code : 400". Success also switches to code entry.
     */
    private void handleCodeSendResult(Object result) {
        if (result != null) {
            if (result instanceof ApiException) {
                // Clears loading so the next tap sends again rather than jumping to code entry.
                // For 506, the true posted by createVipEntrance's doOnSubscribe comes after this,
                // and postValue keeps only the latest pending value, so loading ends up true.
                viewModel.loading.postValue(false);
                String zhHintPrefix = getResources().getString(R.string.bind_phone_send_verification_code_error);
                int code = ((ApiException) result).getCode();
                String codeHint = zhHintPrefix + " code : " + code;
                if (code == 506) {
                    ToastUtils.show(activity, getResources().getString(R.string.bind_phone_request_verification_code_success));
                    createVipEntrance();
                } else if (code == 631) {
                    BindPhoneRepeatDialog fragment = BindPhoneRepeatDialog.newInstance3(LoginType.PHONE_VERIFICATION_CODE);
                    fragment.show(getChildFragmentManager(), "BindPhoneRepeatDialog");
                } else {
                    ToastUtils.show(activity, codeHint);
                }
            } else { // 发送成功
                ToastUtils.show(activity, getResources().getString(R.string.bind_phone_request_verification_code_success));
                createVipEntrance();
                switchToCodeInput();
            }
            // Resets to null so a later observer does not replay a handled result; the null check
            // above skips it.
            viewModel.codeResult.postValue(null);
        }
    }

    /**
     * dismissLoading ends the loading started by bindPhone or the rebind path once any non-null
     * result arrives. Codes 502, 633 and 631 get their own dialog or message and return early.
     * Other codes show the prefix followed by " code : N". Success records the phone and leaves
     * the screen.
     */
    private void handleVerifyResult(Object result) {
        if (result != null) {
            dismissLoading();
            if (result instanceof ApiException) {
                viewModel.loading.postValue(false);
                ApiException apiException = (ApiException) result;
                int code = apiException.getCode();
                String zhHintPrefix = getResources().getString(R.string.bind_phone_check_verification_code_error);

                if (code == 502) { // 手机号已经绑定
                    showRepeatDialog();
                    return;
                } else if (code == 633) {
                    ToastUtils.show(activity, apiException.getMessage());
                    return;
                } else if (code == 631) {
                    BindPhoneRepeatDialog fragment = BindPhoneRepeatDialog.newInstance3(LoginType.PHONE_VERIFICATION_CODE);
                    fragment.show(getChildFragmentManager(), "BindPhoneRepeatDialog");
                    return;
                } else {
                    String codeHint = zhHintPrefix + " code : " + code;
                    ToastUtils.show(activity, codeHint);
                }
            } else { // 校验通过
                // Runs in this order: notify LoginManager, store the encoded phone, mark
                // userInfoViewModel ready, then go back.
                LoginManager.getInstance().notifyLogout();
                // phoneEdit still holds the number because the code layout only hides phoneLayout
                // and does not clear it.
                String phone = phoneTextWatcher.getPhoneNumber(binding.phoneEdit.getText().toString().trim());
                UserInfoManager.getInstance().setUserPhone(PhoneEncoder.encode(phone));
                userInfoViewModel.ready.postValue(true);
                onBackPressed2();
            }
            viewModel.verifyResult.postValue(null);
        }
    }

    /**
     * Clears the pin view so a stale code cannot complete again. The type observer then lays out
     * the code state.
     */
    private void switchToCodeInput() {
        binding.pinView.clear();
        viewModel.typeLiveData.postValue(TYPE_CODE);
    }

    private void initViews() {
        // The hint is only ever made visible here; nothing in this fragment hides it again.
        if (loginManager.isPaying()) {
            binding.hintText.setVisibility(View.VISIBLE);
        }
        viewModel.typeLiveData.observe(getViewLifecycleOwner(), s -> {
            updateUiForType(s);
        });

        if (LoginManager.isInitialized() || TYPE_LOGIN.equals(viewModel.typeLiveData.getValue())) {
            binding.submitButton.setText(getString(R.string.login_title));
        }

        checkVipEntrance();
        setupTextWatchers();
        // The agreement flag is the selected state of closeButton. Tapping the button or
        // codeLayout toggles it, and checkAgreementChecked reads it.
        agreementCheckBox = binding.closeButton; // 协议勾选按钮
        agreementCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreementCheckBox.setSelected(!agreementCheckBox.isSelected());
            }
        });
        binding.codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementCheckBox.setSelected(!agreementCheckBox.isSelected());
            }
        });
    }


    /**
     * Branches are tested in order, so the login layout wins whenever LoginManager.isInitialized()
     * is true, even for TYPE_CODE. Otherwise TYPE_CODE shows the pin entry, and any other
     * non-empty type gets the bind or rebind layout. An empty or null type changes nothing.
     */
    private void updateUiForType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (LoginManager.isInitialized() || TYPE_LOGIN.equals(type)) {
            binding.errorText.setText(getString(R.string.text_message_code_login));
            binding.submitButton.setText(getString(R.string.login_title));
            binding.titleText.setVisibility(View.GONE);
            binding.pinView.setVisibility(View.GONE);
            binding.skipText.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            binding.phoneLayout.setVisibility(View.VISIBLE);
            binding.codeLayout.setVisibility(View.VISIBLE);
            binding.privacyText.setText(getString(R.string.text_message_code_login_tips));// 手机号登录简介
            binding.submitButton.setText(getString(R.string.login_phone_btn));
        } else if (TYPE_CODE.equals(type)) {

            binding.container.setVisibility(View.INVISIBLE);
            binding.codeLayout.setVisibility(View.GONE);
            binding.phoneLayout.setVisibility(View.GONE);
            binding.logoImage.setVisibility(View.GONE);
            // 验证码
            binding.titleText.setVisibility(View.VISIBLE);
            binding.skipText.setVisibility(View.VISIBLE);
            binding.pinView.setVisibility(View.VISIBLE);
            // bindType must be set from the arguments here. Bind and rebind get the confirm label;
            // every other type gets the login label.
            if (bindType.equals(TYPE_BIND) || bindType.equals(TYPE_REBIND)) {
                binding.submitButton.setText(getString(R.string.bind_phone_sure));
            } else {
                binding.submitButton.setText(getString(R.string.login));
            }
            binding.pinView.setPinType(0);
            KeyboardUtils.showSoftInput();
            // The listener is reset on each entry to the code state. It submits only while the
            // type is still TYPE_CODE, reading the phone from the hidden phoneEdit.
            binding.pinView.setOnPinCompletionListener(new PinCompleteListener() {
                @Override
                public void onComplete(String s) {
                    if (TYPE_CODE.equals(viewModel.typeLiveData.getValue())) {
                        String newPhone = phoneTextWatcher.getPhoneNumber(binding.phoneEdit.getText().toString().trim());
                        submitPhoneCode(newPhone, s);
                    }
                }
            });
            binding.errorText.setText(getString(R.string.bind_phone_title_code)); // 验证码标题
            binding.privacyText.setText(getString(R.string.bind_phone_title_code_tips)); // 验证码简介
            String phone = binding.phoneEdit.getText().toString().trim();
            // Shows the field's formatted text, not the number the watcher extracts.
            binding.skipText.setText("+ 86 " + phone); // 手机号

        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.skipText.setVisibility(View.GONE);
            binding.pinView.setVisibility(View.GONE);
            binding.phoneLayout.setVisibility(View.GONE);
            binding.codeLayout.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            // Rebind picks the update texts; any other type here gets the bind texts.
            binding.errorText.setText(TYPE_REBIND.equals(type) ? R.string.update_phone_title : R.string.bind_phone_title); // 绑定手机号标题 / 换绑
            binding.privacyText.setText(getString(TYPE_REBIND.equals(type) ? R.string.update_phone_title_tips : R.string.bind_phone_title_tips)); // 绑定手机号简介
            binding.submitButton.setText(getString(TYPE_REBIND.equals(type) ? R.string.update_phone_btn : R.string.bind_phone_btn));

        }
    }

    /**
     * 检查是否已勾选协议，未勾选时弹出协议弹窗
     */
    private boolean checkAgreementChecked() {
        // Bind and rebind pass without the checkbox. Every other type, null included, needs it
        // selected. Example: login with the box unchecked returns false and opens the dialog.
        // Agreeing selects the box and replays the submit click, which then passes this check.
        if (TYPE_REBIND.equals(bindType) || TYPE_BIND.equals(bindType)) {
            // 换绑和绑定手机号都不需要勾选协议
            return true;
        } else if (!agreementCheckBox.isSelected()) {
            showAgreementDialog();
            return false;
        }
        return true;
    }

    private void showAgreementDialog() {
        AgreementDialog dialog = AgreementDialog.getPageName();
        dialog.setAgreementListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onAgree() {
                agreementCheckBox.setSelected(true);
                // Replays the submit button click so the interrupted action continues with the
                // agreement now selected.
                binding.submitButton.performClick();
            }

            @Override
            public void onDisagree() {
                // 用户不同意
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "AgreementDialog");
    }

    /**
     * The phone watcher formats input and reports validity into phoneValid. codeValid is true only
     * at exactly six characters, so 5 gives false and 7 also gives false.
     */
    private void setupTextWatchers() {
        // 手机号监听
        phoneTextWatcher = new PhoneTextWatcher();
        binding.phoneEdit.addTextChangedListener(phoneTextWatcher);
        phoneTextWatcher.setPhoneChangeListener(new PhoneChangeListener() {
            @Override
            public void onPhoneChanged(String formatPhone, boolean isValid) {
                // The logo is hidden while the formatted phone is empty.
                binding.logoImage.setVisibility(TextUtils.isEmpty(formatPhone) ? View.GONE : View.VISIBLE);
                viewModel.phoneValid.postValue(isValid);
            }
        });
        // 验证码监听
        binding.codeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                viewModel.codeValid.postValue(s.length() == 6);
            }
        });
    }

    /**
     * Sets a white toolbar, a dark title colour, an empty title and the close icon as navigation.
     */
    protected void checkVipEntrance() {
        setToolbarBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setToolbarTitleColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setToolbarTitle("");
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_code_login_close, null));
    }

    // 打开协议页面
    private void getPermissionTexts(String type) {
        if (requireActivity() == null) return;
        BrowserActivity.start(requireActivity(), type);
    }

    private void showRepeatDialog() {
        BindPhoneRepeatDialog dialog = new BindPhoneRepeatDialog();
        dialog.show(getChildFragmentManager(), "BindPhoneRepeatDialog");
    }


    /**
     * intervalRange(0, 60, 0, 1 s) emits 0 through 59 once per second starting at once. tick = 60
     * - l therefore shows 60, 59, …, 1. On completion, about a minute later, loading is cleared
     * and the retry text appears.
     */
    public void createVipEntrance() {
        countdownDisposable = Flowable.intervalRange(0L, countdownSeconds, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        // Skips view updates once the activity is finishing; onDestroyView also
                        // disposes the countdown.
                        if (isActivityGone()) return;
                        int tick = (int) (countdownSeconds - l);
                        binding.titleText.setText(getResources().getString(R.string.bind_phone_countdown_hint, String.valueOf(tick)));
                        binding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.color_login_count_down_code));
                    }
                })
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription ignored) throws Exception {
                        QLog.debug(TAG, "doOnSubscribe");
                        // Loading set to true here is what makes onSendCodeClick and navigateBack
                        // jump to code entry instead of sending again while the countdown runs.
                        viewModel.loading.postValue(true);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isActivityGone()) return;
                        viewModel.loading.postValue(false);
                        binding.titleText.setText(getResources().getString(R.string.bind_phone_request_verification_code_retry));
                        binding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.color_login_retry_code));
                    }
                })
                .subscribe();
    }

    private boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same listener instance added in getOrCreateArguments, and stops the
        // countdown so its ticks no longer touch a destroyed binding.
        LoginManager.getInstance().removeMessageListener(messageListener);
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }


    /**
     * Routes by the starting bindType, because typeLiveData is TYPE_CODE at this point. Login
     * sends the pin with an empty token, rebind calls viewModel.rebind under loading, and anything
     * else binds.
     */
    private void submitPhoneCode(String phone, String pinText) {
        if (TYPE_LOGIN.equals(bindType)) { // 手机号登录
            loginByPhone(phone, pinText, "");
        } else if (TYPE_REBIND.equals(bindType)) {
            // 换绑
            QLog.debug(TAG, "\u6362\u7ed1\u624b\u673a\u53f7");
            showLoading();
            viewModel.rebind(phone, pinText);
        } else {
            // 绑定手机号
            bindPhone(phone, pinText, "");
        }
    }

    /**
     * Exactly one of pinText or loginToken is filled by the callers. LoginActivity.payActivity is
     * passed through unchanged.
     */
    private void loginByPhone(String phone, String pinText, String loginToken) {
        if (isActivityGone()) return;
        QLog.debug(TAG, "\u624b\u673a\u53f7\u767b\u5f55");
        loginManager.loginByPhoneCode(activity, LoginActivity.payActivity, phone, pinText, loginToken);
    }

    private void bindPhone(String phone, String pinText, String token) {
        QLog.debug(TAG, "\u7ed1\u5b9a\u624b\u673a\u53f7");
        // The loading shown here is dismissed by handleVerifyResult when a non-null result
        // arrives.
        showLoading();
        viewModel.bind(phone, pinText, token);
    }


    @Override
    protected boolean isBackCallbackEnabled() {
        return true;
    }

    /**
     * Given to the layout as BR.listener. Its methods read binding and the fragment fields, so
     * they are only valid while the view exists.
     */
    public class ClickHandler {

        //点击清除手机号
        public void clearPhoneInput() {
            binding.phoneEdit.setText("");
        }

        public void onCountdownClick() {
            QLog.debug(TAG, "onCountdownClick");
            if (!checkAgreementChecked()) return;
            // Set before the request so a second tap reopens code entry. handleCodeSendResult
            // clears it on an error.
            viewModel.loading.postValue(true);
            // Sends the unformatted number with the starting bindType, not the current type.
            viewModel.sendCode(phoneTextWatcher.getPhoneNumber(binding.phoneEdit.getText().toString().trim()), bindType);
        }

        public void showAgreementDialog() {
            // Unlike the outer showAgreementDialog, this opens OtherLoginDialog with the current
            // agreement state. Any selected login type marks the agreement as checked, and the
            // chosen type itself is not used.
            OtherLoginDialog dialog = OtherLoginDialog.newInstance(agreementCheckBox.isSelected());
            dialog.setLoginTypeListener(new OtherLoginDialog.LoginTypeListener() {
                @Override
                public void onLoginTypeSelected(LoginType type) {
                    if (agreementCheckBox != null) {
                        agreementCheckBox.setSelected(true);
                    }
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "AgreementDialog");
        }

        /**
         * Checks the agreement first and then the phone. Example: type "rebind" with LoginManager
         * not initialized sends a code. Type "bind" goes through the token flow in navigateBack.
         * Type "code" submits the pin view text. An empty phone only shows a toast.
         */
        public void onBindPhoneClick() {
            QLog.debug(TAG, "onBindPhoneClick");
            if (!checkAgreementChecked()) return;
            String phone = phoneTextWatcher.getPhoneNumber(binding.phoneEdit.getText().toString().trim());
            // Read on every tap, but only used in the TYPE_CODE branch.
            String code = binding.pinView.getText();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(activity, getString(R.string.error_phone_empty));
            } else {
                String type = viewModel.typeLiveData.getValue();
                if (TYPE_CODE.equals(type)) {
                    submitPhoneCode(phone, code);
                } else if (LoginManager.isInitialized() || TYPE_LOGIN.equals(type)) {
                    // 手机号登录
                    QLog.debug(TAG, "\u624b\u673a\u53f7\u767b\u5f55");
                    navigateBack();
                } else {
                    if (TYPE_REBIND.equals(type)) {
                        // 换绑手机号
                        QLog.debug(TAG, "\u6362\u7ed1\u624b\u673a\u53f7");
                        onSendCodeClick();
                    } else {
                        // 绑定手机号
                        QLog.debug(TAG, "\u7ed1\u5b9a\u624b\u673a\u53f7");
                        navigateBack();
                    }

                }
            }

        }

        public void onSendCodeClick() {
            // True while a send is in flight or the countdown runs, so the code form is shown
            // again without a new request.
            if (Boolean.TRUE.equals(viewModel.loading.getValue())) {
                switchToCodeInput();
            } else {
                onCountdownClick(); // 发送验证码
            }
        }

        public void openUserAgreement() {
            getPermissionTexts(BrowserActivity.PRIVACY_TYPE);
        }

        public void openPrivacyPolicy() {
            getPermissionTexts(BrowserActivity.TERMS_TYPE);
        }
    }

    @Override
    public String getPagePrefix() {
        return "\u7ed1\u5b9a\u624b\u673a\u9875\u9762";
    }
}
