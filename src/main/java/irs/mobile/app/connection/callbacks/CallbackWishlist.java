package irs.mobile.app.connection.callbacks;

import irs.mobile.app.model.Wishlist;

import java.util.List;

/** One page of the user's wishlist, newest first; count_total is the whole list's size. */
public class CallbackWishlist extends CallBackGeneral {
    public int count_total;
    public List<Wishlist> data;
}
