package irs.mobile.app.marketplace.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.marketplace.model.Category;
import irs.mobile.app.utils.Tools;

import java.util.List;

/**
 * Marketplace categories, each its icon and name; tapping one reports it to the click listener.
 */
public class AdapterCategoryPasar extends RecyclerView.Adapter<AdapterCategoryPasar.OriginalViewHolder> {

    private final Activity ctx;
    private final List<Category> items;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int pos);
    }

    public AdapterCategoryPasar(Activity ctx, List<Category> items) {
        this.ctx = ctx;
        this.items = items;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public LinearLayout lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public OriginalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OriginalViewHolder holder, final int position) {
        final Category c = items.get(position);
        holder.title.setText(c.name);
        Tools.displayImageThumbnail(ctx, holder.image, c.icon, 0.5f);
        holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, c, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
