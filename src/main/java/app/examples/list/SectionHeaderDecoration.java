/*
 * Draws section headers behind RecyclerView rows using one offscreen header view. That view is
 * inflated, measured and laid out on the first draw, then redrawn once per section with its title
 * changed. SectionCallbacks tells it which adapter positions begin a section and which title each
 * position belongs to. getItemOffsets opens a gap of headerOffset pixels above header positions,
 * and onDraw paints the header into that gap, pinned to the top edge while sticky is set.
 */
package app.examples.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.examples.ExampleSectionCallbackImpl;
import app.view.ViewUtils;

import com.yanme.electricbyroadin.R;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    public View headerView;
    public View shadowView;
    public TextView titleView;

    public final int headerOffset;
    public final boolean sticky;
    public final SectionCallbacks callbacks;

    public SectionHeaderDecoration (final int headerOffset, final ExampleSectionCallbackImpl callbacks) {
        this.headerOffset = headerOffset;
        // sticky is always true here, so the non-sticky branch in onDraw is not reached through
        // this constructor.
        sticky = true;
        this.callbacks = callbacks;
    }


    @Override
    public void getItemOffsets (Rect outRect, View view,
                                RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final var pos = parent.getChildAdapterPosition(view);
        if (callbacks.isHeaderPosition(pos)) {
            // Only the top edge changes, which gives the header its space above the row's own
            // content.
            outRect.top = headerOffset;
        }
    }


    @Override
    public void onDraw (Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The header is never attached to the view hierarchy, so it must be measured and laid out
        // by hand before draw can render it. This runs once, and the view is reused afterwards.
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_header, parent, false);

            final var headerContainer = (ViewGroup) headerView.findViewById(R.id.example_header_container);

            titleView = headerContainer.findViewById(R.id.example_header_title);
            shadowView = headerContainer.findViewById(R.id.example_header_shadow);

            // The child specs are resolved from the parent's size less its padding and the
            // header's own layout params. Because height starts unspecified, a wrapping header can
            // take its natural height.
            final var widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            final var heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

            final var childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    headerView.getLayoutParams().width
            );

            final var childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    headerView.getLayoutParams().height
            );

            headerView.measure(childWidth, childHeight);
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }


        String sectionTitle = "";
        final var count = parent.getChildCount();

        for (int i = 0; i<count; i++) {
            final var child = parent.getChildAt(i);
            final var position = parent.getChildAdapterPosition(child);

            final var previousTitle = callbacks.getSectionTitle(position);

            // The shared title view is set for every visible child, so each draw below renders the
            // title of the child that triggered it.
            if (titleView != null) {
                var string = previousTitle.toLowerCase().replace(" ", "_");

                final var textName = ViewUtils.getStringByName(
                        parent.getContext(),
                        string
                );

                titleView.setText(textName);
            }


            // A header is drawn when this child's title differs from the one tracked so far or
            // when the child begins a section.
            if (!sectionTitle.equals(previousTitle) || callbacks.isHeaderPosition(position)) {
                sectionTitle = previousTitle;

                // Draw the header for the current section title
                final var draw = headerView;
                final var shadow = shadowView;

                // save and restore keep the translation from leaking into the next header or into
                // later drawing.
                c.save();
                if (sticky) {
                    // The header sits just above the child, clamped to the top edge. With a
                    // 48-pixel header, a child at top 100 puts it at 52, and a child at top 20
                    // pins it at 0.
                    c.translate(0, Math.max(0, child.getTop() - draw.getHeight()));
                    // The shadow shows only once the child's top is at or above headerOffset.
                    shadow.setVisibility(child.getTop() > headerOffset ? View.INVISIBLE : View.VISIBLE);

                } else {
                    c.translate(0, child.getTop() - draw.getHeight());
                }

                draw.draw(c);
                c.restore();
            }
        }

    }


    public interface SectionCallbacks {

        boolean isHeaderPosition(int position);

        String getSectionTitle(int position);
    }
}
