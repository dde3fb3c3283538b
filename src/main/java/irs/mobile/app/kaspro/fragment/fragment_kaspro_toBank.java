/*
 * Runs a two-step bank transfer from a KasPro account. Tapping the bank field opens
 * Fragment_Dialog_Banks, whose result sets mbanks and the bank text. The transfer button sends an
 * inquiry through KasproClass.Bank_INQ with the account, amount and bank code. A successful
 * inquiry returns the holder's name and the service fee, which payment shows in a confirmation
 * dialog with a PIN field. Confirming sends Bank_PAY with the same trfreq object, filled in across
 * both steps, and on success opens TransferBankSuccess and finishes the activity. Each callback
 * checks getView() before touching the screen, so answers that arrive after the view is gone are
 * dropped.
 */
package irs.mobile.app.kaspro.fragment;

import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;

import irs.mobile.app.BaseApp;
import irs.mobile.app.R;
import irs.mobile.app.connection.callbacks.CallbackBankTrfpay;
import irs.mobile.app.connection.callbacks.CallbackBanktrfINQ;
import irs.mobile.app.kaspro.KasproClass;
import irs.mobile.app.kaspro.TransferBankSuccess;
import irs.mobile.app.kaspro.model.BankTransferRequest;
import irs.mobile.app.kaspro.model.Banks;
import irs.mobile.app.kaspro.model.TransferBankResult;
import irs.mobile.app.model.KasPro;
import irs.mobile.app.utils.AES256EncryptUtil;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.Date;
import java.util.List;

public class fragment_kaspro_toBank extends Fragment implements View.OnClickListener {

    private View parent_view;
    private View Fview;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    LinearLayout linearLayout_nama_rekening;
    private EditText txt_bank;
    private EditText txt_nama_rekening;
    /**
     * Gate for inq: an inquiry is sent only while this is 0. onCreateView and a successful payment
     * both set it to 0.
     */
    private Integer mState;
    /**
     * Bank picked in the bank dialog. It starts as a new Banks object until the user picks one,
     * and its bank_code and bank_name go into the request.
     */
    private Banks mbanks;
    private int post_total = 0;
    private int failed_page = 0;
    /**
     * Stored account, read once from SharePref in onCreateView. Its phone becomes the payment
     * msisdn and the sender on the receipt.
     */
    KasPro kasProAccount;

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
    Unbinder unbinder;
    /**
     * One request object shared by both steps. inq sets amount, sku, bank name and account, and
     * the inquiry answer adds account_name. The PIN dialog then rewrites amount, sku and account
     * and adds pin and msisdn.
     */
    BankTransferRequest trfreq;
    KasproClass kasproClass;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fview = inflater.inflate(R.layout.fragment_kaspro_to_bank, container, false);
        parent_view = getActivity().findViewById(android.R.id.content);
        mState = 0;
        kasProAccount = SharePref.getInstance().getKasproAccount();
        mbanks = new Banks();
        // The bind must come before anything reads the @BindView fields; initcomponent, called
        // next, relies on the inflated Fview.
        unbinder = ButterKnife.bind(this, Fview);
        kasproClass = new KasproClass(getContext(), getActivity());
        trfreq = new BankTransferRequest();
        initcomponent();

        return Fview;
    }

    /**
     * Shows or hides the block holding the account-name field.
     */
    private void showViewName(Boolean show) {
        if (show)
            viewNamaRekening.setVisibility(View.VISIBLE);
        else
            viewNamaRekening.setVisibility(View.GONE);
    }

    private void initcomponent() {
        txt_bank = Fview.findViewById(R.id.txt_bank);
        txt_nama_rekening = Fview.findViewById(R.id.txt_nama_rekening);
        txt_bank.setOnClickListener(this);
    }

    /**
     * Builds and shows the confirmation dialog after a successful inquiry. The fee arrives with
     * comma separators, which are stripped so Double.valueOf can parse it: "2,500" becomes "2500".
     * The total is amount plus fee, so an amount of 100000 with that fee shows 102500, formatted
     * by Tools.getFormattedPrice.
     */
    private void payment(String bank_acc_name, String fee) {

        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View pindialog = factory.inflate(R.layout.layoutpintrx, null);
        final EditText userInputDialogEditText = pindialog.findViewById(R.id.txtpindialog);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View cview = factory.inflate(R.layout.titledialog, null);
        builder.setCustomTitle(cview);

        fee = fee.replace(",", "");

        String bank = "Bank:\n" + mbanks.bank_name + "\n";
        String norek = "No Rekening:\n" + txtNorek.getText().toString() + "\n";
        String nama = "Nama:\n" + bank_acc_name + "\n";
        String jumlah = "Jumlah:\nRp. " + Tools.getFormattedPrice(Double.valueOf(txtJumlah.getText().toString()), getActivity()) + "\n";
        String biaya = "Biaya:\nRp. " + Tools.getFormattedPrice(Double.valueOf(fee), getActivity()) + "\n";
        String total = "Total:\nRp. " + Tools.getFormattedPrice(Double.valueOf(txtJumlah.getText().toString()) + Double.valueOf(fee), getActivity());

        // Final copy of the stripped fee, so the payment callback can reuse it for the receipt.
        final String feetmp = fee;
        builder.setTitle("Konfirmasi")
                .setMessage("Konfirmasi Transfer\n" + bank + norek + nama + jumlah + biaya + total)
                .setIcon(R.drawable.ic_info_black_24dp)
                .setView(pindialog)
                .setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            String pin = userInputDialogEditText.getText().toString();
                            // The PIN goes into the request only in its
                            // AES256EncryptUtil-encrypted form, keyed with KasproClass.PIN_KEY.
                            String enc = AES256EncryptUtil.encryptAES256(pin, KasproClass.PIN_KEY);

                            // This local KasproClass shadows the field, and the callbacks below
                            // show their notices through it.
                            KasproClass kasproClass = new KasproClass(getActivity(), getActivity());

                            // Amount and account are read again from the fields at send time, not
                            // taken from the inquiry.
                            trfreq.amount = txtJumlah.getText().toString();
                            trfreq.sku = mbanks.bank_code;
                            trfreq.bank_account = txtNorek.getText().toString();
                            trfreq.pin = enc;
                            trfreq.msisdn = kasProAccount.phone;

                            kasproClass.Bank_PAY(trfreq,
                                    new KasproClass.onBankPayResp() {
                                        @Override
                                        public void onTaskComplete(CallbackBankTrfpay response) {
                                            // The answer of a screen already left has nothing to show on.
                                            if (getView() == null) return;
                                            // Copies the bank, reference id, account, holder name,
                                            // time, sender and the formatted amount, fee and total
                                            // into the receipt object.
                                            if (response.success) {
                                                mState = 0;
                                                TransferBankResult tbr = new TransferBankResult();
                                                tbr.bank = mbanks.bank_name;
                                                tbr.reff = response.data.response_id;
                                                tbr.nomor_rekeking = txtNorek.getText().toString();
                                                tbr.nama_rekening = bank_acc_name;
                                                tbr.waktu = Tools.getFormattedDateTimeIndonesia(new Date());
                                                tbr.pengirim = kasProAccount.phone;
                                                tbr.namapengirim = kasProAccount.accountname;
                                                tbr.jumlah = Tools.getFormattedPrice(Double.valueOf(txtJumlah.getText().toString()), getActivity());
                                                tbr.biaya = Tools.getFormattedPrice(Double.valueOf(feetmp), getActivity());
                                                tbr.total = Tools.getFormattedPrice(Double.valueOf(txtJumlah.getText().toString()) + Double.valueOf(feetmp), getActivity());

                                                BaseApp.getInstance().saveCustomLogEvent("BANK_TRANSFER", "BANK", mbanks.bank_name);

                                                TransferBankSuccess.navigate(getActivity(), tbr);
                                                // Finishing the host activity ends this screen, and
                                                // TransferBankSuccess shows the receipt.
                                                getActivity().finish();

                                                showViewName(false);
                                            } else {
                                                // A failure message containing "mencukupi" gets the
                                                // insufficient-funds notice. Any other message is
                                                // shown as a transfer failure, with the server's
                                                // text.
                                                if (response.msg.contains("mencukupi")) {
                                                    kasproClass.infotidakcukup("Dana tidak mencukupi.");
                                                } else {
                                                    kasproClass.infoGagalX(response.msg, "Transfer Dana Gagal", R.drawable.img_transfer_gagal);
                                                }
                                            }
                                        }
                                    }, new KasproClass.kaspro_onFailure() {
                                        @Override
                                        public void onTaskComplete(Throwable response) {
                                            if (getView() == null) return;
                                            // A transport failure shows its exception message.
                                            // String.valueOf turns a null message into the text
                                            // "null".
                                            kasproClass.infoGagal(String.valueOf(response.getMessage()));
                                        }
                                    });


                        } catch (Exception ex) {
                            // Exceptions thrown while building or sending the request are only
                            // printed to the stack trace.
                            ex.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    // "Tidak" only closes the dialog; nothing is sent.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        final AlertDialog dialog = builder.create();
        // The window animation is set before show so that it applies when the dialog opens.
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog.show();

        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_linear);
        pindialog.startAnimation(slide);

        // The close control in the custom title dismisses the dialog without sending.
        MaterialRippleLayout ripclose = cview.findViewById(R.id.ripclose);
        ripclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A tap with an empty account number or amount does nothing. An inquiry starts only while
     * mState is 0.
     */
    @OnClick(R.id.btn_trf)
    void inq() {
        if (txtNorek.getText().toString().isEmpty() || txtJumlah.getText().toString().isEmpty())
            return;
        if (mState == 0) {
            trfreq.amount = txtJumlah.getText().toString();
            trfreq.sku = mbanks.bank_code;
            trfreq.bank_name = mbanks.bank_name;
            trfreq.bank_account = txtNorek.getText().toString();

            // On success the returned holder name is stored in trfreq, and payment opens the
            // confirmation with that name and fee. A rejected inquiry is always reported as a
            // wrong account number, whatever the server said.
            kasproClass.Bank_INQ(trfreq,
                    new KasproClass.onBankInqResp() {
                        @Override
                        public void onTaskComplete(CallbackBanktrfINQ response) {
                            if (getView() == null) return;
                            if (response.success) {
                                trfreq.account_name = response.data.bank_accountname;
                                payment(response.data.bank_accountname, response.data.service_fee);
                            } else
                                kasproClass.infoGagal("Nomor rekening yg anda masukkan salah");
                        }
                    },
                    new KasproClass.kaspro_onFailure() {
                        @Override
                        public void onTaskComplete(Throwable response) {
                            // Logged before the view check, so failures are recorded even after
                            // the screen is gone.
                            Log.v("TRF", String.valueOf(response.getMessage()));
                            if (getView() == null) return;
                            kasproClass.infoGagal(String.valueOf(response.getMessage()));
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the bank field is routed here; other ids are ignored.
        switch (v.getId()) {
            case R.id.txt_bank:
                showDialogBanks();
                break;
            default:
                break;
        }
    }

    /**
     * Adds Fragment_Dialog_Banks over the activity content with request code 0 and puts it on the
     * back stack. Its result callback sets mbanks and the bank text, and its dismiss callback
     * calls dismissFragment.
     */
    private void showDialogBanks() {
        fragmentManager = getActivity().getSupportFragmentManager();
        final Fragment_Dialog_Banks fragmentDialogBanks = new Fragment_Dialog_Banks();
        fragmentDialogBanks.setRequestCode(0);
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        // Add the fragment
        transaction.add(android.R.id.content, fragmentDialogBanks).addToBackStack(null).commit();

        //menerima data dari fragment dialog menjadi fragment
        fragmentDialogBanks.setOnCallbackResult(new Fragment_Dialog_Banks.CallbackResult() {
            @Override
            public void sendResult(int requestCode, Banks banks) {
                txt_bank.setText(banks.bank_name);
                // Storing the pick here is what makes the next inquiry carry the new bank_code.
                mbanks = banks;
            }
        });

        fragmentDialogBanks.setOnCallbackDismiss(new Fragment_Dialog_Banks.CallbackDismiss() {
            @Override
            public void dismiss() {
                dismissFragment();
            }
        });
    }

    /**
     * Returns false when the bank dialog was never opened or the manager holds no fragments.
     * Otherwise it detaches the fragment at index 2 of getFragments and returns true.
     */
    private boolean dismissFragment() {
        if (fragmentManager == null) return false;
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.size() == 0) return false;
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out);
        transaction.detach(fragments.get(2)).commit();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Callbacks that arrive after this see getView() as null and
        // return before using them.
        unbinder.unbind();
    }
}
