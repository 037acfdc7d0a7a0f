/*
 * Shows workspace items as list rows, each with a title, a relative modification date, a thumbnail
 * and, unless readOnly, four action buttons. onCreateViewHolder inflates each row and passes the
 * holder the adapter's listener as it is at that moment, so the listener should be set before rows
 * are created. bind routes each button through WorkspaceItemClickListener or
 * WorkspaceItemActionListener by action code, and these call back into WorkspaceListener.
 * Thumbnails load asynchronously through Coil, with a placeholder drawable when the thumbnail file
 * is missing.
 */
package app.workspace;

import app.adapter.AttrAdapter;
import app.adapter.BaseViewHolder;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.AbstractButtonRowBinding;
import app.binding.WorkspaceItemBinding;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.RoundedCornersTransformation;

import com.yanme.electricbyroadin.R;

import java.io.File;

import workspace.WorkspaceItem;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;


public final class WorkspaceListAdapter extends AttrAdapter<WorkspaceItem, WorkspaceListAdapter.WorkspaceViewHolder> {

    /**
     * When true, bind hides all four buttons and sets only the row's open action.
     */
    public final boolean readOnly;
    public WorkspaceListener listener;
    public final LayoutInflater inflater;

    public WorkspaceListAdapter(Context context, boolean readOnly) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.readOnly = readOnly;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final WorkspaceViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");


        // The listener is copied into the holder here, so assigning listener later does not reach
        // holders already created.
        return new WorkspaceViewHolder(new WorkspaceItemBinding(null, this.inflater.inflate(R.layout.workspace_list_item, parent, false)),
                this.listener);
    }

    /**
     * An inner class, so that bind can read the adapter's readOnly flag.
     */
    public final class WorkspaceViewHolder extends BaseViewHolder {

        public final WorkspaceListener listener;
        public final AbstractButtonRowBinding binding;

        public WorkspaceViewHolder(AbstractButtonRowBinding binding, WorkspaceListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        @Override
        public final void bind(Object o) {
            final WorkspaceItem workspaceItem = (WorkspaceItem) o;
            Intrinsics.checkNotNullParameter(workspaceItem, "item");
            final AbstractButtonRowBinding binding = this.binding;
            binding.subtitleText.setText(workspaceItem.getTitle());

            // The whole row opens the item, whether or not the adapter is readOnly.
            WorkspaceItemClickListener listener5 = new WorkspaceItemClickListener(this, workspaceItem, 0);
            View workspaceItemRoot = binding.actionLayout;
            workspaceItemRoot.setOnClickListener(listener5);

            // In read-only mode the buttons are hidden but keep any listeners they already had;
            // the editable branch replaces all four listeners on every bind.
            if (WorkspaceListAdapter.this.readOnly) {
                final View btnDuplicate = binding.backButton;
                final View btnDelete = binding.closeButton;
                final View btnShare = binding.settingsButton;
                final View btnRename = binding.menuButton;
                btnDuplicate.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);
                btnRename.setVisibility(View.GONE);
            } else {
                final View btnDuplicate = binding.backButton;
                final View btnDelete = binding.closeButton;
                final View btnShare = binding.settingsButton;
                final View btnRename = binding.menuButton;
                btnDuplicate.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.VISIBLE);
                btnRename.setVisibility(View.VISIBLE);

                // Duplicate and share use WorkspaceItemActionListener codes 0 and 1; the other two
                // buttons use WorkspaceItemClickListener codes 1 (onRename) and 2 (onDelete).
                btnDuplicate.setOnClickListener(new WorkspaceItemActionListener(this, workspaceItem, 0));
                btnDelete.setOnClickListener(new WorkspaceItemClickListener(this, workspaceItem, 1));
                btnShare.setOnClickListener(new WorkspaceItemActionListener(this, workspaceItem, 1));
                btnRename.setOnClickListener(new WorkspaceItemClickListener(this, workspaceItem, 2));
            }

            // File.lastModified returns 0 for a missing file, so such an item shows a time
            // relative to the epoch; DAY_IN_MILLIS makes days the finest unit shown.
            final long modified = new File(workspaceItem.getPath()).lastModified();
            final CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(modified,
                    System.currentTimeMillis(),
                    DateUtils.DAY_IN_MILLIS);
            binding.titleText.setText(itemView.getContext().getString(R.string.workspace_date, relativeTime));


            final File file = new File(workspaceItem.getThumbnailPath());
            final boolean exists = file.exists();
            final AppCompatImageView workspaceItemThumbnail = binding.helpIcon;
            Intrinsics.checkNotNullExpressionValue(workspaceItemThumbnail, "workspaceItemThumbnail");
            // Both branches build the same request and differ only in the data: the thumbnail
            // file, or the placeholder resource when the file does not exist at bind time.
            if (exists) {
                final ImageLoader imageLoader = Coil.imageLoader(workspaceItemThumbnail.getContext());
                ImageRequest.Builder helpIcon = new ImageRequest.Builder(workspaceItemThumbnail.getContext());
                helpIcon.data(file);
                helpIcon.target(workspaceItemThumbnail);
                // Coil orders the radii as top-left, top-right, bottom-left, bottom-right, so only
                // the left corners are rounded, by 6 pixels.
                helpIcon.transformations(new RoundedCornersTransformation(6.0f, 0, (float) 6, 0.0f));
                imageLoader.enqueue(helpIcon.build());
            } else {
                final Integer valueOf = R.drawable.ic_placeholder;
                final ImageLoader imageLoader2 = Coil.imageLoader(workspaceItemThumbnail.getContext());
                ImageRequest.Builder helpPlaceholder = new ImageRequest.Builder(workspaceItemThumbnail.getContext());
                helpPlaceholder.data(valueOf);
                helpPlaceholder.target(workspaceItemThumbnail);
                helpPlaceholder.transformations(new RoundedCornersTransformation(6.0f, 0, (float) 6, 0.0f));
                imageLoader2.enqueue(helpPlaceholder.build());
            }
            binding.executePendingBindings();
        }

        @Override
        public final void unbind() {
            final AbstractButtonRowBinding binding = this.binding;
            binding.subtitleText.setOnClickListener(null);
            binding.backButton.setOnClickListener(null);
        }
    }

    /**
     * The row listeners forward to these callbacks; each call receives the bound item, and no call
     * is made when the adapter's listener was null when the holder was created.
     */
    public interface WorkspaceListener {
        void onDelete(WorkspaceItem item);

        void onOpen(WorkspaceItem item);

        void onRename(WorkspaceItem item);

        void onDuplicate(WorkspaceItem item);

        void onShare(WorkspaceItem item);
    }
}
