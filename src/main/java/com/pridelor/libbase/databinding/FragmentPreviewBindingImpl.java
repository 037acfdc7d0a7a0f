/*
 * Data-binding implementation of the image preview layout: the constructor maps the root
 * FrameLayout and seven views with ids into an array and hands them to the ImagePreviewBinding
 * base. A preview listener and a preview item can be set directly or through setVariable; each
 * setter records its dirty bit and requests a rebind. executeBindings only clears the flags, since
 * no expression here reads either variable.
 */
package com.pridelor.libbase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.BR;
import com.pridelor.libbase.R;

/**
 * Generated binding of image_preview_fragment: its views and the two variables, with no
 * expressions bound to them.
 */
public class FragmentPreviewBindingImpl extends ImagePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slot 0 is the root, so these take 1 to 7
        // and mapBindings needs a size of 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_index, 3);
        sViewsWithIds.put(R.id.tv_save, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_original, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bit 0x1 marks the listener as changed, 0x2 the item and 0x4 a full refresh; starting
     * all-ones keeps a binding pending until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, in the order of the slots above.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.pridelor.libbase.view.HackyViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not ORed: the 0x4 bit alone stands for everything needing a
            // rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, telling the caller the layout has no such
        // variable; a value of the wrong type fails the cast.
        if (BR.previewListener == variableId) {
            setPreviewListener((com.pridelor.libbase.ui.preview.ImagePreviewFragment.ActionHandler) variable);
        } else if (BR.previewItem == variableId) {
            setPreviewItem((com.pridelor.libbase.ui.preview.PreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPreviewListener(@Nullable com.pridelor.libbase.ui.preview.ImagePreviewFragment.ActionHandler PreviewListener) {
        this.mPreviewListener = PreviewListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.previewListener);
        super.requestRebind();
    }

    @Override
    public void setPreviewItem(@Nullable com.pridelor.libbase.ui.preview.PreviewViewModel PreviewItem) {
        this.mPreviewItem = PreviewItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.previewItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing reads the variables, so a rebind only clears the flags and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
