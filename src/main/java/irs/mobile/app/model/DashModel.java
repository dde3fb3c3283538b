package irs.mobile.app.model;

/** A tile of the wallet dashboard: its title and icon. */
public class DashModel {
    private final String head;
    private final int image;

    public DashModel(String head, int image) {
        this.head = head;
        this.image = image;
    }

    public String getHead() {
        return head;
    }

    public int getImage() {
        return image;
    }
}
