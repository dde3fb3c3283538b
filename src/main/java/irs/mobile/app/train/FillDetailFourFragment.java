/*
 * Shows a booking held in the app-wide BaseApp instance and drives its payment in two server
 * requests. The summary and the per-passenger rows are filled from bookingResponse when the view
 * is created. Tapping a row opens ActivitySelectSeat with request code 1011, and the returned
 * Paxes replaces that row. The pay button first sends a transaction with jenistrx "5" and pin "*".
 * Only a successful reply opens a PIN dialog that shows the reply message, and confirming the
 * dialog sends jenistrx "6" under idtrx_payment; success of that second request tells
 * ActivityFillDetail to switch to fragment 4.
 */
package irs.mobile.app.train;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;

import irs.mobile.app.Appfunction;
import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.train.model.Paxes;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.Tools;

public class FillDetailFourFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_train)
    TextView txtTrain;
    @BindView(R.id.txt_gerbong_name)
    TextView txtGerbongName;
    @BindView(R.id.txt_origin)
    TextView txtOrigin;
    @BindView(R.id.txt_destination)
    TextView txtDestination;
    @BindView(R.id.txt_depart_time)
    TextView txtDepartTime;
    @BindView(R.id.txt_depart_city)
    TextView txtDepartCity;
    @BindView(R.id.txt_arrive_time)
    TextView txtArriveTime;
    @BindView(R.id.txt_arrive_city)
    TextView txtArriveCity;
    @BindView(R.id.txt_jml_dewasa)
    TextView txtJmlDewasa;
    @BindView(R.id.txt_jml_infant)
    TextView txtJmlInfant;
    @BindView(R.id.txt_harga_dewasa)
    TextView txtHargaDewasa;
    @BindView(R.id.txt_harga_bayi)
    TextView txtHargaBayi;
    @BindView(R.id.txt_totalharga)
    TextView txtTotalharga;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.txt_diskon)
    TextView txtDiskon;
    @BindView(R.id.txt_admin)
    TextView txtAdmin;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.layout_passanger)
    LinearLayout layoutPassanger;
    /**
     * Looked up by findViewById on the same search_btn id as the bound searchBtn; the binding's
     * unbind does not clear this field.
     */
    Button search_btn;
    /**
     * Holds the same object BaseApp holds, so replacing rows in its paxes list here changes the
     * shared booking itself.
     */
    private BookingResponse bookingResponse;
    private AdapterTrainPaxes adapterTrainPaxes;
    /**
     * Generated once per view creation and reused for every PIN confirmation, unlike the first
     * request, which gets a new id on each tap.
     */
    String idtrx_payment;
    private View view;
    IRS irs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_fill_detail_four, container, false);
        // Read before binding; initcomponennt dereferences it at once, so BaseApp must hold a
        // booking before this fragment is shown.
        bookingResponse = BaseApp.getInstance().bookingResponse;
        irs = new IRS(getActivity(), getActivity());
        idtrx_payment = irs.generateIdTrx();
        // Binding must come before initcomponennt, which writes into the bound TextViews and the
        // RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        initcomponennt();

        return view;
    }


    private void initcomponennt() {
        txtOrderId.setText(String.format("Order ID:%s", bookingResponse.order_id));
        txtTrain.setText(String.format("%s (%s)", bookingResponse.trainname, bookingResponse.noka));
        txtGerbongName.setText(String.format("%s (%s)", bookingResponse.wagonclasscode, bookingResponse.subclass));
        txtOrigin.setText(bookingResponse.org);
        txtDestination.setText(bookingResponse.des);
        txtDepartCity.setText(bookingResponse.stasiunoriginname);
        txtArriveCity.setText(bookingResponse.stasiundestname);
        txtDepartTime.setText(bookingResponse.departdatetime);
        txtArriveTime.setText(bookingResponse.arrivaldatetime);
        txtJmlDewasa.setText(String.format("%d Dewasa", bookingResponse.adult));
        txtJmlInfant.setText(String.format("%d Bayi", bookingResponse.infant));
        // The adult price shows amount and the infant price is fixed at 0 here; the total shown is
        // the booking's totalamount, not a sum computed on the device.
        txtHargaDewasa.setText(Tools.getFormattedPrice(bookingResponse.amount, getActivity()));
        txtHargaBayi.setText(Tools.getFormattedPrice(0d, getActivity()));
        txtDiskon.setText(Tools.getFormattedPrice(bookingResponse.discount, getActivity()));
        txtAdmin.setText(Tools.getFormattedPrice(bookingResponse.admin, getActivity()));
        txtTotalharga.setText(Tools.getFormattedPrice(bookingResponse.totalamount, getActivity()));

        // The adapter is given the booking's own paxes list, which the replacement code below
        // edits in place.
        adapterTrainPaxes = new AdapterTrainPaxes(getActivity(), bookingResponse.paxes);

        adapterTrainPaxes.setOnItemClickListener(new AdapterTrainPaxes.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Paxes obj, int position) {
                // 1011 is the request code matched in onActivityResult; the row's position goes
                // with the request so that the result can replace the same row.
                ActivitySelectSeat.navigate(getActivity(), obj, position, 1011);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list scrolls together with its parent layout.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(adapterTrainPaxes);

        search_btn = view.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new id on each tap, so repeated taps send distinct first requests.
                String idtrx = irs.generateIdTrx();
                TransactionPulsaPPOB pulsaPPOB = new TransactionPulsaPPOB();
                pulsaPPOB.jenistrx = "5";
                pulsaPPOB.idtrx = idtrx;
                pulsaPPOB.tujuan = bookingResponse.order_id;
                pulsaPPOB.kodeproduk = "KAI";
                // This request uses the fixed pin "*", and its hash input ends in "*KAI": with
                // idtrx "T1" and order "B2", the md5 is taken over "T1B2*KAI".
                pulsaPPOB.pin = "*";
                pulsaPPOB.hash = Appfunction.md5(idtrx + bookingResponse.order_id + "*KAI");
                irs.SendTransaction(pulsaPPOB, new IRS.Trx_OnSukses() {
                    @Override
                    public void onTaskComplete(CallbackTrxpulsaPPOB result) {
                        // Only a successful reply goes on to the PIN dialog, carrying the reply
                        // message into it; a failure reply or a thrown error shows its message
                        // through infoGagal instead.
                        if (result.success) {
                            payment(result.msg);
                        } else {
                            irs.infoGagal(result.msg);
                        }

                    }
                }, new IRS.Trx_onFailure() {
                    @Override
                    public void onTaskComplete(Throwable result) {
                        irs.infoGagal(result.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Performs the same in-place replacement as onActivityResult: removing and then inserting at
     * one index keeps the list length and lets the adapter animate the swap. position must lie
     * within the list, or remove throws IndexOutOfBoundsException.
     */
    public void updatePaxesData(int position, Paxes paxes) {
        bookingResponse.paxes.remove(position);
        adapterTrainPaxes.notifyItemRemoved(position);
        bookingResponse.paxes.add(position, paxes);
        adapterTrainPaxes.notifyItemInserted(position);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1011 is applied; if the position extra is missing, the
        // result falls back to row 0.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1011) {
                int position = data.getIntExtra("position", 0);
                // The returned Paxes replaces the row outright, so no field of the old entry is
                // kept.
                Paxes paxes = (Paxes) data.getSerializableExtra("paxes");
                bookingResponse.paxes.remove(position);
                adapterTrainPaxes.notifyItemRemoved(position);
                bookingResponse.paxes.add(position, paxes);
                adapterTrainPaxes.notifyItemInserted(position);

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the separate search_btn reference is left as it is.
        unbinder.unbind();
    }

    /**
     * Builds the PIN confirmation dialog; msg is the first request's reply text, shown beneath the
     * fixed question.
     */
    private void payment(String msg) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View promptView = layoutInflater.inflate(R.layout.layoutpintrx, null);
        final EditText userInputDialogEditText = promptView
                .findViewById(R.id.txtpindialog);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        View customTitle = layoutInflater.inflate(R.layout.titledialog, null);
        alertDialogBuilder.setCustomTitle(customTitle);
        String msgadd = "Yakin akan bayar?\n"
                + msg;
        alertDialogBuilder.setTitle("Konfirmasi");
        // set dialog message
        alertDialogBuilder
                .setMessage(msgadd + "")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setView(promptView)
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    // The PIN typed here goes both into the request and into its hash, in the
                    // order idtrx_payment, order_id, pin, then "KAI"; unlike the first request,
                    // there is no "*" before KAI.
                    public void onClick(DialogInterface dialog, int id) {
                        // read the PIN entered by the user

                        String pin = userInputDialogEditText.getText().toString();
                        TransactionPulsaPPOB pulsaPPOB = new TransactionPulsaPPOB();
                        pulsaPPOB.jenistrx = "6";
                        pulsaPPOB.idtrx = idtrx_payment;
                        pulsaPPOB.tujuan = bookingResponse.order_id;
                        pulsaPPOB.kodeproduk = "KAI";
                        pulsaPPOB.pin = pin;
                        pulsaPPOB.hash = Appfunction.md5(idtrx_payment + bookingResponse.order_id + pin + "KAI");
                        irs.SendTransaction(pulsaPPOB, new IRS.Trx_OnSukses() {
                            @Override
                            public void onTaskComplete(CallbackTrxpulsaPPOB result) {
                                // On success the host activity is cast to ActivityFillDetail, so
                                // this fragment must live in that activity.
                                if (result.success) {
                                    ((ActivityFillDetail) getActivity()).changeFragment(4);
                                } else {
                                    irs.infoGagal(result.msg);
                                }

                            }
                        }, new IRS.Trx_onFailure() {
                            @Override
                            public void onTaskComplete(Throwable result) {
                                irs.infoGagal(result.getMessage());
                            }
                        });

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // Does nothing of its own; the dialog closes when the button is pressed.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // The window exists once create() has run, so the animation can be set before show.
        alertDialog.getWindow().setWindowAnimations(
                R.style.dialog_animation);

        alertDialog.show();
        // Looked up after show(), once the dialog's content views exist, so the monospace typeface
        // reaches the message text.
        TextView textView = alertDialog.findViewById(android.R.id.message);
        textView.setTypeface(Typeface.MONOSPACE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_linear);
        promptView.startAnimation(animation);


        // The custom title has its own close control, which dismisses the dialog without sending
        // anything.
        MaterialRippleLayout layoutClose = customTitle.findViewById(R.id.ripclose);

        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
}
