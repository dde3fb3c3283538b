package irs.mobile.app.model;

import java.io.Serializable;
import java.util.List;

/** A marketplace product: price in rupiah, weight in grams, image addresses, and its shop. */
public class Product implements Serializable {
    public Long id;
    public String name;
    public Double price;
    public int stock;
    public int weight;
    public String description;
    /** The first of images, for lists. */
    public String image;
    public List<String> images;
    public Long seller_id;
    public String seller_name;
    public String city_name;
}
