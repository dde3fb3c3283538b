/*
 * Lists stored notifications from the local DatabaseHandler in a paged RecyclerView, with
 * swipe-to-delete, undo and a toolbar action that clears them all. onCreateView binds the views,
 * sets up the toolbar and opens the database before wiring the adapter, because wiring the adapter
 * loads the first page. startLoadMoreAdapter is the one reload path: it empties the adapter,
 * inserts the first page, toggles the empty-state layout and installs a load-more listener that
 * fetches later pages through displayDataByPage. onResume, the clear-all dialog and the swipe
 * handler all call it, so the list re-reads the database after each change.
 */
package irs.mobile.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import irs.mobile.app.ActivityDialogNotification;
import irs.mobile.app.Appconfig;
import irs.mobile.app.R;
import irs.mobile.app.adapter.AdapterNotification;
import irs.mobile.app.data.DatabaseHandler;
import irs.mobile.app.model.Notification;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;
import irs.mobile.app.widget.SwipeController;
import irs.mobile.app.widget.SwipeToDeleteCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives swipe events through onSwiped from the SwipeToDeleteCallback that iniComponent attaches
 * to the list.
 */
public class fragment_notif extends Fragment implements SwipeToDeleteCallback.RecyclerItemTouchHelperListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_item_message)
    TextView noItemMessage;


    public View parent_view;
    public AdapterNotification adapter;

    /**
     * Item saved by deleteItem, together with mRecentlyDeletedItemPosition, so that undoDelete can
     * put the same object back at the same index.
     */
    private Notification mrecentNotification;
    private View Fview;
    private DatabaseHandler db;
    int mRecentlyDeletedItemPosition;
    SwipeController swipeController  = null;
    Unbinder unbinder;
    LinearLayout viewid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because showNoItemView looks up the empty-state layout in it long after
        // creation.
        Fview = inflater.inflate(R.layout.fragment_notif, container, false);
        parent_view  = getActivity().findViewById(android.R.id.content);
        // Binding must happen before initToolbar, which uses the bound toolbar field; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, Fview);
        initToolbar();
        setHasOptionsMenu(true);
        db = new DatabaseHandler(getContext());
        // Runs after db is assigned because it ends by calling startLoadMoreAdapter, which queries
        // the database.
        iniComponent();
        return Fview;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so database changes made while the fragment
        // was hidden show up; the adapter already exists because onCreateView runs before
        // onResume.
        startLoadMoreAdapter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only this fragment's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_activity_notification, menu);
        Tools.changeMenuIconColor(menu, getResources().getColor(R.color.white));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            // With no rows the confirmation is skipped and the event is consumed by returning
            // true; otherwise the dialog opens and the item still falls through to the superclass.
            if (adapter.getItemCount() == 0) {
                Snackbar.make(parent_view, R.string.msg_notif_empty, Snackbar.LENGTH_SHORT).show();
                return true;
            }
            dialogDeleteConfirmation();
        }
        return super.onOptionsItemSelected(item);
    }


    private void initToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(R.string.title_activity_notifications);
        }
        // Toolbar and system bar both take the primary colour string stored in SharePref.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        Tools.setSystemBarColor(getActivity(), SharePref.getInstance().getColorPrimary());
    }



    private void iniComponent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; startLoadMoreAdapter fills it.
        adapter = new AdapterNotification(getContext(), recyclerView, new ArrayList<Notification>());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // The callback reports swipes back to this fragment's onSwiped.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(getActivity(), this));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // on item list clicked


        adapter.setOnItemClickListener(new AdapterNotification.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Notification obj, int position) {
                // Sets the flag on the in-memory object only; this method does not write it to the
                // database before opening the detail screen with the row position.
                obj.read = true;
                ActivityDialogNotification.navigate(getActivity(), obj, false, position);
            }
        });

        startLoadMoreAdapter();
    }

    public void dialogDeleteConfirmation() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(R.string.title_delete_confirm);
        alertDialogBuilder
                .setMessage(getString(R.string.content_delete_confirm) + getString(R.string.title_activity_notifications))
                .setPositiveButton(R.string.YES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // delete all notification data
                        db.deleteNotification();
                        // Reloading after the bulk delete leaves the adapter empty, so
                        // showNoItemView makes the no-item layout visible.
                        startLoadMoreAdapter();
                        Snackbar.make(parent_view, R.string.delete_success, Snackbar.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.CANCEL, null);
        alertDialogBuilder.show();
    }

    // load more adapter
    private void startLoadMoreAdapter() {
        adapter.resetListData();
        // First page: NOTIFICATION_PAGE rows from offset 0.
        final List<Notification> notifList = db.getNotificationsByPage(Appconfig.NOTIFICATION_PAGE, 0);
        adapter.insertData(notifList);
        showNoItemView();
        // The total row count is read once per reload and captured by the listener; a later page
        // is fetched only while fewer rows are shown than this count and the page index is not
        // zero. With 45 rows and a page size of 20, after pages 0 and 1 the adapter holds 40 < 45,
        // so page 2 loads; once it holds 45 the listener calls setLoaded instead.
        final int item_count =db.getNotificationSize();

        adapter.setOnLoadMoreListener(new AdapterNotification.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int next_page) {
                if (item_count > adapter.getItemCount() && next_page != 0) {
                    displayDataByPage(next_page);
                } else {
                    adapter.setLoaded();
                }
            }
        });
    }

    private void displayDataByPage(final int next_page) {
        // The loading state is set at once, while the query runs 500 ms later on the looper of the
        // calling thread, not in the background.
        adapter.setLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The offset is the page index times the page size, so page 2 starts at row 2 ×
                // NOTIFICATION_PAGE.
                List<Notification> notifList = db.getNotificationsByPage(Appconfig.NOTIFICATION_PAGE, next_page * Appconfig.NOTIFICATION_PAGE);
                adapter.insertData(notifList);
                showNoItemView();
            }
        }, 500);
    }


    private void showNoItemView() {
        // Looked up in Fview on each call rather than cached.
        View lyt_no_item = Fview.findViewById(R.id.lyt_no_item);
        if (adapter.getItemCount() == 0) {
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            lyt_no_item.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void deleteItem(int position) {
        // Removes the row from the adapter only; the database is not touched here. The saved item
        // and index let undoDelete reinsert it.
        mrecentNotification = adapter.getItem(position);
        mRecentlyDeletedItemPosition = position;
        adapter.removeItem(position);
        adapter.notifyItemRemoved(position);
        showUndoSnackbar();
    }

    private void showUndoSnackbar() {
        Snackbar snackbar = Snackbar.make(parent_view,  "Notificaton deleted",Snackbar.LENGTH_LONG);
        snackbar.setAction("Batal",new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                undoDelete();
            }
        });
        snackbar.setActionTextColor(Color.YELLOW);
        snackbar.show();
    }
    private void undoDelete() {
        // Restores only the most recent deletion, since each deleteItem call overwrites the saved
        // item and index.
        adapter.restoreItem(mrecentNotification,mRecentlyDeletedItemPosition);
        adapter.notifyItemInserted(mRecentlyDeletedItemPosition);
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
            // Only OriginalViewHolder rows are deleted; swipes on other holder types do nothing.
            if (viewHolder instanceof AdapterNotification.OriginalViewHolder) {
                final Notification deletedItem = adapter.getItem(position);
                // The item and its id are read before removeItem, because after removal the same
                // position refers to a different row.
                db.deleteNotification(Long.valueOf(adapter.getItemId(position)));
                adapter.removeItem(position);
                adapter.notifyItemRemoved(position);
                // Rebinds the rows after the removed one so their positions stay current.
                adapter.notifyItemRangeChanged(position,adapter.getItemCount());
                // showing snack bar with Undo option
                Snackbar snackbar = Snackbar.make(parent_view,  "Notificaton delete",Snackbar.LENGTH_LONG);
                snackbar.setAction("UNDO",new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // undoDelete
                        db.saveNotification(deletedItem);
                        adapter.restoreItem(deletedItem, position);
                        startLoadMoreAdapter();
                    }
                });
                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();
                // Reloads right after the delete, replacing the adapter contents with the first
                // page of what the database now holds.
                startLoadMoreAdapter();
            }
    }


}
