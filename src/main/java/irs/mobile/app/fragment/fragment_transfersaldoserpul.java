/*
 * Runs a two-step balance transfer. The transfer button sends an inquiry with the typed
 * destination id and amount, and a successful inquiry opens a PIN dialog that sends the actual
 * transfer. The destination field can also be filled from the phone's contacts, after a permission
 * check, by picking a contact and reading its phone numbers. Views are bound by ButterKnife in
 * onCreateView and released in onDestroyView, so the click handlers and the dialog code depend on
 * those fields while the view exists. Replies and network failures are handed to the irs helper's
 * responseGeneral and infoGagal methods.
 */
package irs.mobile.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.balysv.materialripple.MaterialRippleLayout;

import irs.mobile.app.Appconfig;
import irs.mobile.app.Appfunction;
import irs.mobile.app.R;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackTransferInquiry;
import irs.mobile.app.model.request.TransferRequest;
import irs.mobile.app.utils.AES256EncryptUtil;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.PermissionUtil;

public class fragment_transfersaldoserpul extends Fragment {

    /**
     * Created anew each time the view is built, in initcomponent; both network calls and all
     * result messages in this fragment go through it.
     */
    IRS irs;
    private View Fview;
    Unbinder unbinder;

    @BindView(R.id.btn_kontak)
    ImageView btnKontak;

    /**
     * Request code for the contact picker, matched in onActivityResult to read the chosen contact.
     */
    private static final int RESULT_PICK_CONTACT = 1001;
    /**
     * Request code passed to requestPermissions when asking for READ_CONTACTS.
     */
    private static final int MY_PERMISSIONS_REQUEST_CONTAK = 120;
    @BindView(R.id.lay_inq)
    LinearLayout layInq;
    @BindView(R.id.btn_trf)
    Button btnTrf;
    @BindView(R.id.txt_catatan)
    EditText txtCatatan;
    @BindView(R.id.txt_jumlah)
    EditText txtJumlah;
    @BindView(R.id.view_nama_rekening)
    LinearLayout viewNamaRekening;
    @BindView(R.id.txt_nama_rekening)
    EditText txtNamaRekening;
    @BindView(R.id.txt_norek)
    EditText txtNorek;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fview = inflater.inflate(R.layout.fragment_trfsaldo, container, false);
        // Binding must come before initcomponent and before any click, because the handlers read
        // the bound EditTexts; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, Fview);
        initcomponent();
        return Fview;
    }

    private void initcomponent() {
        irs = new IRS(getActivity(), getActivity());
    }

    @OnClick(R.id.btn_trf)
    void inq_trf(){
        // Both the destination id and the amount must be non-empty, otherwise the click does
        // nothing at all.
        if(!txtNorek.getText().toString().isEmpty() && !txtJumlah.getText().toString().isEmpty()){
            TransferRequest transferRequest = new TransferRequest();
            transferRequest.iddownline= txtNorek.getText().toString();
            transferRequest.jumlah= txtJumlah.getText().toString();
            // The hash is MD5 over destination, amount and API key joined in that order, e.g.
            // "0812" + "50000" + key, so the order must not change.
            transferRequest.hash= Appfunction.md5(txtNorek.getText().toString() +
                    txtJumlah.getText().toString() + Appconfig.API_KEY);
            irs.TransferBalanceInquiry(transferRequest, new IRS.TransferInquiryResponse() {
                @Override
                public void onTaskComplete(CallbackTransferInquiry transferInquiryResponsne) {
                    // A successful inquiry leads on to PIN confirmation; a failed reply shows its
                    // msg, and a transport failure shows the throwable's message.
                    if(transferInquiryResponsne.success){
                        transferSsaldo(transferInquiryResponsne);
                    }else{
                        irs.infoGagal(transferInquiryResponsne.msg);
                    }
                }
            }, new IRS.Trx_onFailure() {
                @Override
                public void onTaskComplete(Throwable t) {
                    irs.infoGagal(t.getMessage());
                }
            });
        }
    }

    @OnClick(R.id.btn_kontak)
    void kontak(){
        if (PermissionUtil.isAllPermissionGranted(getActivity())) {

            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, RESULT_PICK_CONTACT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_CONTACTS},
                    MY_PERMISSIONS_REQUEST_CONTAK);
        }
    }

    /**
     * Shows a confirmation dialog that names the reseller returned by the inquiry and holds a PIN
     * field. Tapping Yes sends the real transfer to the idreseller from the inquiry, not the typed
     * text, while the amount is read again from txtJumlah at tap time. No or cancel just closes
     * the dialog.
     */
    private void transferSsaldo(CallbackTransferInquiry transferInquiryResponsne) {
        LayoutInflater li = LayoutInflater.from(getActivity());

        View promptsView = li.inflate(R.layout.layoutpintrx, null);
        final EditText userInputDialogEditText = promptsView
                .findViewById(R.id.txtpindialog);

        // Buat AlertDialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        View titledialog=li.inflate(R.layout.titledialog,null);
        alertDialogBuilder.setTitle("Konfirmasi").setCancelable(true)
                .setMessage("Transfer Saldo ke "+transferInquiryResponsne.data.namareseller)
                .setIcon(R.drawable.ic_info_black_24dp).setView(promptsView)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // Only the encrypted PIN goes into the request; the plain PIN
                                    // is used solely inside the hash below.
                                    String inputpin = AES256EncryptUtil.encryptAES256(userInputDialogEditText.getText().toString(),
                                            Appconfig.KEY_ENC);
                                    TransferRequest transferRequest = new TransferRequest();
                                    transferRequest.iddownline= transferInquiryResponsne.data.idreseller;
                                    transferRequest.jumlah= txtJumlah.getText().toString();
                                    transferRequest.pin= inputpin;
                                    // MD5 is applied twice over idreseller, amount, plain PIN and
                                    // a fixed suffix, concatenated in exactly this order.
                                    transferRequest.hash= Appfunction.md5(Appfunction.md5(transferInquiryResponsne.data.idreseller +
                                            txtJumlah.getText().toString() +
                                                    userInputDialogEditText.getText().toString() + "mantap"));
                                    irs.TransferBalance(transferRequest, new IRS.Trx_GenereteResponse() {
                                        @Override
                                        public void onTaskComplete(CallBackGeneral response) {
                                            irs.responseGeneral(response);
                                        }
                                    }, new IRS.Trx_onFailure() {
                                        @Override
                                        public void onTaskComplete(Throwable t) {
                                            irs.infoGagal(t.getMessage());
                                        }
                                    });
                                } catch (Exception e) {
                                    // An exception from encryption or request building is only
                                    // printed, so no request is sent and nothing is shown to the
                                    // user.
                                    e.printStackTrace();
                                }
                            }
                        })
                .setNegativeButton("No",null);

        final AlertDialog dialogpassword = alertDialogBuilder.create();
        // The window animation is set before show() so that it applies to the opening of the
        // dialog.
        dialogpassword.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialogpassword.show();

        promptsView.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up_linear));

        MaterialRippleLayout ripclose=titledialog.findViewById(R.id.ripclose);
        ripclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogpassword.dismiss();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings so the fragment keeps no views after its view is
        // destroyed; the binding throws IllegalStateException if this runs a second time.
        unbinder.unbind();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RESULT_PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = getActivity().getContentResolver().
                            query(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER comes back as a string; phone rows are queried only
                        // when it parses to 1.
                        if (Integer.valueOf(hasNumber) == 1) {
                            Cursor numbers = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            while (numbers.moveToNext()) {
                                String num = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String nohp=num.replace("+62","0").replace("-","");
                                txtNorek.setText(nohp);
                            }
                            numbers.close();
                        }

                    }
                    c.close();
                }

                break;

            // When this request code comes back as an activity result, the contact picker is
            // opened again.
            case MY_PERMISSIONS_REQUEST_CONTAK:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, RESULT_PICK_CONTACT);
                break;
        }
    }

    /**
     * Empty, so granting or denying the contacts permission triggers nothing by itself; the picker
     * opens only from kontak or from the activity-result case above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
