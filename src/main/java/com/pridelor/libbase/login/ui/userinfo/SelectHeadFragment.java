/*
 * Hosts the image picker for a new avatar and reports the outcome to the previous screen under
 * "select_head". Picking an image opens CropHeadFragment inside crop_container. A "crop_head"
 * result with a nonempty Base64 is passed on, while back or getPageName returns two empty strings.
 * Each return posts the result and then pops this screen.
 */
package com.pridelor.libbase.login.ui.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.pridelor.libbase.login.R;
import com.pridelor.libbase.ui.selector.ImageSelectFragment;

public class SelectHeadFragment extends ImageSelectFragment {
    private String selectedPath;

    public static SelectHeadFragment newInstance() {
        return new SelectHeadFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarLightFont();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back sends an empty result instead of only popping, so the listener under "select_head"
        // runs on a cancel too.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                returnResult("", "");
            }
        });
        getParentFragmentManager().setFragmentResultListener("crop_head", this, (requestKey, result) -> onCropResult(requestKey, result));
        View root = view.findViewById(R.id.crop_container);
        if(root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    private void onCropResult(String requestKey, Bundle result) {
        String base64 = result.getString("base64Url");
        String path = result.getString("cropHeadPath");
        // A crop result without Base64 is ignored, and this screen stays open.
        if (!TextUtils.isEmpty(base64)) {
            returnResult(base64, path);
        }
    }

    @Override
    public void getPageName() {
        // Handled like a cancel: the result holds two empty strings and the screen pops.
        returnResult("", "");
    }

    private void returnResult(String url, String cropHeadPath) {
        Bundle bundle = new Bundle();
        bundle.putString("base64Url", url);
        bundle.putString("cropHeadPath", cropHeadPath);
        getParentFragmentManager().setFragmentResult("select_head", bundle);
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void handlePermissionResult(String path) {
        selectedPath = path;
        // Replaces the contents of crop_container and records a back-stack entry. Going back
        // removes only the crop screen, and the picker stays in place.
        CropHeadFragment fragment = CropHeadFragment.newInstance(path);
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.crop_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean createVipEntrance() {
        return true;
    }

    @Override
    public boolean navigateBack() {
        return true;
    }
}
