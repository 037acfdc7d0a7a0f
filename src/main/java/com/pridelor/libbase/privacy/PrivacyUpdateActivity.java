package com.pridelor.libbase.privacy;

import android.os.Bundle;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.R;
import com.pridelor.libbase.databinding.ActivityPrivateUpdateBinding;
import com.pridelor.libbase.ui.browser.BrowserActivity;

/**
 * The re-consent screen of an updated privacy policy: what changed, a link to the policy, and
 * agree; closing it leaves the old consent, so it is asked again at the next start.
 */
public class PrivacyUpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrivateUpdateBinding binding = ActivityPrivateUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setFinishOnTouchOutside(false);

        PrivacyUpdateController controller = PrivacyUpdateController.getInstance();
        binding.titleText.setText(R.string.privacy_update_title);
        binding.versionText.setText(getString(R.string.privacy_update_version, controller.getPolicyVersion(this)));
        binding.dateText.setText(R.string.privacy_update_date);
        binding.contentText.setText(R.string.privacy_update_content);
        binding.privacyText.setText(R.string.setting_private_index);
        binding.privacyText.setOnClickListener(v -> BrowserActivity.start(this, BrowserActivity.PRIVACY_TYPE));
        binding.sureText.setText(R.string.privacy_update_agree);
        binding.sureText.setOnClickListener(v -> {
            controller.agree(this);
            finish();
        });
        binding.closeIcon.setOnClickListener(v -> finish());
    }
}
