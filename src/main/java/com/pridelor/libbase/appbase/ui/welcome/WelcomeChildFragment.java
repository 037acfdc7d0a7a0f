/*
 * Shows one welcome page described by a WelcomeData passed in the fragment arguments: background
 * colour and icon, bottom button text, and an optional top-right text, top-left icon and looping
 * video. Taps are not handled here but sent to the activity-scoped WelcomeDialogViewModel as
 * events (button text, close text or icon resource id), and the hosting dialog decides what they
 * do. getBindingConfig and checkVipEntrance both read viewModel, which initData sets. Video starts
 * on resume, or, when the privacy prompt is enabled, only when a privacy update is reported.
 */
package com.pridelor.libbase.appbase.ui.welcome;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.LibBaseConfig;
import com.pridelor.libbase.ViewModelHolder;
import com.pridelor.libbase.appbase.AppConstants;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.databinding.WelcomeChildFragmentBinding;
import com.pridelor.libbase.appbase.ui.welcome.bean.WelcomeData;
import com.pridelor.libbase.callback.PrivacyUpdateCallBackManager;

import java.io.Serializable;

public class WelcomeChildFragment extends BaseFragment {

    /**
     * Set in onViewCreated; onResume and the click listeners dereference it, so they rely on the
     * view having been created.
     */
    private WelcomeChildFragmentBinding binding;
    private WelcomeChildViewModel viewModel;
    /**
     * Scoped to the activity, so it is the same instance WelcomeFragmentDialog observes; that
     * shared object is the only link from page clicks to the dialog.
     */
    private WelcomeDialogViewModel dialogViewModel;

    /**
     * The page data goes into the arguments as a Serializable under "welcomeData", the key
     * initData reads back, so the page can be rebuilt from its arguments.
     */
    public static WelcomeChildFragment newInstance(WelcomeData welcomeData) {
        Bundle args = new Bundle();
        args.putSerializable("welcomeData", welcomeData);
        WelcomeChildFragment fragment = new WelcomeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // The page model is scoped to this fragment, so each page keeps its own WelcomeData.
        viewModel = getViewModel(WelcomeChildViewModel.class);
        dialogViewModel = getActivityViewModel(WelcomeDialogViewModel.class);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            final Serializable welcomeData = arguments.getSerializable("welcomeData");
            // If the arguments hold no "welcomeData", this stays null and checkVipEntrance leaves
            // every view as the layout defines it.
            viewModel.welcomeData = (WelcomeData) welcomeData;
        }
    }

    @Override
    protected ViewModelHolder getBindingConfig() {
        return new ViewModelHolder(R.layout.welcome_child_fragment, AppConstants.STATE_EMPTY, viewModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (WelcomeChildFragmentBinding) getBinding();
        checkVipEntrance();
        // With the privacy prompt on, playback waits for this listener instead of onResume; a new
        // listener is added each time the view is created.
        if (LibBaseConfig.getInstance().isShowPrivacy()){
            PrivacyUpdateCallBackManager.getInstance().addListener(new PrivacyUpdateCallBackManager.PrivacyUpdateListener() {
                @Override
                public void onPrivacyUpdated() {
                    if (binding.vvVideo != null){
                        binding.vvVideo.start();
                    }
                }
            });
        }
    }

    /**
     * Copies the page data onto the views. The top-right text shows only when non-empty, the
     * top-left icon only for a non-zero resource id, and the video only for a non-zero video id;
     * otherwise those views keep their layout visibility. The listeners are attached in every
     * case.
     */
    private void checkVipEntrance() {
        if (viewModel.welcomeData != null) {
            binding.rootLayout.setBackgroundColor(
                    activity.getResources().getColor(viewModel.welcomeData.getBackgroundColorResId())
            );
            binding.ivBackgroundIcon.setImageResource(viewModel.welcomeData.getBackgroundIconResId());
            binding.tvBottomText.setText(viewModel.welcomeData.getBottomBtText());
            if (!TextUtils.isEmpty(viewModel.welcomeData.getRightTopText())) {
                binding.tvRightTopText.setVisibility(View.VISIBLE);
                binding.tvRightTopText.setText(viewModel.welcomeData.getRightTopText());
            }
            if (viewModel.welcomeData.getLeftTopIconResId() != 0) {
                binding.ivLeftTopIcon.setVisibility(View.VISIBLE);
                binding.ivLeftTopIcon.setImageResource(viewModel.welcomeData.getLeftTopIconResId());
            }
            if (viewModel.welcomeData.getVideoResId() != 0) {
                binding.vvVideo.setVisibility(View.VISIBLE);
                binding.vvVideo.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/" + viewModel.welcomeData.getVideoResId()));
                binding.vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true); // 设置视频循环播放
                    }
                });
            }

            // Sends the button's trimmed text; the dialog compares it with the "next" and
            // "complete" strings to choose between paging and finishing.
            binding.tvBottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogViewModel.buttonClickEvent.setValue(binding.tvBottomText.getText().toString().trim());
                }
            });
            binding.tvRightTopText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog only checks this value for non-null, so the text itself does not
                    // matter.
                    dialogViewModel.closeEvent.setValue(binding.tvRightTopText.getText().toString().trim());
                }
            });
            binding.ivLeftTopIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the icon's resource id, which is non-zero whenever the icon is
                    // visible.
                    dialogViewModel.dismissEvent.setValue(viewModel.welcomeData.getLeftTopIconResId());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面恢复时继续播放可见的视频
        if (!LibBaseConfig.getInstance().isShowPrivacy()) {
            // Visible means this page was given a non-zero video id in checkVipEntrance.
            if (binding.vvVideo.getVisibility() == View.VISIBLE) {
                binding.vvVideo.start();
            }
        }
    }

    /**
     * Fixed labels returned to the base fragment's page-naming hooks.
     */
    @Override
    public String getPagePrefix() {
        return "引导页子页面";
    }

    @Override
    public String getPageSuffix() {
        return "WelcomeChildFragment";
    }

}
