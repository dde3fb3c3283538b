/*
 * A RecyclerView adapter for a fixed list of News, each row showing the picture from image, judul
 * as title, ringkasan as summary and tanggal as date. The list is kept as given, and the adapter
 * has no methods to change it. A tap on lyt_parent goes to the listener set through
 * setOnItemClickListener, with the row's position from bind time.
 */
package irs.mobile.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.model.News;
import irs.mobile.app.utils.Tools;

import java.util.List;

/**
 * The home screen's featured news: picture, title, summary and date; a tap goes to the listener.
 */
public class AdapterNews extends RecyclerView.Adapter<AdapterNews.ViewHolder> {

    private final List<News> items;
    private final Context ctx;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, News obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public AdapterNews(Context context, List<News> items) {
        this.ctx = context;
        // The list is not copied; if the caller changes it, the RecyclerView must be told through
        // a notify call.
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, brief, date;
        public View lyt_parent;

        public ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            brief = v.findViewById(R.id.brief);
            date = v.findViewById(R.id.date);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final News n = items.get(position);
        holder.title.setText(n.judul);
        holder.brief.setText(n.ringkasan);
        // Videos get " · Video" appended to the date text; other news show tanggal alone.
        holder.date.setText(n.isVideo() ? n.tanggal + " · Video" : n.tanggal);
        Tools.displayImageOriginal(ctx, holder.image, n.image);
        holder.lyt_parent.setOnClickListener(view -> {
            // The listener is looked up at tap time, so one set after binding still gets the tap.
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(view, n, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
