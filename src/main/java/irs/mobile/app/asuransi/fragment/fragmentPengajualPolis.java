/*
 * Runs a two-panel insurance application: the form panel collects the type, the holder's data and
 * a province, city and district chain, and the confirmation panel shows what the server filed.
 * Types load into jenisList when the view is created. lanjut validates the form, posts a
 * PengajuanPolis and passes the returned Polis to showKonfirmasi, which stores it in polis. bayar
 * and pay rely on both polis and jenis being set, and a successful payment runs refreshPolis,
 * which reloads the policy and calls showKonfirmasi again. Every network callback returns early
 * once unbinder is null, so a late response touches no unbound view.
 */
package irs.mobile.app.asuransi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.wang.avi.AVLoadingIndicatorView;

import irs.mobile.app.Appfunction;
import irs.mobile.app.R;
import irs.mobile.app.asuransi.model.JenisAsuransi;
import irs.mobile.app.asuransi.model.PengajuanPolis;
import irs.mobile.app.asuransi.model.Polis;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallbackJenisAsuransi;
import irs.mobile.app.connection.callbacks.CallbackPolis;
import irs.mobile.app.connection.callbacks.CallbackTrxpulsaPPOB;
import irs.mobile.app.fragment.Fragment_city;
import irs.mobile.app.fragment.Fragment_kecamatan;
import irs.mobile.app.fragment.Fragment_province;
import irs.mobile.app.model.City;
import irs.mobile.app.model.District;
import irs.mobile.app.model.Province;
import irs.mobile.app.model.TransactionPulsaPPOB;
import irs.mobile.app.utils.IRS;
import irs.mobile.app.utils.SharePref;
import irs.mobile.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An insurance policy application: the type (bottom sheet of the server's types, with premium and
 * terms), the policy holder's data and address (province, city and district pickers); "lanjut" files
 * the application and shows it for confirmation, "kembali" goes back to the form, "bayar" pays the
 * premium with the PIN through IRS.SendTransaction with the type's product code (tujuan = the
 * application's number); once paid, the confirmation shows the policy number the server issued.
 */
public class fragmentPengajualPolis extends Fragment {

    @BindView(R.id.txt_jenis_asuransi) EditText txtJenisAsuransi;
    @BindView(R.id.txt_nama_polis) EditText txtNamaPolis;
    @BindView(R.id.txt_nama_rekening) EditText txtNamaRekening;
    @BindView(R.id.view_nama_rekening) LinearLayout viewNamaRekening;
    @BindView(R.id.txt_ktp) EditText txtKtp;
    @BindView(R.id.txt_tanggal_lahir) EditText txtTanggalLahir;
    @BindView(R.id.txt_nohp) EditText txtNohp;
    @BindView(R.id.txt_email) EditText txtEmail;
    @BindView(R.id.txt_syarat) TextView txtSyarat;
    @BindView(R.id.btnlanjut) Button btnlanjut;
    @BindView(R.id.bottom_sheet) FrameLayout bottomSheet;
    @BindView(R.id.scrol_form) ScrollView scrolForm;
    @BindView(R.id.lay_konfm) LinearLayout layKonfm;
    @BindView(R.id.lay_form) LinearLayout layForm;
    @BindView(R.id.btnkembali) Button btnkembali;
    @BindView(R.id.btnbayar) Button btnbayar;
    @BindView(R.id.txt_alamat) EditText txtAlamat;
    @BindView(R.id.txt_provinsi) EditText txtProvinsi;
    @BindView(R.id.txt_kota) EditText txtKota;
    @BindView(R.id.txt_kecamatan) EditText txtKecamatan;
    @BindView(R.id.txt_konfm_nopolis) TextView txtKonfmNopolis;
    @BindView(R.id.txt_konfm_namaasuransi) TextView txtKonfmNamaasuransi;
    @BindView(R.id.txt_konfm_nama_polis) TextView txtKonfmNamaPolis;
    @BindView(R.id.txt_konfm_noktp) TextView txtKonfmNoktp;
    @BindView(R.id.txt_konfm_tgllhr) TextView txtKonfmTgllhr;
    @BindView(R.id.txt_konfm_nohp) TextView txtKonfmNohp;
    @BindView(R.id.txt_konfm_email) TextView txtKonfmEmail;
    @BindView(R.id.txt_konfm_harga_premi) TextView txtKonfmHargaPremi;
    @BindView(R.id.loading_av) AVLoadingIndicatorView loadingAv;
    @BindView(R.id.lay_loading) RelativeLayout layLoading;
    @BindView(R.id.txt_premi) TextView txtPremi;

    /**
     * Non-null only while the views are bound; the callbacks read null as "view destroyed".
     */
    private Unbinder unbinder;
    /**
     * The activity's content view, used as the Snackbar anchor.
     */
    private View parent_view;
    /**
     * Empty until the first successful load, and tapping the type field while it is empty fetches
     * again instead of opening the sheet.
     */
    private final List<JenisAsuransi> jenisList = new ArrayList<>();
    /**
     * Null until a type is picked. Its rekening flag decides whether the account name is required,
     * and its kodeproduk is the product code used in pay.
     */
    private JenisAsuransi jenis;
    /**
     * The address chain: a new province clears city and district, and a new city clears district.
     */
    private Province fprovince;
    private City fcity;
    private District fdistrict;
    /** The filed application being confirmed and paid. */
    private Polis polis;
    private IRS irs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pengajuan_polis, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Anchoring to the activity content lets snackbars span the whole screen, not just this
        // fragment's layout.
        parent_view = getActivity().findViewById(android.R.id.content);
        irs = new IRS(getActivity(), getActivity());
        // Types are fetched each time the view is created, so a recreated view starts with a fresh
        // list.
        getJenisAsuransi();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Setting this to null after unbinding is the signal every pending callback checks before
        // it touches a view.
        unbinder = null;
    }

    private String uid() {
        // Precondition: a signed-in Firebase user; getCurrentUser() returns null when nobody is
        // signed in.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private void showLoading(boolean show) {
        layLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) loadingAv.show(); else loadingAv.hide();
    }

    private void getJenisAsuransi() {
        showLoading(true);
        RestAdapter.createAPI().getJenisAsuransi(SharePref.getInstance().getServer_id(), uid()).enqueue(new Callback<CallbackJenisAsuransi>() {
            @Override
            public void onResponse(Call<CallbackJenisAsuransi> call, Response<CallbackJenisAsuransi> response) {
                if (unbinder == null) return;
                showLoading(false);
                CallbackJenisAsuransi resp = response.body();
                if (resp != null && resp.success) {
                    // Clearing first means a retry replaces the list rather than appending
                    // duplicates.
                    jenisList.clear();
                    jenisList.addAll(resp.data);
                } else {
                    // The server's message is used when a body came back; Retrofit gives a null
                    // body for a non-2xx response, which falls back to the generic text.
                    showRetry(resp != null ? resp.msg : getString(R.string.failed_text));
                }
            }

            @Override
            public void onFailure(Call<CallbackJenisAsuransi> call, Throwable t) {
                if (unbinder == null) return;
                showLoading(false);
                showRetry(getString(R.string.failed_text));
            }
        });
    }

    private void showRetry(String message) {
        // The Snackbar stays until dismissed, and its action reruns getJenisAsuransi, so the user
        // can keep retrying.
        Snackbar.make(parent_view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.TRY_AGAIN, v -> getJenisAsuransi()).show();
    }

    private void showMessage(String message) {
        Snackbar.make(parent_view, message, Snackbar.LENGTH_LONG).show();
    }

    /** The types in a bottom sheet; choosing one shows its premium and terms. */
    @OnClick(R.id.txt_jenis_asuransi)
    void showBottomSheetAsuransi() {
        // With no types loaded, an empty sheet would be useless, so the tap becomes a reload
        // instead.
        if (jenisList.isEmpty()) {
            getJenisAsuransi();
            return;
        }
        final BottomSheetDialog sheet = new BottomSheetDialog(getActivity());
        View view = getLayoutInflater().inflate(R.layout.sheet_jenis_asuransi, null);
        LinearLayout list = view.findViewById(R.id.list);
        for (final JenisAsuransi j : jenisList) {
            // Passing list as parent with attachToRoot false gives the row LinearLayout params;
            // addView below attaches it.
            View row = getLayoutInflater().inflate(R.layout.item_jenis_asuransi, list, false);
            ((TextView) row.findViewById(R.id.title)).setText(j.nama);
            ((TextView) row.findViewById(R.id.subtitle)).setText("Premi Rp " + Tools.getFormattedPrice(j.premi, getActivity()) + " / tahun");
            // Each listener captures its own j, so the tapped row's type is the one set.
            row.findViewById(R.id.lyt_parent).setOnClickListener(v -> {
                setJenis(j);
                sheet.dismiss();
            });
            list.addView(row);
        }
        sheet.setContentView(view);
        sheet.show();
    }

    private void setJenis(JenisAsuransi j) {
        jenis = j;
        txtJenisAsuransi.setText(j.nama);
        txtPremi.setText("Premi Rp " + Tools.getFormattedPrice(j.premi, getActivity()) + " / tahun");
        txtSyarat.setText(j.syarat);
        // The account-name row is shown only for types with rekening set, matching the check in
        // lanjut.
        viewNamaRekening.setVisibility(j.rekening ? View.VISIBLE : View.GONE);
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in the checks below.
     */
    private static String text(EditText e) {
        return e.getText().toString().trim();
    }

    /** Checks the form, files the application and shows it for confirmation. */
    @OnClick(R.id.btnlanjut)
    void lanjut() {
        if (jenis == null) {
            showMessage("Jenis asuransi belum dipilih");
            return;
        }
        // The account name is required only when the chosen type has rekening set.
        if (text(txtNamaPolis).isEmpty() || text(txtKtp).isEmpty() || text(txtTanggalLahir).isEmpty() || text(txtNohp).isEmpty()
                || text(txtEmail).isEmpty() || text(txtAlamat).isEmpty() || (jenis.rekening && text(txtNamaRekening).isEmpty())) {
            showMessage("Data pemegang polis belum lengkap");
            return;
        }
        if (fprovince == null || fcity == null || fdistrict == null) {
            // Reports the first missing level; for example, with a province picked and no city, it
            // shows the city message even if the district is also empty.
            showMessage(fprovince == null ? "Provinsi belum diisi" : fcity == null ? "Kabupaten/kota belum diisi" : "Kecamatan belum diisi");
            return;
        }
        PengajuanPolis p = new PengajuanPolis();
        p.app_code = SharePref.getInstance().getServer_id();
        p.uuid = uid();
        p.id_jenis = jenis.id;
        p.nama_polis = text(txtNamaPolis);
        // An empty string is sent when the type needs no account, so text left in the hidden field
        // is not sent.
        p.nama_rekening = jenis.rekening ? text(txtNamaRekening) : "";
        p.no_ktp = text(txtKtp);
        p.tanggal_lahir = text(txtTanggalLahir);
        p.nohp = text(txtNohp);
        p.email = text(txtEmail);
        p.alamat = text(txtAlamat);
        p.province_id = fprovince.province_id;
        p.city_id = fcity.city_id;
        p.subdistrict_id = fdistrict.subdistrict_id;
        showLoading(true);
        RestAdapter.createAPI().submitPengajuanPolis(p).enqueue(new Callback<CallbackPolis>() {
            @Override
            public void onResponse(Call<CallbackPolis> call, Response<CallbackPolis> response) {
                if (unbinder == null) return;
                showLoading(false);
                CallbackPolis resp = response.body();
                if (resp != null && resp.success) {
                    showKonfirmasi(resp.data);
                } else {
                    showMessage(resp != null ? resp.msg : getString(R.string.failed_text));
                }
            }

            @Override
            public void onFailure(Call<CallbackPolis> call, Throwable t) {
                if (unbinder == null) return;
                showLoading(false);
                showMessage(getString(R.string.failed_text));
            }
        });
    }

    private void showKonfirmasi(Polis p) {
        polis = p;
        // A null nopolis means unpaid. A fresh filing normally lands here unpaid and shows the pay
        // and back buttons; after a payment, refreshPolis brings the number and both buttons hide.
        boolean paid = p.nopolis != null;
        txtKonfmNopolis.setText(paid ? p.nopolis : "Terbit setelah premi dibayar");
        txtKonfmNamaasuransi.setText(p.nama_asuransi);
        txtKonfmNamaPolis.setText(p.nama_polis);
        txtKonfmNoktp.setText(p.no_ktp);
        txtKonfmTgllhr.setText(p.tanggal_lahir);
        txtKonfmNohp.setText(p.nohp);
        txtKonfmEmail.setText(p.email);
        // The premium reads "Rp " plus the formatted amount, with " (lunas)" added only when paid.
        txtKonfmHargaPremi.setText("Rp " + Tools.getFormattedPrice(p.premi, getActivity()) + (paid ? " (lunas)" : ""));
        btnbayar.setVisibility(paid ? View.GONE : View.VISIBLE);
        btnkembali.setVisibility(paid ? View.GONE : View.VISIBLE);
        layForm.setVisibility(View.GONE);
        layKonfm.setVisibility(View.VISIBLE);
        // Both panels sit in the same ScrollView, so the view goes back to the top to show the
        // confirmation from its start.
        scrolForm.scrollTo(0, 0);
    }

    @OnClick(R.id.btnkembali)
    void kembali() {
        // This only swaps the panels: the form keeps its values, and pressing lanjut again posts a
        // new submission.
        layKonfm.setVisibility(View.GONE);
        layForm.setVisibility(View.VISIBLE);
    }

    /** Asks the PIN and pays the premium; the policy comes back with its number. */
    @OnClick(R.id.btnbayar)
    void bayar() {
        // A null root is passed because the dialog supplies the parent for the PIN layout.
        View promptsView = getLayoutInflater().inflate(R.layout.layoutpintrx, null);
        final EditText pinText = promptsView.findViewById(R.id.txtpindialog);
        new AlertDialog.Builder(getActivity())
                .setTitle("Konfirmasi")
                .setMessage("Yakin akan bayar premi Rp " + Tools.getFormattedPrice(polis.premi, getActivity()) + "?")
                .setIcon(R.drawable.ic_info_black_24dp)
                .setView(promptsView)
                .setPositiveButton("Ya", (dialog, i) -> pay(pinText.getText().toString()))
                .setNegativeButton("No", null)
                .show();
    }

    private void pay(String pin) {
        TransactionPulsaPPOB trx = new TransactionPulsaPPOB();
        trx.jenistrx = "6";
        // Each payment attempt gets a new transaction id from IRS.
        trx.idtrx = irs.generateIdTrx();
        // The payment's destination is the application's number returned by the server, not the
        // holder's phone or ID.
        trx.tujuan = polis.kode;
        trx.kodeproduk = jenis.kodeproduk;
        trx.pin = pin;
        // The hash is MD5 of idtrx, tujuan, PIN and product code joined without separators in that
        // order; changing the order or any field changes the hash.
        trx.hash = Appfunction.md5(trx.idtrx + trx.tujuan + pin + trx.kodeproduk);
        showLoading(true);
        irs.SendTransaction(trx, new IRS.Trx_OnSukses() {
            @Override
            public void onTaskComplete(CallbackTrxpulsaPPOB resp) {
                if (unbinder == null) return;
                showLoading(false);
                if (resp.success) {
                    // On success the info dialog leaves the activity open, and the policy is then
                    // reloaded to pick up its number.
                    irs.infosuksesNofinish(resp.msg);
                    refreshPolis();
                } else {
                    irs.infoGagal(resp.msg);
                }
            }
        }, new IRS.Trx_onFailure() {
            @Override
            public void onTaskComplete(Throwable t) {
                if (unbinder == null) return;
                showLoading(false);
                irs.infoGagal(t.getMessage());
            }
        });
    }

    /** The paid policy, with its number, in the confirmation panel. */
    private void refreshPolis() {
        // The policy is looked up by the application number kept in polis.
        RestAdapter.createAPI().getPolis(SharePref.getInstance().getServer_id(), uid(), polis.kode).enqueue(new Callback<CallbackPolis>() {
            @Override
            public void onResponse(Call<CallbackPolis> call, Response<CallbackPolis> response) {
                CallbackPolis resp = response.body();
                // The panel is redrawn only on success with the view still bound; any failure
                // leaves the confirmation as it was.
                if (unbinder != null && resp != null && resp.success) showKonfirmasi(resp.data);
            }

            @Override
            public void onFailure(Call<CallbackPolis> call, Throwable t) {
            }
        });
    }

    /** The pickers open over the activity's content, as the downline form opens them. */
    @OnClick(R.id.txt_provinsi)
    void showDialogProvince() {
        // The picker is added over android.R.id.content of the activity and pushed on the back
        // stack, so Back or its dismiss callback pops it.
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment_province ft = new Fragment_province();
        // All three pickers use 1000, and none of the callbacks here checks requestCode.
        ft.setRequestCode(1000);
        fm.beginTransaction().setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out)
                .add(android.R.id.content, ft).addToBackStack(null).commit();
        // commit() only schedules the transaction, so setting the callbacks right after it still
        // comes before any pick.
        ft.setOnCallbackResult((requestCode, obj) -> {
            // Re-picking the same province keeps the city and district; a different or first
            // province clears them, because they belong to the old one.
            if (fprovince == null || !fprovince.province_id.equals(obj.province_id)) {
                fcity = null;
                fdistrict = null;
                txtKota.setText("");
                txtKecamatan.setText("");
            }
            fprovince = obj;
            txtProvinsi.setText(obj.province);
        });
        // Dismissing the picker pops the back-stack entry that the add pushed.
        ft.setOnCallbackDismiss(fm::popBackStack);
    }

    @OnClick(R.id.txt_kota)
    void showDialogCity() {
        // Cities are loaded per province, so the city picker needs a province first.
        if (fprovince == null) {
            showMessage("Provinsi belum diisi");
            return;
        }
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment_city ft = new Fragment_city();
        ft.setRequestCode(1000);
        ft.setProvinceid(fprovince.province_id);
        fm.beginTransaction().setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out)
                .add(android.R.id.content, ft).addToBackStack(null).commit();
        ft.setOnCallbackResult((requestCode, obj) -> {
            // A different city clears the district, since districts are loaded per city.
            if (fcity == null || !fcity.city_id.equals(obj.city_id)) {
                fdistrict = null;
                txtKecamatan.setText("");
            }
            fcity = obj;
            txtKota.setText(obj.city_name);
        });
        ft.setOnCallbackDismiss(fm::popBackStack);
    }

    @OnClick(R.id.txt_kecamatan)
    void showDialogKecamatan() {
        // Districts are loaded per city, so a city must be picked first.
        if (fcity == null) {
            showMessage("Kabupaten/kota belum diisi");
            return;
        }
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment_kecamatan ft = new Fragment_kecamatan();
        ft.setRequestCode(1000);
        ft.setCityId(fcity.city_id);
        fm.beginTransaction().setCustomAnimations(R.anim.anim_dialog_in, R.anim.anim_dialog_out)
                .add(android.R.id.content, ft).addToBackStack(null).commit();
        ft.setOnCallbackResult((requestCode, obj) -> {
            // District is the last level, so there is nothing below it to clear.
            fdistrict = obj;
            txtKecamatan.setText(obj.subdistrict_name);
        });
        ft.setOnCallbackDismiss(fm::popBackStack);
    }
}
