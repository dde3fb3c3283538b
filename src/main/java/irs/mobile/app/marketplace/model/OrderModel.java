package irs.mobile.app.marketplace.model;

import java.io.Serializable;
import java.util.List;

/**
 * A marketplace order as the server lists it for its buyer or its seller. delivery_status: 0 waiting for
 * payment, 1 paid, 2 shipped (it has a waybill, nomor_resi), 3 received by the buyer.
 */
public class OrderModel implements Serializable {
    public String id;
    public String order_id;
    public String code;
    public String status_order;
    public String waktu;
    public String phone;
    public String provinsi;
    public String kota;
    public String kecamatan;
    public String seller_name;
    public String nama_penerima;
    public String address;
    public String kurir_name;
    public String kurir_layanan;
    public String nomor_resi = "";
    public int delivery_status;
    public Double total;
    public List<Produk> produk;

    /** A product of the order. */
    public static class Produk implements Serializable {
        public Long product_id;
        public String product_name;
        public String image;
        public int amount;
        public Double price_item;
    }
}
