/*
 * Shows a province picker as a dialog, loaded from the server for the signed-in Firebase user and
 * filtered by a search box as the user types. onCreateView inflates the layout and runs
 * initToolbar, then initComponent, which wires the adapter, search field and clear button and ends
 * by calling getdata. The Retrofit response either fills the adapter or raises a retry snackbar. A
 * tapped row goes to CallbackResult together with the code from setRequestCode, and then
 * CallbackDismiss asks the host to close, so the host should set both callbacks before showing the
 * picker.
 */
package irs.mobile.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import irs.mobile.app.adapter.AdapterProvince;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackProvince;
import irs.mobile.app.model.Province;
import irs.mobile.app.utils.NetworkCheck;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_province extends DialogFragment {

    /**
     * root_view is the inflated dialog layout that every view lookup searches; parent_view is the
     * activity content view that anchors the failure snackbar.
     */
    private View root_view, parent_view;
    AVLoadingIndicatorView avLoadingIndicatorView;
    private RecyclerView recyclerView;
    private List<Province> provinceList = new ArrayList<>();
    private AdapterProvince mAdapter;
    private String url, id_operator;
    /**
     * Defaults to 0 and is passed back unchanged with the chosen province, so a host that opens
     * several pickers can tell which one answered.
     */
    private int request_code = 0;
    Boolean isPDAM = false;
    public CallbackResult callbackResult;
    public CallbackDismiss callbackDismiss;

    /**
     * Held in a field so onDestroyView can cancel a request that is still running.
     */
    private Call<CallbackProvince> callbackCall = null;
    private Snackbar failed_snackbar = null;

    // interface
    public interface CallbackResult {
        /**
         * Receives the request code given to setRequestCode and the province row the user tapped.
         */
        void sendResult(int requestCode, Province provinces);
    }

    public interface CallbackDismiss {
        /**
         * Called from the toolbar's up button and after a pick; closing the dialog is left to the
         * implementer.
         */
        void dismiss();
    }

    private void startAnim() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
    }

    /**
     * Also reveals the list, which initComponent hides until the first response arrives.
     */
    private void stopAnim() {
        avLoadingIndicatorView.hide();
        avLoadingIndicatorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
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


    public Fragment_province() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root_view = inflater.inflate(R.layout.fragment_province, container, false);
        // Needs an attached activity, since getActivity() is dereferenced directly.
        parent_view = getActivity().findViewById(android.R.id.content);

        initToolbar();

        initComponent();
        return root_view;
    }

    private void initToolbar() {
        // Installs this toolbar as the host activity's support action bar, so the host must be an
        // AppCompatActivity or the cast fails.
        Toolbar toolbar = root_view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow does not close the fragment itself; it only forwards to CallbackDismiss.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        // parseColor throws on a malformed stored colour string; the catch then keeps the layout's
        // colours, and the system bar call is skipped because it comes second.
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
        EditText et_search = root_view.findViewById(R.id.et_search);
        // adapter
        mAdapter = new AdapterProvince(getContext(), new ArrayList<>());
        mAdapter.setOnItemClickListener(new AdapterProvince.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Province province, int pos) {
                // The result is sent before the dismiss request, so the host has the province
                // before it tears the dialog down.
                sendDataResult(province);
                dismissDialog();
            }
        });

        // set data and list adapter
        recyclerView = root_view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.removeItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        recyclerView.setHasFixedSize(true);
        // The spinner shows and the list stays hidden until stopAnim runs in either network
        // callback.
        startAnim();
        recyclerView.setVisibility(View.GONE);

        // filter the list while typing
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke filters with the raw text, including spaces, while the visibility
                // check below trims it; "  " filters on two spaces yet hides the clear icon.
                mAdapter.getFilter().filter(et_search.getText().toString());
                if (et_search.getText().toString().trim().equals("")) {
                    // INVISIBLE rather than GONE keeps the icon's space, so the search field does
                    // not shift as it toggles.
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
                // Clearing the text fires onTextChanged, which resets the filter and hides this
                // icon.
                et_search.setText("");
            }
        });

        // set adapter to recyclerview
        recyclerView.setAdapter(mAdapter);

        getdata();

    }

    private void getdata() {

        // Precondition: a user is signed in, since getUid() is called on the result without a
        // check.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();


        callbackCall = RestAdapter.createAPI().getProvince(user.getUid());
        callbackCall.enqueue(new Callback<CallbackProvince>() {
            @Override
            public void onResponse(Call<CallbackProvince> call, Response<CallbackProvince> response) {
                // Runs for every HTTP response, successful or not, so the spinner never stays up
                // after a reply.
                stopAnim();
                CallbackProvince resp = response.body();
                // A non-2xx response gives a null body in Retrofit, so it fails here just like a
                // body whose success flag is false.
                if (resp != null && resp.success) {
                    displayApiResult(resp.data);
                } else {
                    onFailRequest(1);
                }

            }

            @Override
            public void onFailure(Call<CallbackProvince> call, Throwable t) {
                // A call cancelled by onDestroyView shows no snackbar; stopAnim still runs for it.
                if (!call.isCanceled()) {
                    onFailRequest(1);
                }
                stopAnim();
            }
        });
    }


    /**
     * Resetting before inserting means a retry replaces the list instead of appending to it; an
     * empty result switches to the no-item layout.
     */
    private void displayApiResult(final List<Province> provinces) {
        mAdapter.resetListData();
        mAdapter.insertData(provinces);
        if (provinces.size() == 0) showNoItemView(true);
    }

    /**
     * Picks the snackbar text by connectivity: the generic failure text when the device is online,
     * the no-internet text otherwise.
     */
    private void onFailRequest(final int page_no) {
        if (NetworkCheck.isConnect(getActivity())) {
            showFailedView(getString(R.string.failed_text));
        } else {
            showFailedView(getString(R.string.no_internet_text));
        }
    }

    private void showFailedView(String message) {
        // LENGTH_INDEFINITE keeps the snackbar up until its action is tapped or it is dismissed.
        failed_snackbar = Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE);
        failed_snackbar.setAction(R.string.TRY_AGAIN, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries by calling getdata again, which creates a new call and replaces the one
                // held in callbackCall.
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

    private void sendDataResult(Province provinces) {
        // With no listener set, the pick is dropped silently and the dialog still asks to close.
        if (callbackResult != null) callbackResult.sendResult(request_code, provinces);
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
