/*
 * Checks the referral screen from end to end. It opens the screen from the home screen's services
 * list and waits for the link and its QR image. It then generates a new link from a title and
 * description, and shares it through a chooser intent. The QR image is decoded back with ZXing and
 * compared with the activity's referral_link, and the server's stored referral_links array is
 * checked. A second test fails the first request and a generate tap against an unreachable URL,
 * then restores the server URL and expects generate to succeed.
 */
package irs.mobile.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;

/** The referral link, its QR code, a new link and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class MyReferralTest extends AppTestBase {

    @Test
    public void showsTheLinkAsQrThenANewLinkFromTitleAndDescriptionAndSharesIt() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyReferral a = Robolectric.buildActivity(MyReferral.class, openService(m, "Link Referral")).setup().get();
        ImageView qr = a.findViewById(R.id.qrcode);
        // The condition needs both the link and a visible image, so decode below runs only once a
        // bitmap is shown.
        waitFor(() -> a.referral_link != null && qr.getVisibility() == View.VISIBLE);
        String first = a.referral_link;
        // The link is built on the test server's own URL with an r?c= path; the link itself is
        // passed as the failure message.
        assertTrue(first, first.startsWith(server.url() + "r?c="));
        assertEquals(first, decode(qr));

        ((EditText) a.findViewById(R.id.txtjudul)).setText("Jualan pulsa");
        ((EditText) a.findViewById(R.id.txt_deskripsi)).setText("Untung tiap transaksi");
        click(a.findViewById(R.id.btn_generate));
        // Waiting until the link differs from first tells the new answer apart from the old link,
        // which is still shown.
        waitFor(() -> !first.equals(a.referral_link) && qr.getVisibility() == View.VISIBLE);
        assertEquals(a.referral_link, decode(qr));
        JsonArray links = server.db().getAsJsonArray("referral_links");
        // After generate the store holds two links, and the second carries the typed title.
        assertEquals(2, links.size());
        assertEquals("Jualan pulsa", links.get(1).getAsJsonObject().get("judul").getAsString());

        click(a.findViewById(R.id.btn_share));
        // The share tap starts a chooser; the link travels as EXTRA_TEXT of the Intent wrapped in
        // the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(a.referral_link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFailedRequestStopsTheLoaderAndGenerateTriesAgain() throws Exception {
        System.setProperty("irs.server.url", "http://localhost:1/");
        MyReferral a = Robolectric.buildActivity(MyReferral.class).setup().get();
        View loader = a.findViewById(R.id.loadingav);
        waitFor(() -> loader.getVisibility() == View.GONE);
        assertEquals("Gagal memuat data", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.btn_generate));
        // A second toast means the generate tap's own failure was reported, and a visible lay_btn
        // means the buttons are back for another try.
        waitFor(() -> ShadowToast.shownToastCount() == 2 && loader.getVisibility() == View.GONE && a.findViewById(R.id.lay_btn).getVisibility() == View.VISIBLE);

        // The next tap can only succeed if the activity reads the property again for each request,
        // which this step relies on.
        System.setProperty("irs.server.url", server.url());
        click(a.findViewById(R.id.btn_generate));
        waitFor(() -> a.referral_link != null && a.findViewById(R.id.qrcode).getVisibility() == View.VISIBLE);
    }

    /** The text of the QR code the view shows. */
    static String decode(ImageView qr) throws Exception {
        // The image view must hold a BitmapDrawable; any other drawable throws ClassCastException
        // here.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // getPixels fills px row by row with a stride equal to the width, giving the ARGB ints
        // that RGBLuminanceSource takes.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The image is a generated code with nothing around it: without PURE_BARCODE a few links in a thousand fail to decode.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
