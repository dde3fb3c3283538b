/*
 * Shows a paged wishlist in which a null entry stands for a loading row at the end of the list.
 * The constructor hooks a scroll listener onto the RecyclerView. When the last row becomes
 * visible, that listener calls OnLoadMoreListener.onLoadMore with a page number and sets the
 * loading flag so it does not fire again. Callers add the spinner row with setLoading and deliver
 * the page with insertData. insertData removes the spinner, clears the flag and appends the new
 * items.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.Appconfig;
import irs.mobile.app.R;
import irs.mobile.app.model.Wishlist;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdapterWishlist extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<Wishlist> items = new ArrayList<>();

    /**
     * True from a load-more trigger or setLoading until setLoaded runs. While it is true,
     * scrolling to the end starts no further request.
     */
    private boolean loading;
    private Context ctx;
    private OnLoadMoreListener onLoadMoreListener;

    @Override
    public int getItemViewType(int position) {
        // Null entries are the progress placeholder added by setLoading, and every non-null entry
        // is a wishlist row.
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * The RecyclerView must already have its layout manager set, or lastItemViewDetector attaches
     * no scroll listener and load-more never fires. The list is kept by reference and grows in
     * place through insertData and setLoading.
     */
    public AdapterWishlist(Context context, RecyclerView view, List<Wishlist> items) {
        this.items = items;
        ctx = context;
        lastItemViewDetector(view);
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView date;
        public ImageView image;
        public LinearLayout lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            date = v.findViewById(R.id.date);
            image = v.findViewById(R.id.image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public AVLoadingIndicatorView progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.loading_av);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Wishlist obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wishlist, parent, false);
            vh = new OriginalViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_av, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Progress rows need no binding, so the spinner is shown as inflated.
        if (holder instanceof OriginalViewHolder) {
            final Wishlist p = items.get(position);

            OriginalViewHolder vItem = (OriginalViewHolder) holder;

            vItem.title.setText(p.name);
            vItem.date.setText(Tools.getFormattedDateSimple(p.created_at));

            Tools.displayImageThumbnail(ctx, vItem.image, p.image, 0.5f);

            vItem.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, p, position);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Placeholders are removed first so that positionStart counts only real rows. For example, 10
     * items plus the spinner become 10, and 5 new items are announced as inserted at positions 10
     * to 14.
     */
    public void insertData(List<Wishlist> items) {
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void setLoaded() {
        loading = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void setLoading() {
        // With an empty list, no spinner row is added and loading is left unchanged.
        if (getItemCount() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void resetListData() {
        // This replaces the list rather than clearing it, so the caller's list is no longer
        // touched. The loading flag is not reset here.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        // GridLayoutManager extends LinearLayoutManager and passes this check. Other layout
        // managers get no load-more detection.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        if (onLoadMoreListener != null) {
                            // Integer division of the current row count by WISHLIST_PAGE. With a
                            // page size of 10, both 20 rows and 25 rows give page 2.
                            int current_page = getItemCount() / Appconfig.WISHLIST_PAGE;
                            onLoadMoreListener.onLoadMore(current_page);
                        }
                        // This is set before the caller reacts, so further scroll events at the
                        // end do not repeat the request until setLoaded or insertData clears it.
                        loading = true;
                    }
                }
            });
        }
    }

}
