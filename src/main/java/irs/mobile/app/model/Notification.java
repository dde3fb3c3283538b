package irs.mobile.app.model;

import java.io.Serializable;

/** A notification kept on the phone by data.DatabaseHandler; id is its row id (null before it is saved). */
public class Notification implements Serializable {
    public Long id;
    public String title;
    public String content;
    public String image;
    public boolean read;
    public long created_at;
}
