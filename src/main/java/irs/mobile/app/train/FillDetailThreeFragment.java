/*
 * Review step of the booking flow: shows the chosen train, route, times, passenger counts, prices
 * and passenger list from the shared trainBook, and submits the booking. ButterKnife binds the
 * annotated views in onCreateView, then initcomponnent fills them, and onDestroyView releases the
 * bindings. Tapping Book shows a progress dialog, stamps trainBook with the user and server ids
 * and posts it. The reply either stores the booking response and moves the activity to step 3, or
 * hands an error message to the activity.
 */
package irs.mobile.app.train;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackTrainBook;
import irs.mobile.app.train.api.API_Train;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FillDetailThreeFragment extends Fragment {
    private View view;
    /**
     * Set by findViewById in initcomponnent, so it refers to the same view as the bound
     * recyclerview field.
     */
    private RecyclerView recyclerView;
    private AdapterTrainPassangerReview mAdapter;
    Button search_btn;

    @BindView(R.id.recyclerview)     RecyclerView recyclerview;
    @BindView(R.id.layout_passanger) LinearLayout layoutPassanger;
    @BindView(R.id.txt_train)        TextView txtTrain;
    @BindView(R.id.txt_gerbong_name) TextView txtGerbongName;
    @BindView(R.id.txt_origin)       TextView txtOrigin;
    @BindView(R.id.txt_destination)  TextView txtDestination;
    @BindView(R.id.txt_depart_time)  TextView txtDepartTime;
    @BindView(R.id.txt_depart_city)  TextView txtDepartCity;
    @BindView(R.id.txt_arrive_time)  TextView txtArriveTime;
    @BindView(R.id.txt_arrive_city)  TextView txtArriveCity;
    @BindView(R.id.txt_jml_dewasa)  TextView txtJmlDewasa;
    @BindView(R.id.txt_jml_infant)  TextView txtJmlInfant;
    @BindView(R.id.txt_harga_dewasa)  TextView txtHargaDewasa;
    @BindView(R.id.txt_harga_bayi)  TextView txtHargaBayi;
    @BindView(R.id.txt_totalharga)  TextView txtTotalharga;
    @BindView(R.id.btnBook)  Button btnBook;
    Unbinder unbinder;

    /**
     * Review rows in display order: adults first, then infants.
     */
    private List<Passenger> passengerList=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fill_detail_three, container, false);

        // Binding must come before initcomponnent, which writes to the bound fields.
        unbinder = ButterKnife.bind(FillDetailThreeFragment.this,view);

        initcomponnent();
        return view;
    }

    @OnClick(R.id.btnBook)
    void onclickbook(){
        // A non-cancelable dialog keeps the user from dismissing it and tapping Book again while
        // the request runs.
        AlertDialog alertDialog=new SpotsDialog.Builder().setContext(getActivity()).setCancelable(false).build();
        alertDialog.setMessage("Proses Booking...");
        alertDialog.show();
        API_Train train= RestAdapter.createAPI_Train();
        // Identifies the booking by the signed-in Firebase user and the stored server id; both are
        // written into the shared trainBook before it is sent.
        BaseApp.getInstance().trainBook.uuid= FirebaseAuth.getInstance().getCurrentUser().getUid();
        BaseApp.getInstance().trainBook.app_code= SharePref.getInstance().getServer_id();
        train.TrainBooking(BaseApp.getInstance().trainBook).enqueue(new Callback<CallbackTrainBook>() {
            @Override
            public void onResponse(Call<CallbackTrainBook> call, Response<CallbackTrainBook> response) {
                // The fragment may have left its activity (and the dialog its window) meanwhile.
                if (getActivity() == null) return;
                alertDialog.dismiss();
                CallbackTrainBook rsBook=response.body();
                // Three outcomes: a successful body with data is stored in BaseApp and step 3
                // opens; a body without data, or with success false, shows the server's msg; no
                // body at all, which Retrofit gives for a non-2xx reply, shows a generic error.
                if (rsBook!=null){
                    if (rsBook.data!=null){
                        if (rsBook.success){
                            BaseApp.getInstance().bookingResponse=rsBook.data;
                            ((ActivityFillDetail)getActivity()).changeFragment(3);
                        }else{
                            ((ActivityFillDetail)getActivity()).infoGagal(rsBook.msg);
                        }
                    }else{
                        ((ActivityFillDetail)getActivity()).infoGagal(rsBook.msg);
                    }

                }else{
                    ((ActivityFillDetail)getActivity()).infoGagal("Terjadi Kesalahan");
                }

            }

            @Override
            public void onFailure(Call<CallbackTrainBook> call, Throwable t) {
                // The same activity check as in onResponse applies here.
                if (getActivity() == null) return;
                // On a network or conversion failure the dialog is closed and the exception's
                // message is shown.
                alertDialog.dismiss();
                ((ActivityFillDetail)getActivity()).infoGagal(t.getMessage());
            }
        });
    }
    private void initcomponnent(){
        // Both labels use "%s (%s)", so a train name and number give e.g. "Express (12)", and a
        // class and subclass read the same way.
        txtTrain.setText(String.format("%s (%s)", BaseApp.getInstance().trainBook.trainSchedule.trainname, BaseApp.getInstance().trainBook.trainSchedule.noka));
        txtGerbongName.setText(String.format("%s (%s)", BaseApp.getInstance().trainBook.trainSchedule.wagonclasscode, BaseApp.getInstance().trainBook.trainSchedule.subclass));
        txtOrigin.setText(BaseApp.getInstance().trainBook.searchModel.origin.code);
        txtDestination.setText(BaseApp.getInstance().trainBook.searchModel.destination.code);
        txtDepartCity.setText(BaseApp.getInstance().trainBook.searchModel.origin.name);
        txtArriveCity.setText(BaseApp.getInstance().trainBook.searchModel.destination.name);

        txtDepartTime.setText(BaseApp.getInstance().trainBook.trainSchedule.departdatetime);
        txtArriveTime.setText(BaseApp.getInstance().trainBook.trainSchedule.arrivaldatetime);
        // The adult total is the count times the unit fare, e.g. 2 adults at 150000 give 300000;
        // infants are priced at 0.0, so the total equals the adult amount.
        Double hargaDewasa=BaseApp.getInstance().trainBook.searchModel.adult*BaseApp.getInstance().trainBook.trainSchedule.amount;
        Double hargaBayi=0.0;
        int infant=BaseApp.getInstance().trainBook.searchModel.infant;
        txtJmlDewasa.setText(String.format("%dx Dewasa", (BaseApp.getInstance().trainBook.searchModel.adult)));
        // The infant count and price rows are shown only when at least one infant is booked.
        if (BaseApp.getInstance().trainBook.searchModel.infant>0){
            txtJmlInfant.setText(String.format("%dx Bayi", BaseApp.getInstance().trainBook.searchModel.infant));
            txtJmlInfant.setVisibility(View.VISIBLE);
            txtHargaBayi.setVisibility(View.VISIBLE);
        }else{
            txtJmlInfant.setVisibility(View.GONE);
            txtHargaBayi.setVisibility(View.GONE);
        }
        txtHargaDewasa.setText(Tools.getFormattedPrice(hargaDewasa,getActivity()));
        txtHargaBayi.setText(Tools.getFormattedPrice(hargaBayi,getActivity()));
        txtTotalharga.setText(Tools.getFormattedPrice(hargaDewasa+hargaBayi,getActivity()));

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Adults are listed first, then infants; a passenger left unfilled on the first step is
        // not listed (the server refuses the booking then). With no adult passengers, no adapter
        // is set.
        if (BaseApp.getInstance().trainBook.passengerDewasa.size()>0){
            // Bounded by both the searched count and the entries present, e.g. adult 3 with 2
            // passengerDewasa entries lists 2 rows.
            for(int i=0;i<Math.min(BaseApp.getInstance().trainBook.searchModel.adult, BaseApp.getInstance().trainBook.passengerDewasa.size()); i++){
                passengerList.add(BaseApp.getInstance().trainBook.passengerDewasa.get(i));
            }
            for(int i=0;i<Math.min(BaseApp.getInstance().trainBook.searchModel.infant, BaseApp.getInstance().trainBook.passengerInfant.size()); i++){
                passengerList.add(BaseApp.getInstance().trainBook.passengerInfant.get(i));
            }

            mAdapter = new AdapterTrainPassangerReview(getActivity(), passengerList);
            recyclerView.setAdapter(mAdapter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the Book click listener so the fragment no longer holds the
        // destroyed view.
        unbinder.unbind();
    }
}
