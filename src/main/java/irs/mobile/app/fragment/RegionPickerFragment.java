package irs.mobile.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.adapter.AdapterRegion;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.utils.NetworkCheck;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog that loads a list from the server, filters it by typing and passes the tapped item on, on the
 * pattern of Fragment_province: the base of Fragment_city, Fragment_kecamatan and the bank picker
 * (Fragment_Dialog_Banks). Closing is left to callbackDismiss.
 */
public abstract class RegionPickerFragment<T> extends DialogFragment {

    private View root_view, parent_view;
    AVLoadingIndicatorView avLoadingIndicatorView;
    private RecyclerView recyclerView;
    private EditText et_search;
    private final List<T> items = new ArrayList<>();
    private RecyclerView.Adapter<?> mAdapter;
    /** Echoed to the result listener (default 0), so one listener can tell several pickers apart. */
    protected int request_code = 0;
    public CallbackDismiss callbackDismiss;

    private Call<CallBackGeneral> callbackCall = null;
    private Snackbar failed_snackbar = null;

    /** The toolbar's title; null leaves the toolbar's own. */
    protected abstract String title();

    /** The dialog's layout: a toolbar, a search field and the list. */
    protected int layout() {
        return R.layout.fragment_province;
    }

    /** The list's adapter over items, filterable by what is typed; a tapped row goes to pick. Rows show each name. */
    protected RecyclerView.Adapter<?> adapter(List<T> items) {
        AdapterRegion<T> adapter = new AdapterRegion<>(getContext(), items, this::name);
        adapter.setOnItemClickListener((view, item, pos) -> pick(item));
        return adapter;
    }

    /**
     * The result is sent before the dismiss request, so the listener has the choice before the dialog
     * goes away.
     */
    protected void pick(T item) {
        sendDataResult(item);
        dismissDialog();
    }

    /** The server call that lists the regions. */
    protected abstract Call<? extends CallBackGeneral> request(String uid);

    /** The regions of the server's answer. */
    protected abstract List<T> items(CallBackGeneral resp);

    /** What a row shows and what typing filters on. */
    protected abstract String name(T item);

    /** Hands the tapped region to the result listener, if there is one. */
    protected abstract void sendDataResult(T obj);

    public interface CallbackDismiss {
        void dismiss();
    }

    private void startAnim() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
    }

    private void stopAnim() {
        avLoadingIndicatorView.hide();
        avLoadingIndicatorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void setOnCallbackDismiss(CallbackDismiss callbackDismiss) {
        this.callbackDismiss = callbackDismiss;
    }

    public void setRequestCode(int requestCode) {
        this.request_code = requestCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root_view = inflater.inflate(layout(), container, false);
        // Snackbars attach to the activity's content view rather than to this dialog's layout.
        parent_view = getActivity().findViewById(android.R.id.content);

        initToolbar();

        initComponent();
        return root_view;
    }

    private void initToolbar() {
        Toolbar toolbar = root_view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (title() != null) toolbar.setTitle(title());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        // Color.parseColor throws on a malformed colour string. When it does, the toolbar keeps
        // its layout colour and the system bar tint on the next line is skipped.
        try {
            toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
            Tools.setSystemBarColor(getActivity(), SharePref.getInstance().getColorPrimary());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initComponent() {
        avLoadingIndicatorView = root_view.findViewById(R.id.loadingav);

        ImageView img_clear = root_view.findViewById(R.id.img_clear);
        et_search = root_view.findViewById(R.id.et_search);
        mAdapter = adapter(items);

        // set data and list adapter
        recyclerView = root_view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.removeItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        recyclerView.setHasFixedSize(true);
        // The list stays hidden behind the spinner until stopAnim makes it visible once a response
        // or failure arrives.
        startAnim();
        recyclerView.setVisibility(View.GONE);

        // filter the list while typing
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter gets the raw text, but the clear icon checks the trimmed text. Spaces
                // alone still filter while the icon stays hidden.
                filter();
                if (et_search.getText().toString().trim().equals("")) {
                    img_clear.setVisibility(View.INVISIBLE);
                } else {
                    img_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which resets the filter and hides this
                // icon.
                et_search.setText("");
            }
        });

        // set adapter to recyclerview
        recyclerView.setAdapter(mAdapter);

        getdata();

    }

    @SuppressWarnings("unchecked")
    private void getdata() {

        // A signed-in user is required; getUid is called on the result without a check.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();


        callbackCall = (Call<CallBackGeneral>) request(user.getUid());
        callbackCall.enqueue(new Callback<CallBackGeneral>() {
            @Override
            public void onResponse(Call<CallBackGeneral> call, Response<CallBackGeneral> response) {
                // The spinner stops on every response, successful or not.
                stopAnim();
                CallBackGeneral resp = response.body();
                // A missing body and success == false are both handled as a failure.
                if (resp != null && resp.success) {
                    displayApiResult(items(resp));
                } else {
                    onFailRequest(1);
                }

            }

            @Override
            public void onFailure(Call<CallBackGeneral> call, Throwable t) {
                // A cancelled call shows no error, but it still stops the spinner.
                if (!call.isCanceled()) {
                    onFailRequest(1);
                }
                stopAnim();
            }
        });
    }


    private void displayApiResult(final List<T> answer) {
        // The list is replaced, so a retry does not append to it; the query typed so far still applies.
        items.clear();
        items.addAll(answer);
        mAdapter.notifyDataSetChanged();
        filter();
        // An empty result swaps the list for the no-item layout.
        if (answer.size() == 0) showNoItemView(true);
    }

    private void filter() {
        ((Filterable) mAdapter).getFilter().filter(et_search.getText().toString());
    }

    private void onFailRequest(final int page_no) {
        // The message depends on connectivity at the moment of failure: a generic failure text
        // when connected, a no-internet text otherwise.
        if (NetworkCheck.isConnect(getActivity())) {
            showFailedView(getString(R.string.failed_text));
        } else {
            showFailedView(getString(R.string.no_internet_text));
        }
    }

    private void showFailedView(String message) {
        // LENGTH_INDEFINITE keeps the snackbar up until its action is tapped or it is replaced.
        failed_snackbar = Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE);
        failed_snackbar.setAction(R.string.TRY_AGAIN, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry issues the same request again.
                getdata();
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
        failed_snackbar.show();
    }

    private void showNoItemView(boolean show) {
        View lyt_no_item = root_view.findViewById(R.id.lyt_no_item);
        TextView no_item_message = root_view.findViewById(R.id.no_item_message);
        no_item_message.setText("no_post");
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    private void dismissDialog() {
        if (callbackDismiss != null) callbackDismiss.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending request is dropped with the picker: its callback takes the cancelled path.
        if (callbackCall != null) callbackCall.cancel();
    }
}
