package irs.mobile.app.adapter;

import android.content.Context;

import irs.mobile.app.model.Province;

import java.util.List;

/**
 * Province picker list that can be narrowed by a text query over each province's name.
 */
public class AdapterProvince extends AdapterRegion<Province> {

    public interface OnItemClickListener extends AdapterRegion.OnItemClickListener<Province> {
    }

    public AdapterProvince(Context context, List<Province> items) {
        super(context, items, p -> p.province);
    }
}
