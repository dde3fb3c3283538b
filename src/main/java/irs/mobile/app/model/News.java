package irs.mobile.app.model;

import java.io.Serializable;

/** A news item of the home screen: its link is a web page or a video ("...watch?v=<id>"). */
public class News implements Serializable {
    public String id;
    public String judul;
    public String ringkasan;
    public String image;
    public String link;
    public String tanggal;

    /** Whether the link is a video, which ActivityYoutube plays (it takes the id after "="). */
    public boolean isVideo() {
        return link != null && link.contains("watch?v=");
    }
}
