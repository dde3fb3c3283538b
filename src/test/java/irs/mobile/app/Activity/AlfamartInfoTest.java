package irs.mobile.app.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import irs.mobile.app.R;
import irs.mobile.app.model.PaymentCodeAlfa;

@RunWith(RobolectricTestRunner.class)
public class AlfamartInfoTest {

    @Test
    public void showsCodeNameAndGroupedAmount() {
        PaymentCodeAlfa code = new PaymentCodeAlfa();
        code.payment_code = "ALFA123456";
        code.name = "Budi";
        code.transfer_amount = "1500000";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AlfamartInfo.class).putExtra("key.EXTRA_OBJECT", code);

        AlfamartInfo a = Robolectric.buildActivity(AlfamartInfo.class, i).setup().get();

        assertEquals("ALFA123456", ((TextView) a.findViewById(R.id.txtkodebayar)).getText().toString());
        assertEquals("Budi", ((TextView) a.findViewById(R.id.nama)).getText().toString());
        assertEquals("1.500.000", ((TextView) a.findViewById(R.id.jumlahbayar)).getText().toString());
    }
}
