/*
 * Binds the views of the view_user_workspace layout to typed fields. inflate creates the layout
 * and hands its root to bind, which looks up the button, list and progress bar by id and keeps the
 * root, cast to FrameLayout, for getRoot.
 */
package com.yanme.electricbyroadin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yanme.electricbyroadin.R;

/** View binding of layout view_user_workspace (as the build tool generates it). */
public final class ViewUserWorkspaceBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FloatingActionButton userWorkspaceNew;
    public final RecyclerView workspaceList;
    public final ProgressBar workspaceProgress;

    private ViewUserWorkspaceBinding(FrameLayout rootView, FloatingActionButton userWorkspaceNew, RecyclerView workspaceList, ProgressBar workspaceProgress) {
        this.rootView = rootView;
        this.userWorkspaceNew = userWorkspaceNew;
        this.workspaceList = workspaceList;
        this.workspaceProgress = workspaceProgress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewUserWorkspaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so bind receives the layout's
        // root rather than the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_user_workspace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewUserWorkspaceBinding bind(View rootView) {
        // The root must be a FrameLayout or the cast throws; an id missing from the layout leaves
        // that field null, because findViewById returns null.
        return new ViewUserWorkspaceBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.user_workspace_new),
                rootView.findViewById(R.id.workspace_list),
                rootView.findViewById(R.id.workspace_progress));
    }
}
