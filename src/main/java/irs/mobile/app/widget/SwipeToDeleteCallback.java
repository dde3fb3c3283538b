/*
 * Hooks a RecyclerView's ItemTouchHelper to a listener that receives each swiped row with its
 * direction and adapter position.
 */
package irs.mobile.app.widget;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row left or right hands it to the listener (which deletes it); rows cannot be dragged.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    private final Context context;
    private final RecyclerItemTouchHelperListener listener;

    public SwipeToDeleteCallback(Context context, RecyclerItemTouchHelperListener listener) {
        // No drag directions and both horizontal swipe directions; together with onMove returning
        // false, no drag can reorder rows.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time from the adapter's view of the row, so the listener
        // can remove that item from its data.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
