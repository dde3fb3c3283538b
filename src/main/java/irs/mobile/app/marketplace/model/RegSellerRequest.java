package irs.mobile.app.marketplace.model;

import java.io.Serializable;

/** Opens (BukaToko, with the district it ships from) or updates (id) the user's shop. */
public class RegSellerRequest implements Serializable {
    public String uuid;
    public String app_code;
    public Long id;
    public String toko_name;
    public String toko_tagline;
    public boolean statustoko;
    public String province_id;
    public String city_id;
    public String subdistrict_id;
}
