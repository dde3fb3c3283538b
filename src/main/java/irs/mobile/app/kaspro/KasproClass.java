package irs.mobile.app.kaspro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.R;
import irs.mobile.app.connection.API;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackBankTrfpay;
import irs.mobile.app.connection.callbacks.CallbackBanktrfINQ;
import irs.mobile.app.connection.callbacks.CallbackKaspro;
import irs.mobile.app.connection.callbacks.CallbackKasproHistori;
import irs.mobile.app.kaspro.model.BankTransferRequest;
import irs.mobile.app.kaspro.model.KasproLoginRequest;
import irs.mobile.app.kaspro.model.MerchantPaymentRequest;
import irs.mobile.app.utils.AES256EncryptUtil;
import irs.mobile.app.utils.CallbackDialog;
import irs.mobile.app.utils.DialogUtils;
import irs.mobile.app.utils.SharePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Kaspro wallet's calls for the signed-in user (each request gets the app code and uid), and the
 * wallet screens' failure dialogs. An empty answer or a network failure goes to the failure callback.
 */
public class KasproClass {
    /** The key the wallet PIN is encrypted with (AES256EncryptUtil), as the bank transfer does. */
    public static final String PIN_KEY = "YOUR_AES256_KEY_PLACEHOLDER";

    private final Context context;
    private final Activity activity;
    private Dialog dialog_info;

    public KasproClass(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public interface onBankInqResp {
        void onTaskComplete(CallbackBanktrfINQ response);
    }

    public interface onBankPayResp {
        void onTaskComplete(CallbackBankTrfpay response);
    }

    public interface kaspro_onFailure {
        void onTaskComplete(Throwable response);
    }

    public interface onAccountResp {
        void onTaskComplete(CallbackKaspro response);
    }

    public interface onHistoriResp {
        void onTaskComplete(CallbackKasproHistori response);
    }

    private interface Answer<T> {
        void onTaskComplete(T response);
    }

    private static String appCode() {
        return SharePref.getInstance().getServer_id();
    }

    private static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static API api() {
        return RestAdapter.createAPI();
    }

    /** Wallet to bank, step 1: the account holder's name and the service fee. */
    public void Bank_INQ(BankTransferRequest req, onBankInqResp onResp, kaspro_onFailure onFailure) {
        req.app_code = appCode();
        req.uuid = uid();
        send(api().kasproBankInquiry(req), onResp::onTaskComplete, onFailure);
    }

    /** Wallet to bank, step 2: pays amount and fee from the wallet with its PIN. */
    public void Bank_PAY(BankTransferRequest req, onBankPayResp onResp, kaspro_onFailure onFailure) {
        req.app_code = appCode();
        req.uuid = uid();
        send(api().kasproBankTransfer(req), onResp::onTaskComplete, onFailure);
    }

    /** App balance to bank, step 1: the holder's name, and the fee, admin and order id the TRFBANK transaction pays. */
    public void KirimUanng_Bank_INQ(BankTransferRequest req, onBankInqResp onResp, kaspro_onFailure onFailure) {
        req.app_code = appCode();
        req.uuid = uid();
        send(api().kirimUangInquiry(req), onResp::onTaskComplete, onFailure);
    }

    /** Links the wallet with its phone number and PIN. */
    public void Login(String phone, String pin, onAccountResp onResp, kaspro_onFailure onFailure) {
        KasproLoginRequest req = new KasproLoginRequest();
        req.app_code = appCode();
        req.uuid = uid();
        req.phone = phone;
        try {
            req.pin = AES256EncryptUtil.encryptAES256(pin, PIN_KEY);
        } catch (Exception e) {
            onFailure.onTaskComplete(e);
            return;
        }
        send(api().linkKaspro(req), onResp::onTaskComplete, onFailure);
    }

    /** The linked wallet with its balance (success false when none is linked), and the app's merchant id. */
    public void Account(onAccountResp onResp, kaspro_onFailure onFailure) {
        send(api().getKasproAccount(appCode(), uid()), onResp::onTaskComplete, onFailure);
    }

    public void Histori(onHistoriResp onResp, kaspro_onFailure onFailure) {
        send(api().getKasproHistori(appCode(), uid()), onResp::onTaskComplete, onFailure);
    }

    /** Pays the merchant of the request from the wallet: a top-up of the app balance. */
    public void TopupSerpul(MerchantPaymentRequest req, onBankPayResp onResp, kaspro_onFailure onFailure) {
        req.app_code = appCode();
        req.uuid = uid();
        send(api().kasproTopup(req), onResp::onTaskComplete, onFailure);
    }

    private <T> void send(Call<T> call, Answer<T> onResp, kaspro_onFailure onFailure) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.body() != null) {
                    onResp.onTaskComplete(response.body());
                } else if (onFailure != null) {
                    onFailure.onTaskComplete(new Exception("Server error " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (onFailure != null) onFailure.onTaskComplete(t);
            }
        });
    }

    public void infoGagal(String msg) {
        new AlertDialog.Builder(context)
                .setTitle("Gagal")
                .setMessage(msg)
                .setIcon(R.drawable.ic_info_black_24dp)
                .setPositiveButton("OK", null)
                .show();
    }

    /** A failure with its own title and picture. */
    public void infoGagalX(String msg, String title, int drawable) {
        dialog_info = new DialogUtils(context, activity).buildDialogWarning(title, msg, "OK", null, drawable, new CallbackDialog() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog_info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_info.show();
    }

    /** The wallet's balance is short. */
    public void infotidakcukup(String msg) {
        infoGagalX(msg, "Saldo Kaspro Tidak Cukup", R.drawable.img_transfer_gagal);
    }
}
