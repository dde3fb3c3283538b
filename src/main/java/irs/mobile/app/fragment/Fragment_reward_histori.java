/*
 * Loads the signed-in user's reward history once, when the view is created, and shows it in a list
 * while a loading indicator covers the call. A failed or empty reply brings up the no-item layout.
 * A network failure shows an indefinite snackbar with the throwable's message. The request is a
 * local Call that is not kept, so nothing cancels it when the view goes away.
 */
package irs.mobile.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.R;
import irs.mobile.app.adapter.AdapterRewardHistori;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackRewardHistori;
import irs.mobile.app.utils.SharePref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_reward_histori extends Fragment {

    private View Fview;
    /**
     * The activity content view that anchors the failure snackbar.
     */
    public View parent_view;
    private Snackbar failed_snackbar = null;
    private RecyclerView recyclerView;
    private AdapterRewardHistori adapter;
    AVLoadingIndicatorView avLoadingIndicatorView;
    public Fragment_reward_histori() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Fview = inflater.inflate(R.layout.fragment_reward_histori, container, false);
        iniComponent();
        return Fview;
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
    private void iniComponent() {
        avLoadingIndicatorView =  Fview.findViewById(R.id.loadingav);

        // Requires an attached activity; getActivity() is dereferenced directly.
        parent_view = getActivity().findViewById(android.R.id.content);
        // set data and list adapter
        recyclerView = Fview.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdapterRewardHistori(getActivity(), recyclerView, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Keeps the list out of nested scrolling, so an enclosing scrolling parent handles the
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);

        startLoadMoreAdapter();
    }
    private void startLoadMoreAdapter() {
        // Clears the rows and starts the spinner before the request, so a reload starts from an
        // empty list.
        adapter.resetListData();
        startAnim();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Precondition: a user is signed in, since getUid() is called without a null check; the
        // server id comes from SharePref.
        Call<CallbackRewardHistori> callbackCall = RestAdapter.createAPI().getRewardHistori(SharePref.getInstance().getServer_id(), user.getUid());
        callbackCall.enqueue(new Callback<CallbackRewardHistori>() {
            @Override
            public void onResponse(Call<CallbackRewardHistori> call, Response<CallbackRewardHistori> response) {
                stopAnim();
                CallbackRewardHistori resp = response.body();

                if (resp != null && resp.success) {

                    // Assumes data is non-null whenever success is true.
                    if (resp.data.size() > 0) {
                        adapter.insertData(resp.data);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        showNoItemView();
                    }

                } else {
                    showNoItemView();
                }

            }

            @Override
            public void onFailure(Call<CallbackRewardHistori> call, Throwable t) {
                stopAnim();
                // Shows the throwable's own message, which may be technical or missing, rather
                // than a string resource.
                showFailedView( t.getMessage());
            }
        });
    }

    private void showNoItemView() {
        View lyt_no_item = Fview.findViewById(R.id.lyt_no_item);


        // The layout is chosen from the adapter's row count rather than from the reply, so rows
        // already on screen keep it hidden.
        if (adapter.getItemCount() == 0){
            lyt_no_item.setVisibility(View.VISIBLE);
        }else{
            lyt_no_item.setVisibility(View.GONE);
        }

    }

    private void showFailedView(String message) {
        failed_snackbar = Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE);
        failed_snackbar.setAction(R.string.TRY_AGAIN, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action scrolls to the last row but does not request the data again.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        failed_snackbar.show();
    }
}
