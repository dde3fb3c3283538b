/*
 * A RecyclerView adapter for paged notifications. A scroll listener attached in the constructor
 * calls onLoadMore with the next page number when the last row becomes visible, and it sets
 * loading so the request is not repeated. The caller shows a spinner with setLoading, which
 * appends a null entry, and delivers the page with insertData. insertData first removes that entry
 * through setLoaded, then appends and notifies. removeItem and restoreItem change the list without
 * notifying, so their caller must notify.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.Appconfig;
import irs.mobile.app.R;
import irs.mobile.app.model.Notification;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Notification rows (an unread one in bold), plus a loading row at the end while a page loads. A
 * null list entry stands for that loading row. A row's item id is the notification's database id.
 */
public class AdapterNotification extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType maps a non-null entry to VIEW_ITEM and the null loading entry to VIEW_PROG.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<Notification> items = new ArrayList<>();

    /**
     * True from a page request until setLoaded runs; while it is true the scroll listener makes no
     * new request.
     */
    private boolean loading;
    private Context ctx;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;

    public interface OnLoadMoreListener {
        void onLoadMore(int next_page);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Notification obj, int position);
    }

    public AdapterNotification(Context context, RecyclerView view, List<Notification> items) {
        this.items = items;
        ctx = context;
        // Load-more works only if the RecyclerView already has a LinearLayoutManager at this
        // point; otherwise no scroll listener is added.
        lastItemViewDetector(view);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public TextView date;
        public LinearLayout lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            content = v.findViewById(R.id.content);
            date = v.findViewById(R.id.date);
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

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
        }
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final Notification n = items.get(position);
            OriginalViewHolder vItem = (OriginalViewHolder) holder;
            vItem.title.setText(n.title);
            // Both typefaces are set explicitly because views are recycled: a bold view reused for
            // a read notification must turn normal again.
            vItem.title.setTypeface(null, n.read ? Typeface.NORMAL : Typeface.BOLD);
            vItem.content.setText(n.content);
            // created_at is given to Date(long), which reads it as milliseconds since the epoch.
            vItem.date.setText(Tools.getFormattedDateTimeIndonesia(new Date(n.created_at)));
            vItem.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is taken at tap time, so it stays right after rows are
                        // removed or restored.
                        mOnItemClickListener.onItemClick(v, n, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The notification's database id. */
    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    public Notification getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public void restoreItem(Notification n, int position) {
        // The index is clamped to the list's size: restoring at 7 into a 5-entry list appends at
        // index 5.
        items.add(Math.min(position, items.size()), n);
    }

    public void insertData(List<Notification> items) {
        // The loading entry goes first, so the page follows the last real row: 20 rows plus the
        // loading entry become 20 rows, and 10 new notifications are announced at 20 to 29.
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
        // An empty list gets no loading row, so the first page loads without one.
        if (getItemCount() != 0) {
            this.items.add(null);
            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void resetListData() {
        // The caller's list is left as it was; later rows go into this new list.
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** Scrolling to the last row asks for the next page (page n starts at row n * NOTIFICATION_PAGE). */
    private void lastItemViewDetector(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        // Integer division rounds down: with a page size of 20, 40 rows ask for
                        // page 2, and 45 rows still ask for page 2.
                        int next_page = getItemCount() / Appconfig.NOTIFICATION_PAGE;
                        onLoadMoreListener.onLoadMore(next_page);
                        // Set after the request, so further scroll events wait until setLoaded
                        // clears it.
                        loading = true;
                    }
                }
            });
        }
    }
}
