/*
 * RecyclerView adapter that shows user comments, each row holding a name, the comment text and a
 * round avatar. The list and context passed to the constructor are kept as given and used for
 * inflating rows, converting sizes and counting items. onBindViewHolder rounds the avatar's shape
 * and loads its image with Glide, while getItemCount reports zero for a null list.
 */
package com.pridelor.libbase.paylibrary.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.pridelor.libbase.paylibrary.R;
import com.pridelor.libbase.paylibrary.net.data.UserCommentsData;

import java.util.ArrayList;

public class UserCommentsAdapter extends RecyclerView.Adapter<UserCommentsAdapter.CommentHolder> {
    /**
     * The empty list is replaced by whatever the constructor receives, which getItemCount allows
     * to be null.
     */
    private ArrayList<UserCommentsData> comments = new ArrayList<>();
    private Context context ;

    public UserCommentsAdapter(Context context,ArrayList<UserCommentsData> comments) {
        this.comments = comments;
        this.context = context;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.qnet_user_comments_item, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserCommentsAdapter.CommentHolder holder, int position) {
        UserCommentsData data = comments.get(position);
        // The view named phone shows the comment's name field.
        holder.phone.setText(data.getName());
        holder.content.setText(data.getContent());
        // Corner radius is half of 37dp in pixels: at density 2.0, 37dp gives 74px and >>1 gives
        // 37px, which is a circle for an avatar 37dp across.
        ShapeAppearanceModel shapeAppearanceModel = holder.avatar.getShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, dpToPx(context,37)>>1)
                .build();
        holder.avatar.setShapeAppearanceModel(shapeAppearanceModel);


        // Glide first shows a thumbnail at a third of full size, then the full image cropped to a
        // circle.
        Glide.with(holder.avatar).load(data.getImages()).thumbnail(0.33f).circleCrop().into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Converts dp to pixels with the screen's display metrics, adding 0.5 before the int cast
     * truncates; at density 1.5, 37dp is 55.5px and becomes 56.
     */
    public int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return (int) (px + 0.5f); // 四舍五入
    }
    /**
     * Keeps the avatar, name and comment views of one inflated row, so binding does not look them
     * up again.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        ShapeableImageView avatar;
        TextView phone;
        TextView content;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.siv_user_icon);
            phone = itemView.findViewById(R.id.tv_user_phone);
            content = itemView.findViewById(R.id.tv_user_comment);
        }
    }
}
