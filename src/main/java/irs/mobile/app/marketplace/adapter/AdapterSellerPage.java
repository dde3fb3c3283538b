/*
 * Backs a paged product list where the list itself carries the paging state: setLoading appends a
 * null placeholder that getItemViewType turns into a spinner row, and setLoaded or insertData
 * strip it out. A scroll listener attached in the constructor watches for the last row coming into
 * view and, unless a request is already marked in flight, asks onLoadMoreListener for the next
 * page. The loading flag is shared between that listener and the insert methods, so callers must
 * end each load with insertData or setLoaded, or no further page is asked for.
 */
package irs.mobile.app.marketplace.adapter;

import android.app.Activity;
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
import irs.mobile.app.model.Product;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Product rows (image, name, price, shop), loaded a page at a time: a null entry at the end is the
 * loading row of the page being fetched. Used by the shop page, search, category details and the home
 * screen's featured products.
 */
public class AdapterSellerPage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a real product; VIEW_PROG marks the null placeholder row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<Product> items = new ArrayList<>();

    /**
     * True from a load-more request (or setLoading) until setLoaded runs; it blocks repeat
     * requests while a page is on its way.
     */
    private boolean loading;
    private Activity ctx;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Product obj, int pos);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public AdapterSellerPage(Activity context, RecyclerView view, List<Product> items) {
        // The caller's list is used as it is, so nulls or later changes in it show up as rows.
        this.items = items;
        ctx = context;
        // The RecyclerView needs its LinearLayoutManager (or GridLayoutManager) before this.
        lastItemViewDetector(view);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public TextView seller;
        public LinearLayout lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            price = v.findViewById(R.id.price);
            seller = v.findViewById(R.id.seller);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry anywhere in the list is drawn as the spinner row.
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            return new OriginalViewHolder(v);
        }
        // The spinner row is built in code, full width and as tall as its content, with no layout
        // file.
        AVLoadingIndicatorView progress = new AVLoadingIndicatorView(parent.getContext(), null);
        progress.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProgressViewHolder(progress);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Spinner rows have nothing to bind.
        if (holder instanceof OriginalViewHolder) {
            final Product p = items.get(position);
            OriginalViewHolder vItem = (OriginalViewHolder) holder;
            vItem.title.setText(p.name);
            vItem.price.setText("Rp " + Tools.getFormattedPrice(p.price, ctx));
            vItem.seller.setText(p.seller_name + " · " + p.city_name);
            Tools.displayImageThumbnail(ctx, vItem.image, p.image, 0.5f);
            // The listener captures position as bound; it is not refreshed if rows move without a
            // rebind.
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

    /** Appends a page after taking the loading row away. */
    public void insertData(List<Product> items) {
        // Removes the placeholder first, so the new page lands after the real rows and not after
        // the spinner.
        setLoaded();
        int positionStart = getItemCount();
        this.items.addAll(items);
        // Here items is the parameter, shadowing the field, so the count is the size of the new
        // page.
        notifyItemRangeInserted(positionStart, items.size());
    }

    public void setLoaded() {
        loading = false;
        // Clears the flag and drops each null entry, telling the view which position went.
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i) == null) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /** Shows the loading row below the rows there are (none on an empty list). */
    public void setLoading() {
        // An empty list gets no spinner, and loading stays false.
        if (getItemCount() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    /**
     * Swaps in a fresh list; the one given to the constructor is no longer touched.
     */
    public void resetListData() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    // A page is asked for only when the last row is visible, the list is
                    // non-empty, nothing is in flight and a listener is set.
                    if (!loading && getItemCount() > 0 && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        // The pages loaded so far: 20 rows of 10 a page are page 2.
                        int current_page = getItemCount() / Appconfig.PRODUCT_PER_REQUEST;
                        // Integer division: 25 rows at 10 a page also gives 2, so a short last
                        // page is counted with the full ones.
                        onLoadMoreListener.onLoadMore(current_page);
                        // No further request until setLoaded or insertData.
                        loading = true;
                    }
                }
            });
        }
    }
}
