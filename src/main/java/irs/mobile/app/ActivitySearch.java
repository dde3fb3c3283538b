package irs.mobile.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Product search over every shop: the products whose name contains the typed text, newest first, a
 * page at a time as the list is scrolled; tapping one opens its details.
 */
public class ActivitySearch extends ProductListActivity {

    @BindView(R.id.et_search)
    EditText etSearch;

    private String query = "";

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ActivitySearch.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard's search key starts a search.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    searchAction();
                    return true;
                }
                return false;
            }
        });
    }

    /** A new search drops the last one's rows and any answer still on its way. */
    private void searchAction() {
        query = etSearch.getText().toString().trim();
        if (query.isEmpty()) {
            Snackbar.make(parentView, "Ketik nama barang yang dicari", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (callbackCall != null && callbackCall.isExecuted()) {
            callbackCall.cancel();
        }
        mAdapter.resetListData();
        requestAction(1);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    int layout() {
        return R.layout.activity_search;
    }

    @Override
    String query() {
        return query;
    }

    @Override
    long categoryId() {
        return 0L;
    }

    @Override
    String emptyMessage() {
        return "Barang \"" + query + "\" tidak ditemukan";
    }
}
