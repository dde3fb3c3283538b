/*
 * Exercises the flight-ticket screens against the test server: searching, sorting, filtering and
 * re-dating results, filling passengers, booking, paying and listing bookings. Robolectric does
 * not really launch started activities, so each step captures the started intent (through the
 * inherited start helper, or directly via shadowOf) and builds the next screen from it. Results
 * come from five airline answers that arrive asynchronously, which is why most steps wait on the
 * progress bar before reading the list. The server's stored bookings and user balance are checked
 * after each payment or refusal. The private helpers at the end stand in for what a user does on
 * each screen.
 */
package irs.mobile.app.flight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.flight.model.Flight;
import irs.mobile.app.train.RobotoCalendarView;

/**
 * A tall screen qualifier, so more of each list and sheet is laid out and its rows have view
 * holders to tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FlightTicketTest extends AppTestBase {

    /** From the travel menu: search 2 adults + 1 child → result → passengers → book → pay → ticket → bookings list. */
    @Test
    public void bookAndPayAFlightFromTheHomeScreen() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The travel menu entry appears only after the launcher has loaded it, so the test waits
        // before tapping it.
        until(() -> find(home.getWindow().getDecorView(), "Tiket Pesawat") != null);
        click(find(home.getWindow().getDecorView(), "Tiket Pesawat"));
        SearchFlight search = start(home, SearchFlight.class);
        until(() -> text(search, R.id.tv_origin).equals("Pilih bandara asal"));
        click(search.findViewById(R.id.tv_origin));
        // The first airport in the chooser becomes the origin and the second the destination.
        pick(0);
        click(search.findViewById(R.id.tv_destination));
        pick(1);
        click(search.findViewById(R.id.tv_passenger));
        // One tap on each increment, then done, must yield the summary below.
        for (int id : new int[]{R.id.img_inc_adult, R.id.img_inc_child, R.id.img_done}) click(ShadowDialog.getLatestDialog().findViewById(id));
        assertEquals("2 Dewasa, 1 Anak, 0 Bayi", text(search, R.id.tv_passenger));
        click(search.findViewById(R.id.bt_search));

        ActivitySearchFlightResult results = start(search, ActivitySearchFlightResult.class);
        // The full list is read only after every airline has answered, so the count is final.
        RecyclerView list = allAnswered(results);
        assertEquals(5, list.getAdapter().getItemCount()); // the 2-seat CIT flight is left out
        sortBy(results, R.id.sort_earliest);
        // After sorting by earliest, the first row is the flight whose booking screen follows.
        click(list.findViewHolderForAdapterPosition(0).itemView);

        IsiPenumpang book = start(results, IsiPenumpang.class);
        assertEquals("Garuda-GA-402", text(book, R.id.title));
        // The total 1,350,000 is 2 × 480,000 for the adults plus 390,000 for the child, as the
        // payment screen's lines below confirm.
        assertEquals("Rp 1.350.000", text(book, R.id.txt_totalharga));
        assertEquals("Budi Santoso", text(book, R.id.txt_kontak_name));
        ((EditText) book.findViewById(R.id.txt_kontak_phone)).setText("081234567890");
        // Rows 0 and 1 are the adults and row 2 the child, matching the 2 + 1 passengers searched.
        AddPessanger adult = fillPassenger(book, 0, "andi", "wijaya");
        assertEquals(View.VISIBLE, adult.findViewById(R.id.lay_loyalty).getVisibility()); // GAR asks adults' member number
        assertEquals(View.GONE, adult.findViewById(R.id.lay_tgllhr).getVisibility());
        // An empty last name, which the ticket later shows as "RINA RINA".
        fillPassenger(book, 1, "rina", "");
        AddPessanger child = fillPassenger(book, 2, "dodi", "wijaya");
        assertEquals(View.VISIBLE, child.findViewById(R.id.lay_tgllhr).getVisibility());
        click(book.findViewById(R.id.btnBook));

        PaymentBooking pay = start(book, PaymentBooking.class);
        assertEquals("Dewasa (2 Orang)", text(pay, R.id.txtdewasa));
        assertEquals("960.000", text(pay, R.id.txt_harga_dewasa));
        assertEquals("390.000", text(pay, R.id.txt_harga_anak));
        assertEquals("1.350.000", text(pay, R.id.txt_harga_total));
        // The booking code is kept so the issued ticket can be matched to this booking.
        String pnr = text(pay, R.id.tv_booking_code);
        payWithPin(pay, "123456");

        FlightBookResult ticket = start(pay, FlightBookResult.class);
        until(() -> text(ticket, R.id.tv_status).equals("Tiket Terbit"));
        assertEquals(pnr, text(ticket, R.id.tv_booking_code));
        assertNotNull(find(ticket.getWindow().getDecorView(), "DODI WIJAYA"));
        assertNotNull(find(ticket.getWindow().getDecorView(), "RINA RINA"));
        // The seeded 1,500,000 less the 1,350,000 fare leaves 150,000.
        assertEquals(150000, server.user("IRS", "u1001").get("saldo").getAsDouble(), 0);

        // The launcher is still alive under the stacked screens, so its bookings entry can be
        // tapped directly.
        click(find(home.getWindow().getDecorView(), "Pesanan Tiket Pesawat"));
        ListBooking bookings = start(home, ListBooking.class);
        until(() -> find(bookings.getWindow().getDecorView(), "Lunas") != null);
        RecyclerView rows = bookings.findViewById(R.id.recyclerview);
        // The just-paid booking is first in the list.
        assertEquals("Lunas", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.txt_status));
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        // A booking that has been paid opens as a ticket rather than as a payment.
        assertEquals(FlightBookResult.class.getName(), shadowOf(bookings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The results' empty state comes once all five airlines have answered. */
    @Test
    public void aRouteWithNoFlightsShowsTheEmptyState() throws Exception {
        // The results screen is built directly from a search for a route the server has no flights
        // for.
        ActivitySearchFlightResult results = results(flight("UPG", "KNO", 1, 0, LocalDate.now().plusDays(3)));
        allAnswered(results);
        // The bar at 100 shows that all five answers were counted even though none brought a
        // flight.
        assertEquals(100, ((android.widget.ProgressBar) results.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(View.VISIBLE, results.findViewById(R.id.lyt_no_item).getVisibility());
    }

    /** The results sorted by price, then the date sheet searches the new date. */
    @Test
    public void sortByPriceOrdersTheResultsAndTheDateSheetSearchesAgain() throws Exception {
        // A fixed day two months ahead keeps both the 10th and the 20th in the future and in the
        // calendar's shown month.
        LocalDate day = LocalDate.now().plusMonths(2).withDayOfMonth(10);
        ActivitySearchFlightResult results = results(flight("CGK", "DPS", 2, 1, day));
        RecyclerView list = allAnswered(results);
        sortBy(results, R.id.sort_cheapest);
        // Ascending per-person fares, so the last one, 480,000, matches the adult fare booked in
        // the first test.
        String[] prices = {"330.000", "350.000", "400.000", "450.000", "480.000"};
        for (int i = 0; i < 5; i++)
            assertEquals("Rp " + prices[i] + " /org", text(list.findViewHolderForAdapterPosition(i).itemView, R.id.txt_price));

        click(results.findViewById(R.id.date_linear));
        RobotoCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.robotoCalendarPicker);
        // Calendar days are tagged with their ISO date, such as the 20th of that month as
        // yyyy-MM-dd.
        click(calendar.findViewWithTag(day.withDayOfMonth(20).toString()));
        allAnswered(results);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The tapped result travels to the passenger screen as a serializable extra, so its
        // departure date can be read without building that screen.
        FlightResult picked = (FlightResult) shadowOf(results).getNextStartedActivity().getSerializableExtra(IsiPenumpang.EXTRA_OBJECT);
        assertTrue(picked.flight.get(0).depart_datetime.startsWith(day.withDayOfMonth(20).toString()));
    }

    /** A date picked on the results while the first search still loads lists only the new date's flights. */
    @Test
    public void aDatePickedWhileLoadingListsOnlyItsFlights() throws Exception {
        LocalDate day = LocalDate.now().plusMonths(2).withDayOfMonth(10);
        ActivitySearchFlightResult results;
        // While the test holds the server's lock, both the first search and the re-dated one are
        // sent before either can be answered.
        synchronized (server) { // the server answers nothing until both searches are sent
            results = results(flight("CGK", "DPS", 2, 1, day));
            click(results.findViewById(R.id.date_linear));
            RobotoCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.robotoCalendarPicker);
            click(calendar.findViewWithTag(day.withDayOfMonth(20).toString()));
        }
        // Once the lock is released, the wait covers both searches' answers.
        RecyclerView list = allAnswered(results);
        // Real time lets late server answers for the first search arrive, and idling the looper
        // then delivers them, so the count of 5 proves they were ignored.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            click(list.findViewHolderForAdapterPosition(i).itemView);
            FlightResult r = (FlightResult) shadowOf(results).getNextStartedActivity().getSerializableExtra(IsiPenumpang.EXTRA_OBJECT);
            // Every listed flight must belong to the re-picked day, not the first search's date.
            assertTrue(r.flight.get(0).depart_datetime.startsWith(day.withDayOfMonth(20).toString()));
        }
    }

    /** The results' filter sheet highlights one choice in each group, the transit choices apart from the others. */
    @Test
    public void theFilterSheetHighlightsOneChoiceInEachGroup() throws Exception {
        ActivitySearchFlightResult results = results(flight("CGK", "DPS", 1, 0, LocalDate.now().plusDays(3)));
        click(results.findViewById(R.id.filter_linear));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // txt5 and txt7 share a group, so tapping txt7 moves the highlight off txt5, while txt9 in
        // the transit group keeps its own.
        for (int id : new int[]{R.id.txt5, R.id.txt7, R.id.txt9}) click(sheet.findViewById(id));
        // Expected text colors in id order: the second value marks a highlighted choice.
        int[] colors = {0xff919ca5, 0xff919ca5, 0xff126ddc, 0xff919ca5, 0xff126ddc};
        int[] ids = {R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt8, R.id.txt9};
        for (int i = 0; i < ids.length; i++) assertEquals(colors[i], ((TextView) sheet.findViewById(ids[i])).getCurrentTextColor());
    }

    /** With a passenger unfilled the app books nothing and names the first one unfilled. */
    @Test
    public void bookingWithAnUnfilledPassengerIsRefused() throws Exception {
        Flight f = flight("CGK", "DPS", 1, 1, LocalDate.now().plusDays(5));
        f.airline = "GAR";
        // The first schedule for this search is fetched straight from the API, so the booking
        // screen can be built without going through results.
        FlightResult r = RestAdapter.createAPI().getFlightSchedule(f).execute().body().data.get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IsiPenumpang.class)
                .putExtra(IsiPenumpang.EXTRA_OBJECT, r).putExtra(IsiPenumpang.EXTRA_OBJECT_FLIGHT, f);
        IsiPenumpang book = Robolectric.buildActivity(IsiPenumpang.class, i).setup().get();
        ((EditText) book.findViewById(R.id.txt_kontak_phone)).setText("081234567890");
        click(book.findViewById(R.id.btnBook));
        // With no passenger filled, the refusal names passenger 1.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Lengkapi data penumpang 1"));
        // The server already holds one seeded booking, so a count still at 1 means nothing new was
        // booked.
        assertEquals(1, server.db().getAsJsonArray("flight_bookings").size()); // the seeded one only

        fillPassenger(book, 0, "andi", "wijaya");
        click(book.findViewById(R.id.btnBook));
        // With passenger 1 filled, the refusal moves on to passenger 2.
        until(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Lengkapi data penumpang 2") != null);
        // No payment screen is started on refusal.
        assertNull(shadowOf(book).getNextStartedActivity());
        assertEquals(1, server.db().getAsJsonArray("flight_bookings").size());
    }

    /** From the bookings list: paying an unpaid booking with too little balance is refused and leaves it unpaid. */
    @Test
    public void shortBalanceRefusesThePayment() throws Exception {
        ListBooking bookings = Robolectric.buildActivity(ListBooking.class).setup().get();
        // The seeded unpaid booking is first in the list.
        until(() -> find(bookings.getWindow().getDecorView(), "Menunggu Pembayaran") != null);
        click(((RecyclerView) bookings.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView);
        PaymentBooking pay = start(bookings, PaymentBooking.class);
        // The 1,900,000 due exceeds the 1,500,000 balance.
        assertEquals("1.900.000", text(pay, R.id.txt_harga_total));
        payWithPin(pay, "123456");
        until(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Saldo tidak cukup") != null);
        JsonObject booking = server.db().getAsJsonArray("flight_bookings").get(0).getAsJsonObject();
        // Status "0" is the seeded unpaid state, left unchanged by the refused payment.
        assertEquals("0", booking.get("status").getAsString());
        assertEquals(1500000, server.user("IRS", "u1001").get("saldo").getAsDouble(), 0);
    }

    // ---- helpers: what a user does on these screens

    private static Flight flight(String from, String to, int adult, int child, LocalDate day) {
        Flight f = new Flight();
        f.app_code = "IRS";
        f.uuid = "u1001";
        f.origin = airport(from);
        f.destination = airport(to);
        f.adult = adult;
        f.child = child;
        // The date is midnight of the day in the JVM's default zone, and datestring is its ISO
        // form, for example 2024-05-10.
        f.date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
        f.datestring = day.toString();
        return f;
    }

    private static Flight.Airport airport(String code) {
        Flight.Airport a = new Flight.Airport();
        // The code doubles as the city name, since the tests need only the code.
        a.code = a.city = code;
        return a;
    }

    /**
     * Opens the results directly with a prepared search, skipping the search form.
     */
    private static ActivitySearchFlightResult results(Flight f) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchFlightResult.class).putExtra(ActivitySearchFlightResult.EXTRA_OBJECT, f);
        return Robolectric.buildActivity(ActivitySearchFlightResult.class, i).setup().get();
    }

    /** Waits for all five airline answers (the progress bar hides) and returns the list. */
    private static RecyclerView allAnswered(Activity results) throws InterruptedException {
        // The results list here has the id recyclerView, unlike the lowercase recyclerview of the
        // booking screens.
        until(() -> results.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return results.findViewById(R.id.recyclerView);
    }

    private static void sortBy(Activity results, int radio) throws InterruptedException {
        click(results.findViewById(R.id.sort_linear));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(radio)).setChecked(true);
        click(sheet.findViewById(R.id.btnsort));
    }

    /** Opens the passenger's row, fills the form (and the birth date when asked) and brings it back. */
    private static AddPessanger fillPassenger(IsiPenumpang book, int pos, String first, String last) throws InterruptedException {
        RecyclerView rows = book.findViewById(R.id.recyclerview);
        // Rows are bound asynchronously, so the test waits until the wanted position has a view
        // holder.
        until(() -> rows.findViewHolderForAdapterPosition(pos) != null);
        click(rows.findViewHolderForAdapterPosition(pos).itemView);
        // The row tap starts the passenger form; its intent is captured and the form is built from
        // it, as Robolectric launches nothing.
        Intent request = shadowOf(book).getNextStartedActivity();
        AddPessanger form = Robolectric.buildActivity(AddPessanger.class, request).setup().get();
        // The form shows its main layout only once it is ready for input.
        until(() -> form.findViewById(R.id.lay_utama).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.txt_firstname)).setText(first);
        ((EditText) form.findViewById(R.id.txt_lastname)).setText(last);
        // Only passengers who must give a birth date see this field, which for the first test
        // means the child only.
        if (form.findViewById(R.id.lay_tgllhr).getVisibility() == View.VISIBLE) {
            click(form.findViewById(R.id.txt_tgl_lhr));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months are zero-based, so this is 12 May 2018.
            picker.updateDate(2018, 4, 12);
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        click(form.findViewById(R.id.btn_next));
        // The form's result is handed back to the booking screen, just as a finished activity
        // would return it.
        shadowOf(book).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        return form;
    }

    /** Bayar, then the PIN in the confirmation that the inquiry brings. */
    private static void payWithPin(PaymentBooking pay, String pin) throws InterruptedException {
        click(pay.findViewById(R.id.btnbayar));
        // The PIN confirmation appears only after the payment inquiry answers, so the wait checks
        // for an alert that holds the PIN field.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().findViewById(R.id.txtpindialog) != null);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.txtpindialog)).setText(pin);
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pick(int item) {
        // Airport choosers are list-style alert dialogs, so the item is clicked on the newest
        // dialog's list.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // No row view is needed; the position doubles as the item id.
        items.performItemClick(null, item, item);
        // Idling the main looper runs what the click posted, so the field shows the choice before
        // the next step.
        shadowOf(getMainLooper()).idle();
    }


    /**
     * Reads a view's text within a given parent, such as a list row's item view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the text view itself, the first exact match in depth-first order, or null when none
     * matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
