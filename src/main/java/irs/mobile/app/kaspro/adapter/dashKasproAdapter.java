/*
 * Fills a dashboard RecyclerView with DashModel entries, each shown as a header text and an icon
 * tinted with the colorPrimaryDark color. Each ViewHolder attaches its click handler once, in its
 * constructor. The handler reports the row's current adapter position to an optional
 * ClickListener, so recycled holders report correct positions without rebinding listeners.
 */
package irs.mobile.app.kaspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import irs.mobile.app.R;
import irs.mobile.app.model.DashModel;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;

public class dashKasproAdapter extends RecyclerView.Adapter<dashKasproAdapter.ViewHolder> {
    ArrayList<DashModel> dashModelArrayList;
    /**
     * May stay null; the click handler checks for null before calling it.
     */
    private ClickListener clicklistener = null;
    private Context ctx;

    public interface ClickListener {
        public void itemClicked(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView header; ImageView images; View myView;

        public ViewHolder(final View itemView) {
            super(itemView);

            myView = itemView;

            final LinearLayout items = itemView.findViewById(R.id.itemsdasboard);
            items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicklistener != null) {
                        // getAdapterPosition is read at click time. It can be
                        // RecyclerView.NO_POSITION (-1) while an update is pending, and that value
                        // is passed to the listener unchanged.
                        clicklistener.itemClicked(v, getAdapterPosition());
                    }
                }
            });
        }

        public void setheader(String head) {
            // The view is looked up again on every bind instead of being cached in the
            // constructor.
            header = myView.findViewById(R.id.header);
            header.setText(head);
        }

        public void set_image(int res) {
            images = myView.findViewById(R.id.dash_image);
            int color = ResourcesCompat.getColor(ctx.getResources(),R.color.colorPrimaryDark,null);
            // The tint is applied before the resource is set. It stays on the ImageView, so the
            // drawable shows in the primary dark color instead of its own colors.
            images.setColorFilter(color);
            images.setImageResource(res);
        }

        public void logimage(String Url) {
            images = myView.findViewById(R.id.dash_image);
            // Loads the icon from a URL through Tools.displayImageOriginal using the adapter's
            // ctx. It does not clear any tint that set_image left on the same view.
            Tools.displayImageOriginal(ctx,images,Url);
        }
    }

    public dashKasproAdapter(Context ctx,ArrayList<DashModel> dashModelArrayList) {
        this.ctx = ctx;
        this.dashModelArrayList = dashModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboarditems, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not tied to specific DashModel entries.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each bind sets both header and icon from the entry at this position, so a recycled
        // holder carries nothing over from its previous row.
        holder.setheader(dashModelArrayList.get(position).getHead());
        holder.set_image(dashModelArrayList.get(position).getImage());
    }


    @Override
    public int getItemCount() {
        return dashModelArrayList.size();
    }

    public void setClickListener(dashKasproAdapter.ClickListener clickListener) {
        this.clicklistener = clickListener;
    }
}
