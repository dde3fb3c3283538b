/*
 * Loads the signed-in user's virtual accounts from the server and lists them in a vertical
 * RecyclerView with dividers. initcomponent sets up the list, shows the loading indicator and
 * sends one asynchronous request keyed by the saved server id and the Firebase user's uid. Both
 * callbacks hide the indicator, and only a successful, non-null reply gets an adapter.
 */
package irs.mobile.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.adapter.VAadapter;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackVA;
import irs.mobile.app.utils.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragment_virtualaccount extends Fragment {
    private View Fview;
    AVLoadingIndicatorView avLoadingIndicatorView;
    VAadapter vAadapter;
    private TextView tvEmptyView;
    private RecyclerView recyclerView;

    /**
     * Hides both the empty-state text and the list while the request is running.
     */
    private void startAnim() {
        tvEmptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.show();
    }

    /**
     * Shows the list again but leaves tvEmptyView hidden, whatever the reply was.
     */
    private void stopAnim() {
        recyclerView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.hide();
        avLoadingIndicatorView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fview=inflater.inflate(R.layout.layout_fragment_va, container, false);
        initcomponent();
        return Fview;
    }

    private void initcomponent() {
        recyclerView = Fview.findViewById(R.id.rvva);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        tvEmptyView=Fview.findViewById(R.id.tvEmptyView);
        avLoadingIndicatorView = Fview.findViewById(R.id.loading);
        startAnim();
        // enqueue runs the request off the calling thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so the views can be touched there.
        Call<CallbackVA> callVA=RestAdapter.createAPI().getVA(SharePref.getInstance().getServer_id(),
                FirebaseAuth.getInstance().getCurrentUser().getUid());
        callVA.enqueue(new Callback<CallbackVA>() {
            @Override
            public void onResponse(Call<CallbackVA> call, Response<CallbackVA> response) {
                stopAnim();
                CallbackVA va=response.body();
                // An unsuccessful or empty body leaves the list without an adapter, so nothing is
                // shown.
                if(va!=null && va.success){
                    vAadapter=new VAadapter(getActivity(),va.data);
                    recyclerView.setAdapter(vAadapter);
                }
            }

            @Override
            public void onFailure(Call<CallbackVA> call, Throwable t) {
                // A network failure only stops the loading indicator, and no message appears.
                stopAnim();
            }
        });
    }

}
