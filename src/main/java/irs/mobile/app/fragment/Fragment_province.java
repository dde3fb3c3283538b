package irs.mobile.app.fragment;

import java.util.List;

import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackProvince;
import irs.mobile.app.model.Province;
import retrofit2.Call;

/**
 * Dialog that loads the province list and passes the tapped province to callbackResult. It never
 * closes itself: closing is left to callbackDismiss.
 */
public class Fragment_province extends RegionPickerFragment<Province> {

    public CallbackResult callbackResult;

    // interface
    public interface CallbackResult {
        /**
         * requestCode echoes the value given to setRequestCode (default 0), so one listener can
         * tell several pickers apart.
         */
        void sendResult(int requestCode, Province provinces);
    }

    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }


    public Fragment_province() {
        // Required empty public constructor
    }

    /** The layout's own title, "Pilih Provinsi". */
    @Override
    protected String title() {
        return null;
    }

    @Override
    protected Call<CallbackProvince> request(String uid) {
        return RestAdapter.createAPI().getProvince(uid);
    }

    @Override
    protected List<Province> items(CallBackGeneral resp) {
        return ((CallbackProvince) resp).data;
    }

    @Override
    protected String name(Province item) {
        return item.province;
    }

    @Override
    protected void sendDataResult(Province provinces) {
        // Without a registered listener, the tap does nothing.
        if (callbackResult != null) callbackResult.sendResult(request_code, provinces);
    }
}
