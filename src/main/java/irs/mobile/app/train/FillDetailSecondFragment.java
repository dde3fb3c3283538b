/*
 * Second booking step: lets the user pick a wagon and assign seats to each adult passenger.
 * onCreateView fills a passenger spinner from the shared trainBook, then asks the seat-map API
 * about the chosen train. On a non-empty reply it stores the wagon list in BaseApp, builds a wagon
 * spinner and a ViewPager of wagon pages, and keeps the spinner, the pager and trainBook's
 * kode_gerbong and no_gerbong pointing at the same wagon. updateCaptureListPenumpang takes a
 * picked seat, relabels the current passenger's row and moves the selection on to the next
 * passenger.
 */
package irs.mobile.app.train;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.API;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackSeatMap;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FillDetailSecondFragment extends Fragment {

    private static final String TAG = "MAP_MAP";
    private ViewPager viewPager;
    Button search_btn;
    private FillDetailSecondPagerAdapter fillDetailSecondPagerAdapter;
    private View view;
    Spinner spinner;
    Spinner spinnerPenumpang;
    /**
     * Spinner labels, one per adult passenger in passengerDewasa order; passangerAdapter holds
     * this same list, so direct edits to it must be followed by a notify.
     */
    List<String>listPenumpang=new ArrayList<>();
    private ArrayAdapter<String> passangerAdapter;
    /**
     * Relabels the spinner row at index spinnerpenumpang with the first 10 characters of the name
     * plus " " and seatLabel. For example "Muhammad Rizky" with "A1" gives "Muhammad R A1".
     * The name is read from the currently selected spinner position, not from spinnerpenumpang.
     */
    public void updateCaptureListPenumpang(String seatLabel,int spinnerpenumpang){
        String nama=BaseApp.getInstance().trainBook.passengerDewasa.get(spinnerPenumpang.getSelectedItemPosition()).name;
        nama = (nama.length() > 10 ? nama.substring(0,10) : nama);
        nama=nama+" "+seatLabel;
        // Removing and then inserting at the same index replaces the label in place, so the row
        // count and the order of the other passengers stay unchanged.
        listPenumpang.remove(spinnerpenumpang);
        passangerAdapter.notifyDataSetChanged();
        listPenumpang.add(spinnerpenumpang,nama);
        passangerAdapter.notifyDataSetChanged();
        // Advances to the next passenger so seats can be picked one after another: with three
        // passengers, index 0 moves the selection to 1 and index 1 to 2, while index 2 is last and
        // the selection stays; a single passenger never advances.
        if (BaseApp.getInstance().trainBook.passengerDewasa.size()>1&&spinnerpenumpang<BaseApp.getInstance().trainBook.passengerDewasa.size()-1){
            spinnerPenumpang.setSelection(spinnerpenumpang+1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fill_detail_second, container, false);
        search_btn = view.findViewById(R.id.search_btn);

        // Moving to the next step is left to the activity; this fragment passes only the step
        // number.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ActivityFillDetail)getActivity()).changeFragment(2);
            }
        });
        spinner = view.findViewById(R.id.spinner);
        spinnerPenumpang=view.findViewById(R.id.spinnerPenumpang);
        // Rows are added in passengerDewasa order, so spinner position i refers to passenger i;
        // a recreated view starts the list afresh.
        listPenumpang.clear();
        for (int penumpang=0;penumpang<=BaseApp.getInstance().trainBook.passengerDewasa.size()-1;penumpang++){
            String nama=BaseApp.getInstance().trainBook.passengerDewasa.get(penumpang).name;
            // Labels are cut to 10 characters, e.g. "Siti Aminah Putri" becomes "Siti Amina";
            // shorter names are kept whole.
            listPenumpang.add((nama.length() > 10 ? nama.substring(0,10) : nama));
        }
        passangerAdapter=new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.spinner_text,listPenumpang);
        // With notify-on-change on, the adapter's own add and remove calls refresh the spinner;
        // edits made straight to listPenumpang still need the explicit notifies in
        // updateCaptureListPenumpang.
        passangerAdapter.setNotifyOnChange(true);
        spinnerPenumpang.setAdapter(passangerAdapter);
        API api= RestAdapter.createAPI();
        // The shared search model doubles as the request body, with the chosen result's train
        // number written into it first; that change stays in trainBook afterwards.
        TrainSearchModel model=BaseApp.getInstance().trainBook.searchModel;
        model.trainnumber=BaseApp.getInstance().trainBook.resultModel.trainNumber;
        api.getSeatMap(model).enqueue(new Callback<CallbackSeatMap>() {
            @Override
            public void onResponse(Call<CallbackSeatMap> call, Response<CallbackSeatMap> response) {
                // The fragment may have left its activity while the request was under way.
                if (getActivity() == null) return;
                CallbackSeatMap rs=response.body();
                // Only a successful body with at least one wagon updates the UI; a failed or empty
                // reply leaves both spinners' wagon state untouched.
                if (rs != null && rs.success && !rs.data.gerbongs.isEmpty()){

                    BaseApp.getInstance().gerbongClassList=rs.data.gerbongs;
                    // The first wagon becomes the default choice.
                    BaseApp.getInstance().trainBook.kode_gerbong=BaseApp.getInstance().gerbongClassList.get(0).gerbong_name;
                    BaseApp.getInstance().trainBook.no_gerbong=BaseApp.getInstance().gerbongClassList.get(0).gerbong_no;
                    List<String>listGerbong=new ArrayList<>();
                    for (int i=0;i<=BaseApp.getInstance().gerbongClassList.size()-1;i++){
                        // Each label joins the upper-cased wagon name with its number, e.g. name
                        // "eko" and number 2 give "EKO2"; spinner position i matches
                        // gerbongClassList index i, which the page listener relies on.
                        listGerbong.add(BaseApp.getInstance().gerbongClassList.get(i).gerbong_name.toUpperCase()+BaseApp.getInstance().gerbongClassList.get(i).gerbong_no);
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, R.id.spinner_text,listGerbong);
                    spinner.setAdapter(adapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            // Choosing a wagon in the spinner turns the pager to the same index,
                            // and onPageSelected below then records that wagon in trainBook.
                            viewPager.setCurrentItem(position,true);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    viewPager = view.findViewById(R.id.viewpager);
                    CircleIndicator indicator = view.findViewById(R.id.indicator);
                    // The child fragment manager ties the wagon pages to this fragment's
                    // lifecycle.
                    fillDetailSecondPagerAdapter=new FillDetailSecondPagerAdapter(getChildFragmentManager());
                    viewPager.setAdapter(fillDetailSecondPagerAdapter);
                    indicator.setViewPager(viewPager);
                    // Registering the indicator's observer lets its dots follow later changes to
                    // the adapter's page count.
                    fillDetailSecondPagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());

                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Keeps the spinner on the pager's wagon and records that wagon as the
                            // booking's choice; position indexes gerbongClassList, in the same
                            // order as the spinner labels and the pages.
                            spinner.setSelection(position,true);
                            BaseApp.getInstance().trainBook.kode_gerbong=BaseApp.getInstance().gerbongClassList.get(position).gerbong_name;
                            BaseApp.getInstance().trainBook.no_gerbong=BaseApp.getInstance().gerbongClassList.get(position).gerbong_no;
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CallbackSeatMap> call, Throwable t) {
                // A transport failure is only logged; the wagon spinner and pager stay empty, and
                // trainBook keeps whatever wagon values it already had.
                Log.v("SEAT_MAP",String.valueOf(t.getMessage()));
            }
        });

        return view;
    }
}
