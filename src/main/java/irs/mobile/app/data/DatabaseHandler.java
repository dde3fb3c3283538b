/*
 * Keeps the shop cart, the checked-out orders and the notifications in one SQLite database.
 * saveCart keeps at most one active row per product by trying an update before it inserts.
 * saveOrder then stamps those active rows with the order's id inside a transaction, which takes
 * them out of every active-cart read. Notifications are stored separately and read back page by
 * page, newest first. Every cart read and delete uses the ACTIVE filter, so a product that already
 * belongs to an order is never touched by them.
 */
package irs.mobile.app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import irs.mobile.app.model.Cart;
import irs.mobile.app.model.Notification;
import irs.mobile.app.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app keeps on the phone: the cart (a row per product; rows with no order_id are the active
 * cart, rows with one belong to that order), the orders checked out, and the notifications received.
 * Every value goes into the SQL as a parameter.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising DATABASE_VERSION makes onUpgrade run, which drops every table and loses the stored
     * cart, orders and notifications.
     */
    private static final String DATABASE_NAME = "irs_market.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CART = "cart";
    private static final String TABLE_ORDER = "orders";
    private static final String TABLE_NOTIFICATION = "notification";

    /**
     * This is the filter for cart rows. A null order_id marks the active cart, and saveOrder is
     * what fills it in.
     */
    private static final String ACTIVE = "order_id IS NULL";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // order_id is never set by saveCart, so every new cart row starts in the active cart.
        db.execSQL("CREATE TABLE " + TABLE_CART + " (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id INTEGER NOT NULL, "
                + "product_name TEXT, image TEXT, amount INTEGER, stock INTEGER, berat INTEGER, price_item REAL, "
                + "created_at INTEGER, order_id INTEGER)");
        // orders.id has no AUTOINCREMENT; its value comes from the Order passed to saveOrder.
        db.execSQL("CREATE TABLE " + TABLE_ORDER + " (id INTEGER PRIMARY KEY, code TEXT, total_fees TEXT, created_at INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, "
                + "image TEXT, read INTEGER, created_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: an upgrade discards all data and rebuilds the schema through
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(db);
    }

    // ---------------------------------------------------------------- cart

    /** Adds the product to the active cart, or updates its row when the product is already there. */
    public void saveCart(Cart cart) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("product_id", cart.product_id);
        v.put("product_name", cart.product_name);
        v.put("image", cart.image);
        v.put("amount", cart.amount);
        v.put("stock", cart.stock);
        v.put("berat", cart.berat);
        v.put("price_item", cart.price_item);
        v.put("created_at", cart.created_at);
        String[] args = {String.valueOf(cart.product_id)};
        // The update matches only the product's active row, so the same product inside a past
        // order is never changed. If no row is updated, the product isn't in the cart yet and is
        // inserted. An update also takes the new created_at, which getActiveCartList sorts by.
        if (db.update(TABLE_CART, v, "product_id = ? AND " + ACTIVE, args) == 0) {
            db.insert(TABLE_CART, null, v);
        }
    }

    public List<Cart> getActiveCartList() {
        List<Cart> list = new ArrayList<>();
        // Rows come back oldest first, and id breaks ties between rows with the same created_at.
        // Try-with-resources closes the cursor.
        try (Cursor c = getReadableDatabase().query(TABLE_CART, null, ACTIVE, null, null, null, "created_at ASC, id ASC")) {
            while (c.moveToNext()) list.add(cart(c));
        }
        return list;
    }

    public int getActiveCartSize() {
        // This counts rows, which is the number of distinct products, because saveCart keeps one
        // active row per product. It is not the sum of their amounts.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_CART, ACTIVE);
    }

    /** Empties the active cart. */
    public void deleteActiveCart() {
        getWritableDatabase().delete(TABLE_CART, ACTIVE, null);
    }

    /** Takes one product out of the active cart. */
    public void deleteActiveCart(Long product_id) {
        // Only the active row is removed; the same product kept under an order stays.
        getWritableDatabase().delete(TABLE_CART, "product_id = ? AND " + ACTIVE, new String[]{String.valueOf(product_id)});
    }

    private static Cart cart(Cursor c) {
        Cart cart = new Cart(
                c.getLong(c.getColumnIndexOrThrow("product_id")),
                c.getString(c.getColumnIndexOrThrow("product_name")),
                c.getInt(c.getColumnIndexOrThrow("berat")),
                c.getString(c.getColumnIndexOrThrow("image")),
                c.getInt(c.getColumnIndexOrThrow("amount")),
                c.getLong(c.getColumnIndexOrThrow("stock")),
                c.getDouble(c.getColumnIndexOrThrow("price_item")),
                c.getLong(c.getColumnIndexOrThrow("created_at")));
        // isNull is checked first, so an active row's missing order_id comes back as null rather
        // than as a number.
        int order = c.getColumnIndexOrThrow("order_id");
        cart.order_id = c.isNull(order) ? null : c.getLong(order);
        return cart;
    }

    // ---------------------------------------------------------------- orders

    /** Records the order and moves its products from the active cart into it. */
    public void saveOrder(Order order) {
        SQLiteDatabase db = getWritableDatabase();
        // The transaction makes the order row and all of its cart updates land together. If
        // anything throws before setTransactionSuccessful, endTransaction rolls all of it back.
        db.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("id", order.id);
            v.put("code", order.code);
            v.put("total_fees", order.total_fees);
            v.put("created_at", order.created_at);
            // With CONFLICT_REPLACE, saving an order whose id already exists overwrites that row
            // instead of failing.
            db.insertWithOnConflict(TABLE_ORDER, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            for (Cart cart : order.cart_list) {
                ContentValues line = new ContentValues();
                line.put("order_id", order.id);
                // Rows are matched by product_id among active rows only, so a product in cart_list
                // that is no longer in the active cart updates nothing. For example, order 42 with
                // products 7 and 9 sets order_id = 42 on those two active rows, and the active
                // cart no longer shows them.
                db.update(TABLE_CART, line, "product_id = ? AND " + ACTIVE, new String[]{String.valueOf(cart.product_id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---------------------------------------------------------------- notifications

    /** Stores the notification; one that has an id (a deleted one being put back) keeps it. */
    public void saveNotification(Notification n) {
        ContentValues v = new ContentValues();
        // With an id, CONFLICT_REPLACE overwrites any row that already holds it; without one,
        // AUTOINCREMENT assigns a new id.
        if (n.id != null) v.put("id", n.id);
        v.put("title", n.title);
        v.put("content", n.content);
        v.put("image", n.image);
        v.put("read", n.read ? 1 : 0);
        v.put("created_at", n.created_at);
        long id = getWritableDatabase().insertWithOnConflict(TABLE_NOTIFICATION, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns -1 on failure, so n.id is written back only when the row
        // was stored.
        if (id != -1) n.id = id;
    }

    /** Newest first: limit rows after skipping offset. */
    public List<Notification> getNotificationsByPage(int limit, int offset) {
        List<Notification> list = new ArrayList<>();
        // Paging uses LIMIT and OFFSET: limit 20 with offset 40 returns the 41st to 60th newest.
        // id DESC orders notifications that share a created_at.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NOTIFICATION
                + " ORDER BY created_at DESC, id DESC LIMIT ? OFFSET ?", new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            while (c.moveToNext()) {
                Notification n = new Notification();
                n.id = c.getLong(c.getColumnIndexOrThrow("id"));
                n.title = c.getString(c.getColumnIndexOrThrow("title"));
                n.content = c.getString(c.getColumnIndexOrThrow("content"));
                n.image = c.getString(c.getColumnIndexOrThrow("image"));
                // saveNotification stores read as 1 or 0, so 1 means read.
                n.read = c.getInt(c.getColumnIndexOrThrow("read")) == 1;
                n.created_at = c.getLong(c.getColumnIndexOrThrow("created_at"));
                list.add(n);
            }
        }
        return list;
    }

    public int getNotificationSize() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NOTIFICATION);
    }

    public void deleteNotification() {
        // A null where clause deletes every notification.
        getWritableDatabase().delete(TABLE_NOTIFICATION, null, null);
    }

    public void deleteNotification(Long id) {
        getWritableDatabase().delete(TABLE_NOTIFICATION, "id = ?", new String[]{String.valueOf(id)});
    }
}
