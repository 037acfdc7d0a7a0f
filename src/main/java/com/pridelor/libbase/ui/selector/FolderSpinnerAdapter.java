/*
 * BaseAdapter over a caller-owned list of folders, one dropdown row per folder. The list is kept
 * by reference, not copied, so changes to it show only after the caller notifies the adapter. Each
 * row reuses a recycled view by binding to it, then sets the name and image count and loads the
 * cover through Glide.
 */
package com.pridelor.libbase.ui.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.pridelor.libbase.databinding.SpinnerDropdownItemBinding;
import com.pridelor.libbase.ui.LocalMedia;
import com.pridelor.libbase.ui.LocalMediaFolder;

import java.util.List;

/**
 * The picker's folder list: each folder's cover, name and number of images.
 */
public class FolderSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<LocalMediaFolder> folders;

    public FolderSpinnerAdapter(Context context, List<LocalMediaFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public LocalMediaFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the slot, not the folder, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound instead of inflated again, which saves layout inflation while
        // scrolling.
        SpinnerDropdownItemBinding binding = convertView == null
                ? SpinnerDropdownItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : SpinnerDropdownItemBinding.bind(convertView);
        LocalMediaFolder folder = getItem(position);
        binding.textFolderName.setText(folder.getName());
        binding.tvContentCount.setText(String.valueOf(folder.getImageNum()));
        LocalMedia cover = folder.getFirstImage();
        // An empty folder has no cover, and the image load is skipped.
        if (cover != null) {
            Glide.with(binding.imageView).load(cover.getUri()).into(binding.imageView);
        }
        return binding.getRoot();
    }
}
