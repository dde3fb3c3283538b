/*
 * Full-screen category picker: the view asks the server for categories once, with a spinner until
 * the answer comes, and lays them out three to a row. A tap hands the category and the caller's
 * request code to the result callback and then asks the dismiss callback to close. The fragment
 * never dismisses itself, so a host that sets no CallbackDismiss keeps it open.
 */
package irs.mobile.app.marketplace.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.marketplace.adapter.AdapterCategoryPasar;
import irs.mobile.app.marketplace.api.Callback.CallbackCategoryList;
import irs.mobile.app.marketplace.model.Category;
import irs.mobile.app.utils.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The category picker of the product screens: the market's categories from the server; the tapped one goes
 * to callbackResult, then callbackDismiss closes the picker (as the Up arrow does).
 */
public class fragment_dialog_category extends DialogFragment {
    /**
     * Echoed back unchanged with the chosen category, so one host can tell several pickers apart;
     * 0 if never set.
     */
    private int request_code = 0;
    private CallbackResult callbackResult;
    private CallbackDismiss callbackDismiss;

    public interface CallbackResult {
        void sendResult(int requestCode, Category category);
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
        View root = inflater.inflate(R.layout.fragment_dialog_category, container, false);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setTitle("Pilih Kategori");
        // The toolbar takes the app's primary colour from preferences; parseColor throws on a
        // value it cannot read.
        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow goes through the same dismiss callback as a pick.
        toolbar.setNavigationOnClickListener(v -> dismissDialog());
        AVLoadingIndicatorView loading = root.findViewById(R.id.loadingav);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The spinner runs until either callback hides it.
        loading.show();
        RestAdapter.createAPI_Marketplace().getCategory(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid())
                .enqueue(new Callback<CallbackCategoryList>() {
                    @Override
                    public void onResponse(Call<CallbackCategoryList> call, Response<CallbackCategoryList> response) {
                        loading.hide();
                        CallbackCategoryList resp = response.body();
                        // A detached fragment gets no list and no message.
                        if (getActivity() == null) return;
                        if (resp == null || !resp.success) {
                            // A missing body or a failed flag is handled as a network failure; the
                            // null throwable is fine, since onFailure never reads it.
                            onFailure(call, null);
                            return;
                        }
                        AdapterCategoryPasar adapter = new AdapterCategoryPasar(getActivity(), resp.data);
                        adapter.setOnItemClickListener((view, obj, pos) -> {
                            // The result goes out before the close request, so the host has the
                            // category when it closes the picker.
                            if (callbackResult != null) callbackResult.sendResult(request_code, obj);
                            dismissDialog();
                        });
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<CallbackCategoryList> call, Throwable t) {
                        loading.hide();
                        // The error shows only while the view exists; otherwise the failure is
                        // silent.
                        if (getView() != null) Snackbar.make(getView(), R.string.failed_text, Snackbar.LENGTH_LONG).show();
                    }
                });
        return root;
    }

    /**
     * Only forwards to the host's callback; with none set, nothing happens.
     */
    private void dismissDialog() {
        if (callbackDismiss != null) callbackDismiss.dismiss();
    }
}
