package irs.mobile.app.model;

/**
 * The order part of a checkout: the receiver (from the BuyerProfile), the courier and its service, the
 * amounts and the device's serial.
 */
public class ProductOrder {
    public String nama_penerima;
    public String address;
    public String phone;
    public String email;
    public String province_id;
    public String city_id;
    public String subdistrict_id;
    /** "courier-service label", as checkout shows it. */
    public String shipping;
    public Long kurir_id;
    /** "service description" of the chosen courier service. */
    public String layanan;
    public String comment;
    public String status;
    public Double ongkir;
    public Double total_fees;
    public Double total;
    public Double admin;
    public String serial;

    public ProductOrder(BuyerProfile buyer, String shipping, Long kurir_id, String layanan, String comment) {
        this.nama_penerima = buyer.name;
        this.address = buyer.address;
        this.phone = buyer.phone;
        this.email = buyer.email;
        this.province_id = buyer.province.province_id;
        this.city_id = buyer.city.city_id;
        this.subdistrict_id = buyer.district.subdistrict_id;
        this.shipping = shipping;
        this.kurir_id = kurir_id;
        this.layanan = layanan;
        this.comment = comment;
    }
}
