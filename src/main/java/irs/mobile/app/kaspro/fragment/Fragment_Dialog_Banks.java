package irs.mobile.app.kaspro.fragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackBanks;
import irs.mobile.app.fragment.RegionPickerFragment;
import irs.mobile.app.kaspro.adapter.BanksListAdapter;
import irs.mobile.app.kaspro.model.Banks;
import irs.mobile.app.utils.SharePref;
import retrofit2.Call;

/**
 * The bank picker: loads the banks that transfers can go to, filters them by typing, and passes the tapped
 * bank to callbackResult. It never closes itself: closing is left to callbackDismiss.
 */
public class Fragment_Dialog_Banks extends RegionPickerFragment<Banks> {
    public CallbackResult callbackResult;

    public interface CallbackResult {
        /**
         * requestCode echoes the value given to setRequestCode (default 0), so one listener can
         * tell several pickers apart.
         */
        void sendResult(int requestCode, Banks banks);
    }

    public Fragment_Dialog_Banks() {
        // Required empty public constructor
    }

    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    @Override
    protected int layout() {
        return R.layout.fragment_dialog_banks;
    }

    @Override
    protected String title() {
        return null;
    }

    @Override
    protected Call<CallbackBanks> request(String uid) {
        return RestAdapter.createAPI().getBanks(SharePref.getInstance().getServer_id(), uid);
    }

    @Override
    protected List<Banks> items(CallBackGeneral resp) {
        return ((CallbackBanks) resp).data;
    }

    @Override
    protected String name(Banks item) {
        return item.bank_name;
    }

    /** The bank list shows each bank's code too, and typing matches name and code. */
    @Override
    protected RecyclerView.Adapter<?> adapter(List<Banks> items) {
        BanksListAdapter adapter = new BanksListAdapter(getContext(), items);
        adapter.setOnItemClickListener((view, banks, pos) -> pick(banks));
        return adapter;
    }

    @Override
    protected void sendDataResult(Banks obj) {
        // Without a registered listener, the tap does nothing.
        if (callbackResult != null) callbackResult.sendResult(request_code, obj);
    }
}
