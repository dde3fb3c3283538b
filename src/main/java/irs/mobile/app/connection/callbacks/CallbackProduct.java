package irs.mobile.app.connection.callbacks;

import java.io.Serializable;
import java.util.List;

import irs.mobile.app.model.Product;

/** One page of a product list: count_total is the number of all matches; seller is set for a shop's page. */
public class CallbackProduct extends CallBackGeneral {
    public int count_total;
    public Seller seller;
    public List<Product> products;

    /** The shop of a shop's page; toko_status 1 is open. waktu says when it was last online. */
    public static class Seller implements Serializable {
        public Long id;
        public String toko_name;
        public String toko_tagline;
        public String city_name;
        public String province_name;
        public int toko_status;
        public String waktu;
    }
}
