/*
 * Runs a two-step bank transfer screen: the user picks a bank and enters an account number and
 * amount, and the transfer button starts an account inquiry, then a server-side inquiry, then a
 * PIN-confirmed payment. proses() sends the account inquiry through KasproClass and, on success,
 * stores the returned order id in order_id and calls inqToSerpul(). A successful response there
 * opens payment()'s confirmation dialog, whose send button posts the payment and navigates to
 * TransferBankSuccess. The waiting dialog, the chosen bank, order_id and the latest Retrofit call
 * are fields these steps hand along. Errors at any step end in a warning dialog.
 */
package irs.mobile.app.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.firebase.auth.FirebaseAuth;

import dmax.dialog.SpotsDialog;

import irs.mobile.app.Appfunction;
import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.API;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.kaspro.KasproClass;
import irs.mobile.app.kaspro.TransferBankSuccess;
import irs.mobile.app.kaspro.fragment.Fragment_Dialog_Banks;
import irs.mobile.app.kaspro.model.BankTransferRequest;
import irs.mobile.app.kaspro.model.Banks;
import irs.mobile.app.kaspro.model.TransferBankResult;
import irs.mobile.app.model.KasPro;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.utils.CallbackDialog;
import irs.mobile.app.utils.DialogUtils;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fragment_kirimuang_kebank extends Fragment {


    @BindView(R.id.txt_bank)
    EditText txtBank;
    @BindView(R.id.txt_norek)
    EditText txtNorek;
    @BindView(R.id.txt_nama_rekening)
    EditText txtNamaRekening;
    @BindView(R.id.view_nama_rekening)
    LinearLayout viewNamaRekening;
    @BindView(R.id.txt_jumlah)
    EditText txtJumlah;
    @BindView(R.id.txt_catatan)
    EditText txtCatatan;
    @BindView(R.id.btn_trf)
    Button btnTrf;
    @BindView(R.id.lay_inq)
    LinearLayout layInq;

    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields from it.
     */
    private View Fview;
    Unbinder unbinder;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * The bank picked in the picker dialog. Until one is picked it is a fresh Banks, and proses
     * and payment read its bank_code and bank_name.
     */
    private Banks mbanks;
    KasPro kasProAccount;
    KasproClass kasproClass;
    BankTransferRequest trfreq;
    /**
     * Gate for proses: only 0 lets a transfer start. The shown code only ever assigns 0, in
     * onCreateView and after a successful payment.
     */
    private Integer mState;
    /**
     * Waiting dialog for the inquiry chain. proses shows it, and it is dismissed by the inquiry's
     * failure paths or by either callback in inqToSerpul; the payment step uses its own local
     * dialog.
     */
    AlertDialog alertDialog;
    Dialog dialog_info = null;
    /**
     * Holds whichever Retrofit call was enqueued last, inquiry or payment, so onDestroyView can
     * cancel it.
     */
    private Call<CallbackTrxpulsaPPOB> mCallbackTrxpulsaPPOB = null;
    /**
     * Order id returned by the account inquiry. inqToSerpul sends it as tujuan, and the payment
     * reuses it as tujuan, as hash input and as the receipt reference.
     */
    String order_id = "";


    public fragment_kirimuang_kebank() {
        // Required empty public constructor



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Fview = inflater.inflate(R.layout.fragmentkirimuangbank,container,false);
        // Reset on every view creation so a recreated view can start a transfer again.
        mState = 0;
        kasProAccount = SharePref.getInstance().getKasproAccount();
        mbanks = new Banks();
        kasproClass = new KasproClass(getContext(),getActivity());
        trfreq = new BankTransferRequest();
        // Runs before ButterKnife.bind, so any view field touched here would still be null. bind
        // then builds the generated fragment_kirimuang_kebank_ViewBinding, which fills the fields
        // and wires the clicks.
        initcomponent();
        unbinder = ButterKnife.bind(this, Fview);
        return Fview;
    }
    /**
     * Click handler for the transfer button, called through the generated binding. Only the
     * account number and amount are checked for emptiness; if no bank was picked, mbanks keeps the
     * values of a fresh Banks.
     */
    @OnClick(R.id.btn_trf)
    void proses(){
        if(txtNorek.getText().toString().isEmpty() || txtJumlah.getText().toString().isEmpty())return;
        if(mState == 0){
            // Not cancelable, and it stays up through both inquiries: the success branch below
            // leaves it open for inqToSerpul's callbacks to dismiss.
            alertDialog = new SpotsDialog.Builder().setContext(getActivity()).setCancelable(false).build();
            alertDialog.setMessage("Mohon tunggu...");
            alertDialog.show();

            // The amount goes through as the raw typed text, and the bank code becomes the sku.
            trfreq.amount = txtJumlah.getText().toString();
            trfreq.sku = mbanks.bank_code;
            trfreq.bank_name = mbanks.bank_name;
            trfreq.bank_account = txtNorek.getText().toString();

            kasproClass.KirimUanng_Bank_INQ(trfreq, inq -> {
                // The answer of a screen already left has nothing to show on.
                if (getView() == null) return;
                if(inq.success){
                    trfreq.account_name = inq.data.bank_accountname;
                    // fee and admin must be plain integer strings, or parseInt throws inside this
                    // callback. For fee "2500" and admin "1000", biaya is 3500, and "3500" is
                    // passed on as the displayed fee.
                    int biaya = Integer.parseInt(inq.resp.fee)+Integer.parseInt(inq.resp.admin);
                    // Kept in a field because the payment step, reached only through two more
                    // callbacks, needs it again.
                    order_id =  inq.resp.order_id;

                    inqToSerpul(inq.resp.order_id,inq.data.bank_accountname,String.valueOf(biaya));
                }else{
                    alertDialog.dismiss();
                    if(inq.msg != null){
                        // This one server message is replaced with a local sentence about a wrong
                        // account number. Any other message is shown as sent, and a null message
                        // gets a generic text.
                        if(inq.msg.equals("INVALID CREDIT ACCOUNT")){
                            kasproClass.infoGagal("Nomor rekening yg anda masukkan salah");
                        }else{
                            kasproClass.infoGagal(inq.msg);
                        }
                    }else{
                        kasproClass.infoGagal("Terjadi kesalahan");
                    }

                }
            }, (e) -> {
                if (getView() == null) return;
                alertDialog.dismiss();
                // String.valueOf turns a null exception message into the text "null" instead of
                // failing.
                Log.v("TRF",String.valueOf(e.getMessage()));
                kasproClass.infoGagal(String.valueOf(e.getMessage()));
            });
        }

    }
    private void showViewName(Boolean show){
        if(show){
            viewNamaRekening.setVisibility(View.VISIBLE);
        }else{
            viewNamaRekening.setVisibility(View.GONE);
        }
    }
    /**
     * Second inquiry, sent to the app's own API with the order id as destination. accountName and
     * byTrf are not sent; they are only passed through to payment().
     */
    private void inqToSerpul(String tujuan,String accountName,String byTrf){
        // The inquiry id uses the prefix "IRS9" while the payment uses "IRS-9", so the two
        // requests of one transfer carry different ids.
        String idtrx = "IRS9" + Appfunction.ambilidtrx().toString();
        final API api = RestAdapter.createAPI();
        TransactionPulsaPPOB dt = new TransactionPulsaPPOB();
        dt.app_code = SharePref.getInstance().getServer_id();
        dt.jenistrx = "5";
        // getCurrentUser() is dereferenced without a check, so a signed-in Firebase user is
        // required here.
        dt.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        dt.idtrx = idtrx;
        dt.tujuan = tujuan;
        dt.kodeproduk = "TRFBANK";
        dt.pin = "*";

        // The pin field is "*", and the hash takes the same "*" in the pin position: one MD5 over
        // id, order id, "*" and product code joined in that order. Any change in order or content
        // changes the hash.
        dt.hash = Appfunction.md5(idtrx + tujuan + "*" + "TRFBANK");
        mCallbackTrxpulsaPPOB = api.inqToken(dt);
        mCallbackTrxpulsaPPOB.enqueue(new Callback<CallbackTrxpulsaPPOB>() {
            @Override
            public void onResponse(Call<CallbackTrxpulsaPPOB> call, Response<CallbackTrxpulsaPPOB> response) {
                CallbackTrxpulsaPPOB resp = response.body();
                // Dismissed before the body is examined, so every response closes the waiting
                // dialog. An error status or unparsable body gives a null body and the generic
                // message.
                alertDialog.dismiss();
                if (resp != null) {
                    if (resp.success) {
                        payment(accountName,byTrf);
                    } else {
                        infoGagal(resp.msg);
                    }
                } else {
                    infoGagal("Error tidak dikenal, hubungi customer service");
                }
            }

            @Override
            public void onFailure(Call<CallbackTrxpulsaPPOB> call, Throwable t) {
                alertDialog.dismiss();
                // Dismissing first means a call cancelled by onDestroyView still closes the
                // dialog, while its failure message is skipped.
                if (call.isCanceled()) return;
                infoGagal(t.getMessage());
            }
        });
    }
    /**
     * Shows the confirmation dialog with a PIN field; byTrf is the fee as text. Nothing is sent
     * until the send button is pressed, and the cancel button only closes the dialog.
     */
    private void payment(String accountName,String byTrf) {

        //this is set the view from XML inside AlertDialog
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View dialogeditAlertView = factory.inflate(R.layout.layoutpintrx, null);
        final EditText userInputDialogEditText = dialogeditAlertView.findViewById(R.id.txtpindialog);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        View dialogtitle = factory.inflate(R.layout.titledialog, null);

        LinearLayout header = dialogtitle.findViewById(R.id.header);
        header.setBackgroundColor(Color.parseColor(SharePref.getInstance().getColorPrimary()));
        builder.setCustomTitle(dialogtitle);
        // Commas are stripped before Double.valueOf, and the amount text must also parse as a
        // double or this throws. For amount "100000" and fee "3500", the message shows 100000,
        // 3500 and a total of 103500, each formatted by Tools.getFormattedPrice.
        String xfee = byTrf.replace(",","");
        String pesan = "Bank:\n"+mbanks.bank_name+"\nNo Rekening:\n"+txtNorek.getText().toString()+"\nNama:\n"+accountName+"\nJumlah:\nRp. "+ Tools.getFormattedPrice(Double.valueOf(txtJumlah.getText().toString()), getActivity())+"\nBiaya:\nRp. "+ Tools.getFormattedPrice(Double.valueOf(xfee), getActivity())+
                "\nTotal:\nRp. "+Tools.getFormattedPrice(Double.valueOf(txtJumlah.getText().toString())+Double.valueOf(xfee), getActivity())
                ;

        builder.setTitle("Konfirmasi")
                .setMessage(pesan)
                .setIcon(R.drawable.ic_info_black_24dp)
                .setView(dialogeditAlertView)

                .setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String pin = userInputDialogEditText.getText().toString();
                        // This local dialog shadows the alertDialog field, so the callbacks below
                        // close this one and not the inquiry's dialog.
                        final AlertDialog alertDialog = new SpotsDialog.Builder().setContext(getActivity()).setCancelable(false).build();
                        alertDialog.setMessage("Mohon tunggu...");
                        alertDialog.show();

                        // Logged before the request, so the event counts attempts, not successful
                        // payments.
                        BaseApp.getInstance().saveCustomLogEvent("PAY_PPOB", "PRODUK", "TRFBANK");

                        final String idtrx = "IRS-9" + Appfunction.ambilidtrx().toString();
                        final API api = RestAdapter.createAPI();
                        TransactionPulsaPPOB dt = new TransactionPulsaPPOB();
                        dt.app_code = SharePref.getInstance().getServer_id();
                        dt.jenistrx = "6";
                        dt.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                        dt.idtrx = idtrx;
                        dt.tujuan = order_id;
                        dt.kodeproduk = "TRFBANK";
                        dt.pin = pin;

                        // Unlike the inquiry, the hash includes the entered PIN and is MD5 applied
                        // twice to id, order id, PIN and product code joined in that order.
                        dt.hash = Appfunction.md5(Appfunction.md5(idtrx + order_id + pin + "TRFBANK"));
                        // Overwrites the field, so from here on onDestroyView cancels the payment
                        // call rather than the inquiry.
                        mCallbackTrxpulsaPPOB = api.inqToken(dt);
                        mCallbackTrxpulsaPPOB.enqueue(new Callback<CallbackTrxpulsaPPOB>() {
                            @Override
                            public void onResponse(Call<CallbackTrxpulsaPPOB> call, Response<CallbackTrxpulsaPPOB> response) {
                                CallbackTrxpulsaPPOB resp = response.body();
                                alertDialog.dismiss();
                                if (resp != null) {
                                    if (resp.success) {
                                        // The sender name falls back to the reseller profile name
                                        // only when no Firebase user is signed in.
                                        String namaPengirim = FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getDisplayName()
                                                : BaseApp.getInstance().profilereseller.nama;
                                        // Resetting mState keeps the button usable for the next
                                        // transfer.
                                        mState = 0;
                                        // The receipt recomputes amount, fee and total from the
                                        // current field texts, the same way the confirmation
                                        // message did. The time is taken when the response
                                        // arrives.
                                        TransferBankResult result = new TransferBankResult();
                                        result.bank = mbanks.bank_name;
                                        result.reff = order_id;
                                        result.nomor_rekeking = txtNorek.getText().toString();
                                        result.nama_rekening = accountName;
                                        result.waktu = Tools.getFormattedDateTimeIndonesia(new Date());
                                        result.pengirim = "-";
                                        result.namapengirim = namaPengirim;
                                        result.jumlah = Tools.getFormattedPrice(Double.valueOf(txtJumlah.getText().toString()), getActivity());
                                        result.biaya = Tools.getFormattedPrice(Double.valueOf(xfee), getActivity());
                                        result.total = Tools.getFormattedPrice(Double.valueOf(txtJumlah.getText().toString())+Double.valueOf(xfee), getActivity());

                                        TransferBankSuccess.navigate(getActivity(), result);
                                    } else {
                                        infoGagal(resp.msg);
                                    }
                                } else {
                                    infoGagal("Error tidak dikenal, hubungi customer service");
                                }
                            }

                            @Override
                            public void onFailure(Call<CallbackTrxpulsaPPOB> call, Throwable t) {
                                alertDialog.dismiss();
                                if (call.isCanceled()) return;
                                infoGagal(t.getMessage());
                            }
                        });

                    }
                })
                .setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //pass
                    }
                });
        final androidx.appcompat.app.AlertDialog dialog = builder.create();
        // menampilkan dialog
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog.show();
        Animation animationSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_linear);
        dialogeditAlertView.startAnimation(animationSlideUp);

        // The close control in the custom title dismisses the dialog, just like the cancel button.
        MaterialRippleLayout rippleclose = dialogtitle.findViewById(R.id.ripclose);
        rippleclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View p0) {
                dialog.dismiss();
            }
        });
    }
    @OnClick(R.id.txt_bank)
    void showbank(){
        showDialogBanks();
    }
    /**
     * Opens Fragment_Dialog_Banks as a fragment added over android.R.id.content and pushed on the
     * back stack, not as a separate window.
     */
    private void showDialogBanks() {
        fragmentManager = getActivity().getSupportFragmentManager();
        Fragment_Dialog_Banks dialog = new Fragment_Dialog_Banks();
        dialog.setRequestCode(0);
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.add(android.R.id.content, dialog).addToBackStack(null).commit();
        // commit() only schedules the transaction, so these listeners are set before the picker
        // can run. A picked bank updates both the field text and mbanks.
        dialog.setOnCallbackResult(new Fragment_Dialog_Banks.CallbackResult() {
            @Override
            public void sendResult(int requestcode, Banks banks) {
                txtBank.setText(banks.bank_name);
                mbanks = banks;
            }
        });
        dialog.setOnCallbackDismiss(new Fragment_Dialog_Banks.CallbackDismiss() {
            @Override
            public void dismiss() {
                dismissFragment();
            }
        });
    }
    /**
     * Called when the picker reports dismissal. It returns false and does nothing if the picker
     * was never opened, which leaves fragmentManager null, or if the manager lists no fragments.
     * Otherwise it detaches a fragment using the dialog animations and returns true.
     */
    private boolean dismissFragment() {
        if (fragmentManager == null) return false;

        List<Fragment> fragments = fragmentManager.getFragments();

        if (fragments == null || fragments.size() == 0) {

            return false;

        } else {

            transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
            transaction.detach(fragments.get(2)).commit();
            return true;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending inquiry or payment is dropped: its callback takes the cancelled path.
        if (mCallbackTrxpulsaPPOB != null) mCallbackTrxpulsaPPOB.cancel();
        // Clears the view fields filled by ButterKnife.bind in onCreateView; a second call without
        // a new bind throws.
        unbinder.unbind();
    }
    private void initcomponent(){



    }
    /**
     * Builds and shows a warning dialog with the given text. Both buttons dismiss it through the
     * dialog_info field, which is assigned before show(), so it is set by the time a button is
     * clicked.
     */
    private void infoGagal(String failed){
        dialog_info = new DialogUtils(getActivity(),getActivity()).buildDialogWarning("Informasi",failed,"OK",null, R.drawable.img_about, new CallbackDialog() {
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
        // menghilangkan background dialog
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }
}
