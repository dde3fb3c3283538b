/*
 * Shows the payment options for a top-up amount passed in through the intent, and starts the
 * request for whichever option the user taps. onCreate reads the amount and formats it into
 * txtjumlah. It then hides options based on kaspro_merchant and the stored app type, and fires
 * three independent async calls: a location lookup for the lyt_locationalfa card, a sendLoc report
 * of the device position, and getVA to fill the RecyclerView. Each click handler builds a
 * PostTiketDeposit or MerchantPaymentRequest from nominaltopup. On success it moves to a follow-up
 * screen; otherwise it reports the server message through showErrorDialog. The field dialog_info
 * is shared by both dialog builders, so the most recent dialog is the one its callbacks dismiss.
 */
package irs.mobile.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.Activity.AlfamartInfo;
import irs.mobile.app.Activity.NearestAlfamart;
import irs.mobile.app.Activity.infotiketdeposit;
import irs.mobile.app.adapter.VAadapter;
import irs.mobile.app.connection.API;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackCreateTiketdeposit;
import irs.mobile.app.connection.callbacks.CallBackProfile;
import irs.mobile.app.connection.callbacks.CallbackAlfaLocationn;
import irs.mobile.app.connection.callbacks.CallbackINQXendit;
import irs.mobile.app.connection.callbacks.CallbackVA;
import irs.mobile.app.kaspro.ActivityTopupSerpul;
import irs.mobile.app.kaspro.LoginKaspro;
import irs.mobile.app.kaspro.model.MerchantPaymentRequest;
import irs.mobile.app.model.DeviceLocation;
import irs.mobile.app.model.LokasiAgen;
import irs.mobile.app.model.PostTiketDeposit;
import irs.mobile.app.utils.CallbackDialog;
import irs.mobile.app.utils.DialogUtils;
import irs.mobile.app.utils.GPSLocation;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPaymentMethod extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; ActivityPaymentMethod_ViewBinding looks each id up
     * with a required lookup, so every one of these views must exist in activity_payment_method.
     */
    @BindView(R.id.rvva)
    RecyclerView recyclerView;
    @BindView(R.id.imgx)
    ImageView imgx;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.label_wallet)
    TextView labelWallet;
    @BindView(R.id.label_alfa)
    TextView labelAlfa;
    @BindView(R.id.imgid)
    ImageView imgid;
    @BindView(R.id.label_va)
    TextView labelVa;
    @BindView(R.id.lyt_locationalfa)
    RelativeLayout lytLocationalfa;
    @BindView(R.id.txtjumlah)
    TextView txtjumlah;
    @BindView(R.id.lyt_trfbank)
    MaterialRippleLayout lytTrfbank;
    @BindView(R.id.lyt_ovo)
    MaterialRippleLayout lytOvo;
    @BindView(R.id.lyt_kaspro)
    MaterialRippleLayout lytKaspro;
    @BindView(R.id.lyt_cc)
    MaterialRippleLayout lytCc;
    @BindView(R.id.lyt_alfa)
    MaterialRippleLayout lytAlfa;
    @BindView(R.id.txtalamatalfamart)
    TextView txtalamatalfamart;
    @BindView(R.id.txtview_all_alfa)
    TextView txtviewAllAlfa;

    /**
     * Intent extra key written by navigate and read by onCreate; its value ends up in nominaltopup
     * and is parsed as a number, whatever the parameter name says.
     */
    private static final String EXTRA_OBJECT = "key.EXTRA_OBJECT";
    private String TAG= ActivityPaymentMethod.class.getName();

    // activity transition
    public static void navigate(Activity activity, String transactionId  ) {
        Intent i = new Intent(activity, ActivityPaymentMethod.class);
        i.putExtra(EXTRA_OBJECT, transactionId);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * Top-up amount as received: parsed with Double.valueOf for display and with Integer.parseInt
     * for the klikovo cap, and sent unchanged as jumlah or amount in each deposit request.
     */
    private String nominaltopup;
    private TextView txtsaldo;

    VAadapter vAadapter;
    private Call<CallBackProfile> callbackCall = null;
    /**
     * Device fix taken once in onCreate; it supplies both the coordinates for getNearestAlfamart
     * and the position sent through sendLoc.
     */
    DeviceLocation deviceLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);

        ButterKnife.bind(this);

        Intent intent=getIntent();
        nominaltopup=intent.getStringExtra(EXTRA_OBJECT);

        initToolbar();
        initComponent();

        // openkaspro uses kaspro_merchant as the payment destination, so the row is shown only
        // when a merchant id is configured.
        if (BaseApp.getInstance().kaspro_merchant.isEmpty()) {
            lytKaspro.setVisibility(View.GONE);
        }else {
            lytKaspro.setVisibility(View.VISIBLE);
        }

        // Runs after the kaspro check so that app type 1 can still hide lytKaspro when a merchant
        // id is set.
        cekAppType();

        // Groups thousands with commas, then the replace swaps them for dots; for example
        // "1500000" becomes 1,500,000 and then 1.500.000. The pattern has no fraction digits, so
        // any decimal part is rounded away.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String jumlahtopup = formatter.format(Double.valueOf(nominaltopup));
        jumlahtopup=jumlahtopup.replace(",",".");
        txtjumlah.setText(jumlahtopup);

        GPSLocation gpsLocation = new GPSLocation(this);
        deviceLocation = gpsLocation.getLocation();
        // The same formatted coordinate string is used for the location query and logged there.
        String latlong = Tools.getFormatKoordinat(deviceLocation);
        getNearestAlfamart(latlong);

        IRS irsHelper = new IRS(this,this);
        LokasiAgen agen = new LokasiAgen();
        // The agent record carries the signed-in user id, the stored server id and the same device
        // fix used above.
        agen.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        agen.app_code = SharePref.getInstance().getServer_id();
        agen.koordinat = deviceLocation.getLongLat();
        agen.deviceLocation = deviceLocation;
        irsHelper.sendLoc(agen, null, null);


        // The list is configured before getVA is sent, so the adapter can be attached directly
        // when the response arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        RestAdapter.createAPI().getVA(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid()).enqueue(new Callback<CallbackVA>() {
            @Override
            public void onResponse(Call<CallbackVA> call, Response<CallbackVA> response) {
               CallbackVA ressp=response.body();
               // The adapter is attached only for a non-null, successful body; on an unsuccessful
               // response or a network failure the list stays empty and no message is shown.
               if(ressp!=null && ressp.success){
                    vAadapter= new VAadapter(ActivityPaymentMethod.this,ressp.data);
                    recyclerView.setAdapter(vAadapter);
               }

            }

            @Override
            public void onFailure(Call<CallbackVA> call, Throwable t) {
            }
        });
    }

    /**
     * App type 1 hides the wallet, alfa and VA labels, the location card, the lytOvo, lytKaspro
     * and lytAlfa rows and the VA list, which leaves lytTrfbank and lytCc visible. Any other value
     * changes nothing here.
     */
    private void cekAppType() {
        if (SharePref.getInstance().getAppType()==1) {
            //wallet
            labelWallet.setVisibility(View.GONE);

            //alfamart
            labelAlfa.setVisibility(View.GONE);

            //va
            labelVa.setVisibility(View.GONE);
            lytLocationalfa.setVisibility(View.GONE);
            lytOvo.setVisibility(View.GONE);
            lytKaspro.setVisibility(View.GONE);
            lytAlfa.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

        }
    }

    @OnClick(R.id.txtview_all_alfa)
    void click() {
        NearestAlfamart.navigate(this);
    }

    /**
     * With is_Kaspro set, sends the amount to kaspro_merchant through ActivityTopupSerpul and logs
     * DEPOSIT_KASPRO. Otherwise it routes to LoginKaspro instead, without starting a payment.
     */
    @OnClick(R.id.lyt_kaspro)
    void openkaspro() {

        if (BaseApp.getInstance().is_Kaspro){
            MerchantPaymentRequest merchantPaymentRequest = new MerchantPaymentRequest();
            merchantPaymentRequest.amount =  nominaltopup;
            merchantPaymentRequest.destination = BaseApp.getInstance().kaspro_merchant;
            ActivityTopupSerpul.navigate(this,merchantPaymentRequest);
            BaseApp.getInstance().saveCustomLogEvent("DEPOSIT_KASPRO", "","");

        }else  {
            LoginKaspro.navigate(this,"");

        }
    }


    /**
     * Sends the fixed arguments "alfamart" and "500" with the coordinates, and shows only the
     * first result's formatted_address; an empty result list or a failure leaves the text
     * unchanged.
     */
    private void getNearestAlfamart(String latlng) {
        Log.v(TAG,latlng);
        RestAdapter.createAPI().getAlfaLocatoin("alfamart", latlng, "500").enqueue(new Callback<CallbackAlfaLocationn>() {
            @Override
            public void onResponse(Call<CallbackAlfaLocationn> call, Response<CallbackAlfaLocationn> response) {
                CallbackAlfaLocationn resp = response.body();
                if (resp != null && resp.results.size()>0){
                    String address =  resp.results.get(0).formatted_address;
                    // Addresses longer than 40 characters are cut to their first 25, and those of
                    // 40 or fewer are shown whole. For example, a 41-character address shows 25
                    // characters, while a 40-character one shows all 40.
                    if (address.length() > 40){
                        txtalamatalfamart.setText(address.substring(0,25));
                    }else {
                        txtalamatalfamart.setText(address);
                    }
                }
            }

            @Override
            public void onFailure(Call<CallbackAlfaLocationn> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar up arrow is routed through onBackPressed so it behaves like the system back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.lyt_trfbank)
    void kliktrfbank() {

        // The non-cancelable spinner covers the screen until CreateTiketDeposit returns, and both
        // callbacks dismiss it before doing anything else.
        AlertDialog progressSpotsDialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
        progressSpotsDialog.setMessage("Mohon tunggu...");
        progressSpotsDialog.show();

        API api = RestAdapter.createAPI();

        PostTiketDeposit postTiketDeposit = new PostTiketDeposit();

        postTiketDeposit.jumlah = nominaltopup;
        Call<CallBackCreateTiketdeposit> callbackCall = api.CreateTiketDeposit(postTiketDeposit);
        callbackCall.enqueue(new Callback<CallBackCreateTiketdeposit>() {
            @Override
            public void onResponse(Call<CallBackCreateTiketdeposit> call, Response<CallBackCreateTiketdeposit> response) {
                progressSpotsDialog.dismiss();

                CallBackCreateTiketdeposit resp = response.body();

                // On success the whole response goes to infotiketdeposit. A null body falls back
                // to the generic message, and a failed body shows the server's msg.
                if (resp != null && resp.success) {
                    BaseApp.getInstance().saveCustomLogEvent("DEPOSIT_TRFBANK", "","");

                    infotiketdeposit.navigate(ActivityPaymentMethod.this,resp);
                } else {
                    showErrorDialog(resp != null ? resp.msg : "Terjadi kesalahan, hubungi customer service");

                }


            }

            @Override
            public void onFailure(Call<CallBackCreateTiketdeposit> call, Throwable t) {
                progressSpotsDialog.dismiss();

                showErrorDialog("Terjadi kesalahan, hubungi customer service");

            }
        });

    }

    @OnClick(R.id.lyt_ovo)
    void klikovo() {
        // Amounts above 200000 are refused before any dialog is built; exactly 200000 is allowed
        // through.
        if (Integer.parseInt(nominaltopup) > 200000) {
            showErrorDialog("Topup Via OVO Maximal 200rb, Gunakan Ewallet Kaspro untuk topup lebih besar");
            return;
        }

        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_ovo, null);

        final EditText userInputDialogEditText = promptsView.findViewById(R.id.txtnohpovo);
        // Build the dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setView(promptsView);

        alert.setTitle("Payment by OVO");
        alert.setMessage("Masukkan Nomor OVO anda");

        // Waits 500 ms after the tap before logging and calling requestOVO, and reads the number
        // from the dialog's EditText at that moment.
        alert.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseApp.getInstance().saveCustomLogEvent("DEPOSIT_OVO", "","");

                        requestOVO(nominaltopup, userInputDialogEditText.getText().toString());
                    }
                }, 500);

            }
        });

        AlertDialog dialog = alert.create();

        // Requires the dialog to be created first, because getWindow is read from the built
        // AlertDialog before show.
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog.show();
    }

    /**
     * Schedules Tools.openOvoApp one second later, whatever the request outcome, then posts the
     * amount and number to createovodeposit. Success finishes this activity; a null body, an
     * unsuccessful body or a network failure shows the error dialog instead.
     */
    private void requestOVO(String jml, String ovo) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Tools.openOvoApp(ActivityPaymentMethod.this);
            }
        }, 1000);

        API api = RestAdapter.createAPI();
        PostTiketDeposit postTiketDeposit = new PostTiketDeposit();
        postTiketDeposit.jumlah = jml;
        postTiketDeposit.nohpovo = ovo;

        Call<CallbackINQXendit> objCall = api.createovodeposit(postTiketDeposit);
        objCall.enqueue(new Callback<CallbackINQXendit>() {
            @Override
            public void onResponse(Call<CallbackINQXendit> call, Response<CallbackINQXendit> response) {
                CallbackINQXendit resp = response.body();

                if (resp != null) {

                    if (resp.success) {
                        finish();
                    } else {
                        showErrorDialog(resp.msg);
                    }

                } else {
                    showErrorDialog("Terjadi kesalahan, hubungi customer service");
                }

            }

            @Override
            public void onFailure(Call<CallbackINQXendit> call, Throwable t) {
                showErrorDialog("Terjadi kesalahan, hubungi customer service");

            }
        });

    }

    /**
     * Follows the same spinner, request and dismiss pattern as kliktrfbank, but calls
     * createAlfaCode and passes resp.data on to AlfamartInfo when the call succeeds.
     */
    @OnClick(R.id.lyt_alfa)
    void klikalfa() {

        AlertDialog progressSpotsDialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
        progressSpotsDialog.setMessage("Mohon tunggu...");
        progressSpotsDialog.show();

        API api = RestAdapter.createAPI();
        PostTiketDeposit postTiketDeposit = new PostTiketDeposit();
        postTiketDeposit.jumlah = nominaltopup;

        Call<CallbackINQXendit> objCall = api.createAlfaCode(postTiketDeposit);
        objCall.enqueue(new Callback<CallbackINQXendit>() {
            @Override
            public void onResponse(Call<CallbackINQXendit> call, Response<CallbackINQXendit> response) {
                progressSpotsDialog.dismiss();

                CallbackINQXendit resp = response.body();

                if (resp != null) {
                    if (resp.success) {
                        BaseApp.getInstance().saveCustomLogEvent("DEPOSIT_ALFA", "","");

                        AlfamartInfo.navigate(ActivityPaymentMethod.this,resp.data);

                    } else {
                        showErrorDialog(resp.msg);
                    }

                } else {
                    showErrorDialog("Terjadi kesalahan, hubungi customer service");
                }

            }

            @Override
            public void onFailure(Call<CallbackINQXendit> call, Throwable t) {
                progressSpotsDialog.dismiss();

                showErrorDialog("Terjadi kesalahan, hubungi customer service");

                }
        });

    }

    private void initComponent() {

    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the stored
     * primary color must be in a form it accepts, such as "#RRGGBB".
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));

        Tools.setSystemBarColor(this, SharePref.getInstance().getColorPrimary());
    }

    private void getMe() {
        callbackCall = RestAdapter.createAPI().getMe(SharePref.getInstance().getServer_id(), FirebaseAuth.getInstance().getCurrentUser().getUid());
        callbackCall.enqueue(new Callback<CallBackProfile>() {
            @Override
            public void onResponse(Call<CallBackProfile> call, Response<CallBackProfile> response) {
                CallBackProfile resp = response.body();
                if (resp != null && resp.success) {
                    txtsaldo.setText(Tools.getFormattedPrice(resp.data.saldo, ActivityPaymentMethod.this));
                }
            }

            @Override
            public void onFailure(Call<CallBackProfile> call, Throwable t) {
            }
        });
    }

    /**
     * Holds the most recently built dialog. The callbacks dismiss this field rather than their
     * dialog parameter, so a newer dialog built while one is open replaces the reference they use.
     */
    Dialog dialog_info = null;

    /**
     * Builds a warning titled Informasi with a single OK button, since the second label is null.
     * It also applies the shared window animation and a transparent background before showing it.
     */
    private void showErrorDialog(String msg) {
        DialogUtils dialogUtils = new DialogUtils(this, this);

        dialog_info = dialogUtils.buildDialogWarning("Informasi",msg,"OK",null, R.drawable.img_about,new CallbackDialog() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog_info.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog_info.dismiss();
            }
        });


        dialog_info.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }

    private void showInfo(String msg) {
        DialogUtils dialogUtils = new DialogUtils(this, this);
        dialog_info = dialogUtils.buildDialogInfo("Informasi", msg, "OK", R.drawable.img_about, new CallbackDialog() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog_info.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog_info.dismiss();
            }
        });


        dialog_info.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }

}
