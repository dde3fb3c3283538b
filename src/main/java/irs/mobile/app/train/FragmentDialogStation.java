/*
 * Loads the station list when its view is created and feeds it to an AdapterStation, whose filter
 * runs on each keystroke in the search box. setRequestCode must be called before the view is
 * built, since the code picks the toolbar title and is sent back with the picked station. A pick
 * first calls callbackResult and then dismissDialog, which only calls callbackDismiss; the
 * fragment never closes itself. root_view is cleared in onDestroyView, so network replies that
 * arrive after the view is gone are ignored.
 */
package irs.mobile.app.train;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.train.api.CallbackTrain.CallbackStation;
import irs.mobile.app.utils.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The station picker, laid over the screen: the stations from the server, filtered while typing. The
 * tapped station goes to callbackResult with the request code; closing is left to callbackDismiss.
 */
public class FragmentDialogStation extends DialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; the response callbacks test it to know
     * whether the views still exist.
     */
    private View root_view;
    private AVLoadingIndicatorView loading;
    private AdapterStation mAdapter;
    /**
     * Read in onCreateView for the title and again on each pick, so it has to be set before the
     * dialog is shown.
     */
    private int request_code = 0;
    private CallbackResult callbackResult;
    private CallbackDismiss callbackDismiss;

    public interface CallbackResult {
        void sendResult(int requestCode, ModelStation station);
    }

    public interface CallbackDismiss {
        void dismiss();
    }

    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    public void setOnCallbackDismiss(CallbackDismiss callbackDismiss) {
        this.callbackDismiss = callbackDismiss;
    }

    public void setRequestCode(int requestCode) {
        this.request_code = requestCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_dialog_station, container, false);
        Toolbar toolbar = root_view.findViewById(R.id.toolbar);
        // 2000 gets the destination title; every other code, the default 0 included, gets the
        // origin title.
        toolbar.setTitle(request_code == 2000 ? "Stasiun Tujuan" : "Stasiun Asal");
        toolbar.setNavigationOnClickListener(v -> dismissDialog());

        loading = root_view.findViewById(R.id.loadingav);
        RecyclerView recyclerView = root_view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AdapterStation();
        mAdapter.setOnItemClickListener((view, station, pos) -> {
            if (callbackResult != null) callbackResult.sendResult(request_code, station);
            // The result is sent before the dismiss callback, so the caller already has the
            // station when it closes the dialog.
            dismissDialog();
        });
        recyclerView.setAdapter(mAdapter);

        EditText et_search = root_view.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change starts a new filtering pass; Filter drops a pending request when a
                // newer one arrives, so only recent queries run.
                mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Called after the adapter exists, because the reply passes its data to mAdapter.setData.
        getData();
        return root_view;
    }

    private void getData() {
        loading.setVisibility(View.VISIBLE);
        RestAdapter.createAPI_Train().getStations(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackStation>() {
                    @Override
                    public void onResponse(Call<CallbackStation> call, Response<CallbackStation> response) {
                        // A null root_view means the view has been destroyed; returning here keeps
                        // loading and onFailRequest from touching views that are gone.
                        if (root_view == null) return;
                        loading.setVisibility(View.GONE);
                        CallbackStation resp = response.body();
                        if (resp != null && resp.success) {
                            // setData shows every station, even if text is already typed in the
                            // search box, until the next keystroke filters the list again.
                            mAdapter.setData(resp.data);
                        } else {
                            // A false success or a missing body gets the same message and retry as
                            // a network failure.
                            onFailRequest();
                        }
                    }

                    @Override
                    public void onFailure(Call<CallbackStation> call, Throwable t) {
                        if (root_view == null) return;
                        loading.setVisibility(View.GONE);
                        onFailRequest();
                    }
                });
    }

    private void onFailRequest() {
        ((TextView) root_view.findViewById(R.id.no_item_message)).setText("Daftar stasiun gagal dimuat");
        // LENGTH_INDEFINITE keeps the Snackbar up until it is acted on; the retry calls getData
        // again, which shows the indicator and repeats the request.
        Snackbar.make(root_view, "Daftar stasiun gagal dimuat", Snackbar.LENGTH_INDEFINITE)
                .setAction("COBA LAGI", v -> getData()).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the pending callbacks that the views are gone.
        root_view = null;
    }

    private void dismissDialog() {
        // With no dismiss callback set, picking a station or tapping the back arrow leaves the
        // dialog open.
        if (callbackDismiss != null) callbackDismiss.dismiss();
    }
}
