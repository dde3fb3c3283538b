/*
 * Collects the contact person and the passenger details for the chosen train before the booking
 * moves on. When the view is created, it shows the selected schedule and route from BaseApp's
 * trainBook. It prefills the contact from the contact saved in SharePref or, if there is none,
 * from the signed-in Firebase user. It then builds one placeholder row per adult and then per
 * infant. Tapping a row opens ActivityPassanger, and an OK result replaces that row. The
 * search_btn handler saves the contact in SharePref and on trainBook, copies the finished rows
 * into trainBook's adult and infant lists, and asks ActivityFillDetail for fragment 1.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class FillDetailOneFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and released in onDestroyView; views found there through findViewById
     * into other fields stay referenced after unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_kelas)
    TextView txtKelas;
    @BindView(R.id.txt_code_origin)
    TextView txtCodeOrigin;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.txt_depart_time)
    TextView txtDepartTime;
    @BindView(R.id.txt_code_destination)
    TextView txtCodeDestination;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.txt_arrive_time)
    TextView txtArriveTime;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.layout_passanger)
    LinearLayout layoutPassanger;
    @BindView(R.id.txt_kontak_name)
    EditText txtKontakName;
    @BindView(R.id.txt_kontak_email)
    EditText txtKontakEmail;
    @BindView(R.id.txt_kontak_phone)
    EditText txtKontakPhone;
    LinearLayout linearLayout;
    /**
     * Found by id on the same view as searchBtn; the click handler is set through this reference.
     */
    Button search_btn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private AdapterTrainPassanger adapterTrainPassanger;
    /**
     * Holds every row, adults first and then infants, in the order shown; infant rows are told
     * apart by is_infant.
     */
    private List<Passenger> passenger_adults = new ArrayList<>();
    private View view;
    /**
     * Uses the same id as the bound recyclerview field; all list setup goes through this
     * reference.
     */
    RecyclerView recyclerViewPassanger;

    /** The passenger returned for a row takes that row's place; the booking takes the rows when the step goes on. */
    public void updatePassangerData(int position, Passenger passenger) {
        passenger_adults.remove(position);
        adapterTrainPassanger.notifyItemRemoved(position);
        passenger_adults.add(position, passenger);
        adapterTrainPassanger.notifyItemInserted(position);
    }

    /**
     * Any OK result is applied without checking the request code; the row comes back under the key
     * "passanger", and a missing position extra falls back to row 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            updatePassangerData(data.getIntExtra("position", 0), (Passenger) data.getSerializableExtra("passanger"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_fill_detail_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        // These locals shadow the bound fields of the same name but resolve the same ids.
        TextView title = view.findViewById(R.id.title);
        title.setText(BaseApp.getInstance().trainBook.trainSchedule.trainname + "(" + BaseApp.getInstance().trainBook.trainSchedule.noka + ")");
        TextView txtKelas = view.findViewById(R.id.txt_kelas);
        TextView txtCodeOrigin = view.findViewById(R.id.txt_code_origin);
        TextView txtCodeDestination = view.findViewById(R.id.txt_code_destination);
        // A saved contact takes precedence, and all three fields come from it.
        if (SharePref.getInstance().getKontakTrain() != null) {
            txtKontakName.setText(SharePref.getInstance().getKontakTrain().name);
            txtKontakEmail.setText(SharePref.getInstance().getKontakTrain().email);
            txtKontakPhone.setText(SharePref.getInstance().getKontakTrain().phone);
        } else {
            // Without a saved contact, name and email come from the Firebase user and the phone
            // stays empty; when nobody is signed in, getCurrentUser returns null, the dereference
            // throws, and the catch leaves the fields blank.
            try {
                txtKontakName.setText(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
                txtKontakEmail.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        txtKelas.setText(String.format("%s (%s)", BaseApp.getInstance().trainBook.trainSchedule.wagonclasscode, BaseApp.getInstance().trainBook.trainSchedule.subclass));
        txtCodeOrigin.setText(BaseApp.getInstance().trainBook.searchModel.origin.code);
        txtCodeDestination.setText(BaseApp.getInstance().trainBook.searchModel.destination.code);

        recyclerViewPassanger = view.findViewById(R.id.recyclerview);
        ((TextView) view.findViewById(R.id.txt_origin)).setText(Tools.getFormattedStation(BaseApp.getInstance().trainBook.searchModel.origin));
        ((TextView) view.findViewById(R.id.txt_destination)).setText(Tools.getFormattedStation(BaseApp.getInstance().trainBook.searchModel.destination));
        ((TextView) view.findViewById(R.id.txt_depart_time)).setText(BaseApp.getInstance().trainBook.trainSchedule.departdatetime);
        ((TextView) view.findViewById(R.id.txt_arrive_time)).setText(BaseApp.getInstance().trainBook.trainSchedule.arrivaldatetime);
        search_btn = view.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact is taken from the fields as they read at tap time, whether prefilled
                // or typed.
                KontakModel kontakModel = new KontakModel(txtKontakName.getText().toString(), txtKontakEmail.getText().toString(), txtKontakPhone.getText().toString());
                // Saving the contact here is what lets the next visit prefill it from SharePref.
                SharePref.getInstance().setKontakTrain(kontakModel);
                BaseApp.getInstance().trainBook.kontak = kontakModel;
                // The booking holds the filled rows as the screen shows them (a corrected row replaced).
                BaseApp.getInstance().trainBook.passengerDewasa.clear();
                BaseApp.getInstance().trainBook.passengerInfant.clear();
                // Only rows with done set are copied, each into the list that matches its
                // is_infant value. For example, with two adults and one infant where only adult
                // one and the infant are done, passengerDewasa gets one entry and passengerInfant
                // gets one.
                for (Passenger p : passenger_adults)
                    if (p.done) (p.is_infant ? BaseApp.getInstance().trainBook.passengerInfant : BaseApp.getInstance().trainBook.passengerDewasa).add(p);
                ((ActivityFillDetail) getActivity()).changeFragment(1);
            }
        });
        isiTempPenumpang();

        return view;
    }

    /**
     * Builds the rows from the searched counts. With adult 2 and infant 1, the list reads
     * Penumpang dewasa 1, Penumpang dewasa 2, Penumpang bayi 1, so infant rows start at index
     * adult. Adult rows get date_of_birth and infant rows get infant_date_of_birth as their empty
     * date field, and every row starts with done false.
     */
    private void isiTempPenumpang() {
        recyclerViewPassanger.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewPassanger.setNestedScrollingEnabled(false);
        recyclerViewPassanger.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPassanger.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        for (int i = 0; i < BaseApp.getInstance().trainBook.searchModel.adult; i++) {
            Passenger passenger = new Passenger();
            passenger.name = String.format("Penumpang dewasa %d", (i + 1));
            passenger.no_ktp = "";
            passenger.date_of_birth = "";
            passenger.nohp = "";
            passenger.is_infant = false;
            passenger.done = false;
            passenger_adults.add(passenger);
        }
        for (int i = 0; i < BaseApp.getInstance().trainBook.searchModel.infant; i++) {
            Passenger passenger = new Passenger();
            passenger.name = String.format("Penumpang bayi %d", (i + 1));
            passenger.no_ktp = "";
            passenger.infant_date_of_birth = "";
            passenger.nohp = "";
            passenger.is_infant = true;
            passenger.done = false;
            passenger_adults.add(passenger);
        }
        // The adapter shares passenger_adults itself, which updatePassangerData edits in place.
        adapterTrainPassanger = new AdapterTrainPassanger(getActivity(), passenger_adults);
        adapterTrainPassanger.setOnItemClickListener(new AdapterTrainPassanger.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Passenger obj, int position) {
                // Passes the row and its index so that the returned passenger can replace the same
                // position; onActivityResult does not check the 1010 request code.
                ActivityPassanger.navigateResult(getActivity(), obj, position, 1010);
            }
        });
        recyclerViewPassanger.setAdapter(adapterTrainPassanger);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }
    }

    /**
     * Unbinds the annotated fields; a second call would throw at the binding's cleared-state
     * check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
