package irs.mobile.app.fragment;

import java.util.List;

import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackCity;
import irs.mobile.app.model.City;
import retrofit2.Call;

/**
 * Dialog that loads the cities of one province (setProvinceid) and passes the tapped city to
 * callbackResult, on the pattern of Fragment_province.
 */
public class Fragment_city extends RegionPickerFragment<City> {
    private String province_id = "";
    public CallbackResult callbackResult;

    public interface CallbackResult {
        void sendResult(int requestCode, City obj);
    }

    public Fragment_city() {
        // Required empty public constructor
    }

    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    /** The province whose cities are listed. */
    public void setProvinceid(String id) {
        this.province_id = id;
    }

    @Override
    protected String title() {
        return "Pilih Kota/Kabupaten";
    }

    @Override
    protected Call<CallbackCity> request(String uid) {
        return RestAdapter.createAPI().getCity(uid, province_id);
    }

    @Override
    protected List<City> items(CallBackGeneral resp) {
        return ((CallbackCity) resp).data;
    }

    @Override
    protected String name(City item) {
        return item.city_name;
    }

    @Override
    protected void sendDataResult(City obj) {
        if (callbackResult != null) callbackResult.sendResult(request_code, obj);
    }
}
