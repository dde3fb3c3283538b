/*
 * Wraps the server calls for transactions, balance transfers and location reports, and the dialogs
 * that show their outcome. Each request method that sends a transaction or transfer first stamps
 * it with the server id from SharePref and the signed-in Firebase user's uid, then enqueues it
 * through RestAdapter. Answers arrive asynchronously on the callback interfaces declared here. A
 * reply with no body is turned into an exception carrying the HTTP code and handed to the failure
 * callback, as is a network failure. SharePref must be initialised and a user signed in before
 * those request methods run.
 */
package irs.mobile.app.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import irs.mobile.app.Appfunction;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackTransferInquiry;
import irs.mobile.app.model.LokasiAgen;
import irs.mobile.app.model.request.TransferRequest;
import irs.mobile.app.model.TransactionPulsaPPOB;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the app's transactions to the server and shows their outcome.
 */
public class IRS {
    /**
     * Used to build the dialogs; activity is the screen that a dismissed success dialog closes.
     */
    private final Context context;
    private final Activity activity;

    public IRS(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public interface Trx_OnSukses {
        void onTaskComplete(CallbackTrxpulsaPPOB response);
    }

    public interface Trx_onFailure {
        void onTaskComplete(Throwable response);
    }

    public interface Trx_GenereteResponse {
        void onTaskComplete(CallBackGeneral response);
    }

    public interface TransferInquiryResponse {
        void onTaskComplete(CallbackTransferInquiry response);
    }

    /** A new transaction id. */
    public String generateIdTrx() {
        return "IRS" + Appfunction.ambilidtrx();
    }

    /** Sends a transaction for the signed-in user; a failed or empty answer goes to onFailure. */
    public void SendTransaction(TransactionPulsaPPOB trx, final Trx_OnSukses onSukses, final Trx_onFailure onFailure) {
        trx.app_code = SharePref.getInstance().getServer_id();
        trx.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        RestAdapter.createAPI().inqToken(trx).enqueue(new Callback<CallbackTrxpulsaPPOB>() {
            @Override
            public void onResponse(Call<CallbackTrxpulsaPPOB> call, Response<CallbackTrxpulsaPPOB> response) {
                // A reply whose body is null, such as an error status or an empty body, counts as
                // failure; with a null onFailure it is dropped, while onSukses must not be null.
                if (response.body() != null) {
                    onSukses.onTaskComplete(response.body());
                } else if (onFailure != null) {
                    onFailure.onTaskComplete(new Exception("Server error " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<CallbackTrxpulsaPPOB> call, Throwable t) {
                if (onFailure != null) onFailure.onTaskComplete(t);
            }
        });
    }

    public void infoGagal(String msg) {
        show("Gagal", msg, false);
    }

    /** Shows the success and closes the screen when it is dismissed. */
    public void infosukses(String msg) {
        show("Berhasil", msg, true);
    }

    public void infosuksesNofinish(String msg) {
        show("Berhasil", msg, false);
    }

    /**
     * The dismiss listener runs however the dialog is closed, whether by OK or by backing out, so
     * a message shown with finish true closes the activity either way.
     */
    private void show(String title, String msg, boolean finish) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(R.drawable.ic_info_black_24dp)
                .setPositiveButton("OK", null)
                .setOnDismissListener(d -> {
                    if (finish) activity.finish();
                })
                .show();
    }

    /** Balance transfer, step 1: the receiver named by iddownline. */
    public void TransferBalanceInquiry(TransferRequest req, final TransferInquiryResponse onResp, final Trx_onFailure onFailure) {
        req.app_code = SharePref.getInstance().getServer_id();
        req.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // onResp::onTaskComplete adapts the public callback to the private Answer type, so the
        // shared enqueue can serve every response type.
        enqueue(RestAdapter.createAPI().transferInquiry(req), onResp::onTaskComplete, onFailure);
    }

    /** Balance transfer, step 2: moves jumlah to the receiver, with the PIN. */
    public void TransferBalance(TransferRequest req, final Trx_GenereteResponse onResp, final Trx_onFailure onFailure) {
        req.app_code = SharePref.getInstance().getServer_id();
        req.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        enqueue(RestAdapter.createAPI().transferBalance(req), onResp::onTaskComplete, onFailure);
    }

    /** Reports the agent's location; both callbacks may be null. */
    public void sendLoc(LokasiAgen agen, final Trx_GenereteResponse onResp, final Trx_onFailure onFailure) {
        // Wrapped in a lambda because onResp may be null here, unlike the transfer calls, which
        // call it directly.
        enqueue(RestAdapter.createAPI().sendLoc(agen), r -> {
            if (onResp != null) onResp.onTaskComplete(r);
        }, onFailure);
    }

    /** Shows the server's answer: a success closes the screen when dismissed, a refusal does not. */
    public void responseGeneral(CallBackGeneral response) {
        if (response.success) {
            infosukses(response.msg);
        } else {
            infoGagal(response.msg);
        }
    }

    /**
     * Generic bridge between the typed public callback interfaces and enqueue.
     */
    private interface Answer<T> {
        void onTaskComplete(T response);
    }

    /**
     * Same handling as SendTransaction: a body goes to onResp, a missing body becomes a "Server
     * error <code>" exception for onFailure, and a transport failure is passed on as is; a null
     * onFailure silences both.
     */
    private <T> void enqueue(Call<T> call, final Answer<T> onResp, final Trx_onFailure onFailure) {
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
}
