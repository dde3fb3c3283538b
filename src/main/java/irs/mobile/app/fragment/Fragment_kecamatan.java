package irs.mobile.app.fragment;

import java.util.List;

import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.connection.callbacks.CallBackGeneral;
import irs.mobile.app.connection.callbacks.CallbackDistrict;
import irs.mobile.app.model.District;
import retrofit2.Call;

/**
 * Dialog that loads the districts (kecamatan) of one city (setCityId) and
 * passes the tapped district to callbackResult, on the pattern of Fragment_province.
 */
public class Fragment_kecamatan extends RegionPickerFragment<District> {
    private String city_id = "";
    public CallbackResult callbackResult;

    public interface CallbackResult {
        void sendResult(int requestCode, District obj);
    }

    public Fragment_kecamatan() {
        // Required empty public constructor
    }

    public void setOnCallbackResult(CallbackResult callbackResult) {
        this.callbackResult = callbackResult;
    }

    /** The city whose districts are listed. */
    public void setCityId(String id) {
        this.city_id = id;
    }

    @Override
    protected String title() {
        return "Pilih Kecamatan";
    }

    @Override
    protected Call<CallbackDistrict> request(String uid) {
        return RestAdapter.createAPI().getDistrict(uid, city_id);
    }

    @Override
    protected List<District> items(CallBackGeneral resp) {
        return ((CallbackDistrict) resp).data;
    }

    @Override
    protected String name(District item) {
        return item.subdistrict_name;
    }

    @Override
    protected void sendDataResult(District obj) {
        if (callbackResult != null) callbackResult.sendResult(request_code, obj);
    }
}
