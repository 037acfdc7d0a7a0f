/*
 * Binds ResourcePack items into list rows, each showing a localized title and long description, a
 * Coil-loaded thumbnail and a copy button that depends on the item's validation result. Every
 * row's views get ItemActionListener or ItemClickListener instances. These look up the adapter's
 * primaryAction or secondaryAction only when clicked, so the actions may be assigned before or
 * after rows are bound. unbind detaches the row's click listeners before the holder is reused.
 */
package app.examples.list;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.AttrAdapter;
import app.adapter.BaseViewHolder;
import app.binding.ExampleItemBaseBinding;
import app.binding.ExampleItemBinding;
import com.yanme.electricbyroadin.R;
import app.check.CheckResult;
import app.view.ViewUtils;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.pack.NamedPack;
import model.pack.ResourcePack;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ExampleListAdapter extends AttrAdapter<ResourcePack, BaseViewHolder<ResourcePack>> {

    public final LayoutInflater inflater;

    public List<ResourcePack> items;

    /**
     * These callbacks are optional, and a null action makes the matching taps do nothing. Only the
     * copy button reaches primaryAction; the title, description and thumbnail all reach
     * secondaryAction.
     */
    public Function1<? super ResourcePack, Unit> primaryAction;
    public Function1<? super ResourcePack, Unit> secondaryAction;


    public ExampleListAdapter (final Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }



    @Override
    public int getItemViewType (final int position) {
        // Reads the parent's item list: NamedPack rows are type 0 and all others are type 1.
        final var item = super.items.get(position);
        return item instanceof NamedPack? 0 : 1;
    }

    @Override
    public BaseViewHolder<ResourcePack> onCreateViewHolder (final ViewGroup parent, final int viewType) {
        // viewType is not consulted here, so both types inflate the same example_list_item layout.
        final ExampleItemBaseBinding binding = new ExampleItemBinding(null, inflater.inflate(R.layout.example_list_item, parent, false));

        return new ItemViewHolder(binding);
    }


    public final class ItemViewHolder extends BaseViewHolder<ResourcePack> {

        public final ExampleItemBaseBinding binding;

        public ItemViewHolder (final ExampleItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind (final ResourcePack item) {
            /// Adding a title string
            final var titleTag = item.getName().toLowerCase().replace(" ", "_");
            // The title is the string resource named after the item, lowercased with spaces turned
            // to underscores, so "Solar Panel" looks up "solar_panel".
            binding.titleText.setText(ViewUtils.getStringByName(
                    itemView.getContext(),
                    titleTag
            ));


            /// Adding a long description string
            final var longTag = (item.getName().toLowerCase() + " long").replace(" ", "_");
            // The suffix is added before the space replacement, so "Solar Panel" yields
            // "solar_panel_long".
            final var longDescText = ViewUtils.getStringByName(
                    itemView.getContext(),
                    longTag
            );

            final AppCompatTextView longTitleView = binding.descriptionText;
            longTitleView.setText(longDescText);


            /// Adding a thumbnail image
            final var uri = Uri.parse(item.getImageUri());

            final AppCompatImageView thumbnail = binding.thumbnail;
            final ImageLoader imageLoader = Coil.imageLoader(thumbnail.getContext());

            final var requestBuilder = new ImageRequest.Builder(thumbnail.getContext());
            requestBuilder.data(uri);
            requestBuilder.target(thumbnail);
            // The radii run top-left, top-right, bottom-left, bottom-right, so only the left
            // corners get a 6-unit rounding.
            requestBuilder.transformations(new RoundedCornersTransformation(6f, 0f, 6f, 0f));

            // enqueue loads asynchronously and fills the thumbnail when the image arrives, so bind
            // returns without waiting for it.
            imageLoader.enqueue(requestBuilder.build());


            final View copyButton = binding.copyButton;
            final View invalidView = binding.root;
            final View textButton = binding.titleText;
            final View thumbButton = thumbnail;

            // Only a CheckResult.OK item shows the copy button and hides the view held in
            // invalidView; any other status does the reverse.
            if (item.validatorStatus == CheckResult.OK) {
                copyButton.setVisibility(View.VISIBLE);
                copyButton.setOnClickListener(new ItemActionListener(ExampleListAdapter.this, item, 0));

                invalidView.setVisibility(View.GONE);

            } else {
                copyButton.setVisibility(View.GONE);

                invalidView.setVisibility(View.VISIBLE);
            }

            longTitleView.setOnClickListener(new ItemClickListener(ExampleListAdapter.this, item, 0));
            textButton.setOnClickListener(new ItemActionListener(ExampleListAdapter.this, item, 1));
            thumbButton.setOnClickListener(new ItemClickListener(ExampleListAdapter.this, item, 1));

            // Flushes pending data-binding work now, so a recycled row shows the new item's values
            // in this frame.
            binding.executePendingBindings();
        }

        @Override
        public void unbind () {
            // Drops the click listeners from these views, which releases their references to the
            // adapter and the previously bound item.
            binding.itemRoot.setOnClickListener(null);

            binding.descriptionText.setOnClickListener(null);
            binding.titleText.setOnClickListener(null);
            binding.thumbnail.setOnClickListener(null);
        }
    }

}
