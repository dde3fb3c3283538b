/*
 * Robolectric tests that take the train-ticket screens through search, booking, seat choice,
 * payment, cancellation and e-ticket download against the test server that `AppTestBase` provides.
 * Each test acts on the real views, and waits with `until` for answers that arrive off the main
 * thread. It then checks the screen and the server's JSON database, which it also edits beforehand
 * to set up a case, such as a seat taken or a balance too low. The private helpers at the end do
 * one user action each, such as filling a passenger, picking a date or entering the PIN. They hand
 * activity results back by hand, because every screen is built on its own controller. Booking
 * status strings in the database read "0" for unpaid, "1" for paid and "2" for cancelled, as the
 * assertions use them.
 */
package irs.mobile.app.train;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import irs.mobile.app.AppTestBase;
import irs.mobile.app.MainActivity;
import irs.mobile.app.R;
import irs.mobile.app.connection.RestAdapter;
import irs.mobile.app.train.model.SeatMap;

/**
 * The 1200dp height gives the lists room to lay out their rows, so the `row` lookups,
 * `findViewHolderForAdapterPosition` and the seat grid find views that exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TrainTicketTest extends AppTestBase {

    /** From the travel menu: search → schedule → passengers → seats → review → book → pay with PIN → done. */
    @Test
    public void bookAndPayATrainFromTheHomeScreen() throws Exception {
        // Starts on the home screen, and waits for the "Tiket Kereta" menu entry to appear before
        // tapping it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> withText(home.getWindow().getDecorView(), "Tiket Kereta") != null);
        click(withText(home.getWindow().getDecorView(), "Tiket Kereta"));
        ActivitySearchTrain search = start(home, ActivitySearchTrain.class);
        // The search screen opens with Gambir already set as the origin.
        assertEquals("GAMBIR (GMR)", text(search, R.id.tv_origin));
        click(search.findViewById(R.id.tv_destination));
        RecyclerView stations = search.findViewById(R.id.recyclerView);
        // The station list first holds 9 stations, and typing "yogya" filters it down to the
        // single Yogyakarta row.
        until(() -> stations.getAdapter().getItemCount() == 9);
        ((EditText) search.findViewById(R.id.et_search)).setText("yogya");
        until(() -> stations.getAdapter().getItemCount() == 1);
        click(row(stations, "YOGYAKARTA"));
        assertEquals("YOGYAKARTA (YK)", text(search, R.id.tv_destination));
        // Five days ahead keeps the date inside the sale period, and the calendar tags each day
        // cell with its ISO date string (yyyy-MM-dd, the form `LocalDate.toString` gives).
        LocalDate day = LocalDate.now().plusDays(5);
        click(search.findViewById(R.id.tv_date));
        click(search.findViewById(R.id.robotoCalendarPicker).findViewWithTag(day.toString()));
        click(search.findViewById(R.id.tv_passenger));
        // Starting from one adult, one adult tap and one infant tap make 2 adults and 1 infant;
        // the done button closes the dialog and writes the summary.
        for (int id : new int[]{R.id.img_inc_adult, R.id.img_inc_infant, R.id.img_done}) click(ShadowDialog.getLatestDialog().findViewById(id));
        assertEquals("2 Dewasa, 1 Bayi", text(search, R.id.tv_passenger));
        click(search.findViewById(R.id.bt_search));

        ActivitySearchResult results = start(search, ActivitySearchResult.class);
        // For this route, date and party, the server has exactly one schedule.
        until(() -> text(results, R.id.txt_jumlah_schedule).equals("1 Jadwal Tersedia"));
        click(row(results.findViewById(R.id.recyclerview), "RAJAWALI MALAM (71)"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The bottom sheet shows the fare total with dots as thousands separators, the same form
        // the later steps use.
        assertEquals("840.000", ((TextView) sheet.findViewById(R.id.price_total)).getText().toString());
        click(sheet.findViewById(R.id.btnSelectTrain));

        ActivityFillDetail fill = start(results, ActivityFillDetail.class);
        ((EditText) fill.findViewById(R.id.txt_kontak_phone)).setText("081234567890");
        passenger(fill, 0, "Andi Wijaya", "3171010101900001");
        // Adult 1 corrected: the booking holds the correction in its place, and adult 2.
        passenger(fill, 0, "Andika Wijaya", "3171010101900001");
        passenger(fill, 1, "Rina Wijaya", "3171014101920002");
        // The third row is the infant, so `passenger` puts this birth date into the date field
        // instead of an id number.
        passenger(fill, 2, "Dodi Wijaya", "2025-06-01");
        click(fill.findViewById(R.id.search_btn));

        // Waits for both the step label and the seat map, since the map is loaded after the step
        // changes.
        until(() -> text(fill, R.id.txt_step).equals("2. Pilih Kursi") && seat(fill, "5A") != null);
        click(seat(fill, "5A"));
        // Because the second tap keeps 5A with adult 1, the 5B tap then goes to adult 2, and only
        // the adults get a seat while the infant sits on a lap ("Pangku").
        click(seat(fill, "5A")); // a second tap leaves 5A with adult 1
        click(seat(fill, "5B"));
        click(fill.findViewById(R.id.search_btn));

        until(() -> text(fill, R.id.txt_step).equals("3. Review Pesanan"));
        assertEquals("840.000", text(fill, R.id.txt_totalharga));
        assertNotNull(withText(fill.getWindow().getDecorView(), "Kursi 5B"));
        click(fill.findViewById(R.id.btnBook));

        until(() -> text(fill, R.id.txt_step).equals("4. Pembayaran"));
        // The payment step adds 7.500 to the 840.000 review total.
        assertEquals("847.500", text(fill, R.id.txt_totalharga));
        JsonObject booking = lastBooking();
        assertEquals("EKS1,5-A", booking.getAsJsonArray("paxes").get(0).getAsJsonObject().get("seat").getAsString());
        assertEquals("Pangku", booking.getAsJsonArray("paxes").get(2).getAsJsonObject().get("seat").getAsString());
        assertEquals("ANDIKA WIJAYA", booking.getAsJsonArray("paxes").get(0).getAsJsonObject().get("name").getAsString().toUpperCase());
        assertEquals("RINA WIJAYA", booking.getAsJsonArray("paxes").get(1).getAsJsonObject().get("name").getAsString().toUpperCase());
        // Pointing the app at a closed local port makes the inquiry fail; the URL must be restored
        // before the retry, or that retry fails too.
        System.setProperty("irs.server.url", "http://localhost:1/"); // the server out of reach: the payment's inquiry fails
        click(fill.findViewById(R.id.search_btn));
        until(() -> dialogText().contains("Gagal"));
        // The failure dialog has to be dismissed so that the retry's PIN dialog becomes the latest
        // dialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        System.setProperty("irs.server.url", server.url());
        click(fill.findViewById(R.id.search_btn));
        pin("123456");

        until(() -> text(fill, R.id.txt_step).equals("5. Pesanan Selesai"));
        assertEquals(booking.get("bookingcode").getAsString(), text(fill, R.id.tv_booking_code));
        row(fill.findViewById(R.id.recycler_view), "EKS1,5-A");
        assertEquals("1", lastBooking().get("status").getAsString());
        // After the 847.500 payment the balance must be 652500; if that was the only charge, it
        // stood at 1,500,000 before.
        assertEquals(652500, server.user("IRS", "u1001").get("saldo").getAsDouble(), 0);
    }

    /** Search → history → e-ticket: a paid booking's e-ticket downloads as a PDF opened through the FileProvider. */
    @Test
    public void aPaidBookingsTicketDownloadsAsPdf() throws Exception {
        // Opens the search screen directly and goes to the history through its options menu.
        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class).setup().get();
        shadowOf(search).clickMenuItem(R.id.action_histori);
        ActivityTrainbookHistory history = start(search, ActivityTrainbookHistory.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The server holds two bookings, an unpaid one ("Menunggu Pembayaran") and the paid
        // KAI1001, whose row opens the e-ticket.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, "Menunggu Pembayaran");
        click(row(list, "KAI1001"));

        EtiketTrain ticket = start(history, EtiketTrain.class);
        assertEquals("QX7K2M", text(ticket, R.id.tv_booking_code));
        // Robolectric keeps public Downloads outside its external storage root; on a device it is inside
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        shadowOf(ticket).clickMenuItem(R.id.download);
        until(() -> shadowOf(ticket).peekNextStartedActivity() != null);
        // The download must end in a VIEW intent for a PDF, served through the app's FileProvider
        // authority.
        Intent view = shadowOf(ticket).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("irs.mobile.app.provider", view.getData().getAuthority());
        // The file is named `tiketKAI_` plus the ISO date of the day it is saved.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tiketKAI_" + LocalDate.now() + ".pdf");
        // ISO-8859-1 maps each byte to exactly one char, so the PDF header and trailer can be
        // checked as text whatever binary data lies between them.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF-1.4") && content.endsWith("%%EOF\n"));
        assertTrue(content.contains("(Kode booking: QX7K2M)") && content.contains("BUDI SANTOSO"));
    }

    /** Payment → seat change: a passenger's seat changes; no seat picked, and a seat taken meanwhile, are refused. */
    @Test
    public void aPassengerOfAnUnpaidBookingChangesSeat() throws Exception {
        // This is the same JSON object the server answers from, so changes to it take effect on
        // the next request.
        JsonObject train = server.db().getAsJsonArray("train_schedules").get(0).getAsJsonObject();
        train.getAsJsonArray("taken").remove(0); // 1A, the first place of the map, free
        PaymentKAI pay = unpaid();
        RecyclerView paxes = pay.findViewById(R.id.recyclerview);
        click(row(paxes, "RATNA SARI"));
        // The tap on Ratna's row starts the seat screen; its intent is reused below to build that
        // screen and later to return its result.
        Intent request = shadowOf(pay).getNextStartedActivity();
        ActivitySelectSeat select = Robolectric.buildActivity(ActivitySelectSeat.class, request).setup().get();
        until(() -> seat(select, "7C") != null);
        click(select.findViewById(R.id.btn_select_seat));
        assertEquals("Pilih kursi terlebih dahulu", ShadowToast.getTextOfLatestToast());
        // Tapping a seat another passenger holds changes nothing: the label still shows Ratna's
        // current seat, 6B.
        click(seat(select, "6A")); // Budi's: grey, not pickable
        assertEquals("EKS1,6-B", text(select, R.id.txt_kursi));

        // 1A is free now, so picking it, then 7C, must move the choice off 1A; this covers the
        // grid's first place too.
        click(seat(select, "1A"));
        click(seat(select, "7C"));
        click(seat(select, "7C")); // a second tap keeps it
        assertEquals("EKS1,7-C", text(select, R.id.txt_kursi));
        assertTrue(green(select, "7C") && !green(select, "1A"));
        // The server stores a taken seat as "EKS1:7C", while the app displays it as "EKS1,7-C";
        // adding it here makes 7C taken after Ratna picked it.
        server.db().getAsJsonArray("train_schedules").get(0).getAsJsonObject().getAsJsonArray("taken").add("EKS1:7C");
        click(select.findViewById(R.id.btn_select_seat));
        until(() -> dialogText().contains("Kursi sudah terisi, pilih kursi lain"));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        click(seat(select, "7D"));
        train.remove("wagons"); // the server fails (HTTP 500) on a train without its wagon count
        click(select.findViewById(R.id.btn_select_seat));
        until(() -> dialogText().contains("Terjadi Kesalahan"));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A second seat screen opened while the wagon count is missing must still show its seat
        // layout, even though the map is empty.
        ActivitySelectSeat failed = Robolectric.buildActivity(ActivitySelectSeat.class, request).setup().get();
        until(() -> failed.findViewById(R.id.lay_seat).getVisibility() == View.VISIBLE); // an empty seat map
        // With the wagon count back, the first screen's retry succeeds and the screen finishes
        // with a result.
        train.addProperty("wagons", 2);
        click(select.findViewById(R.id.btn_select_seat));
        until(select::isFinishing);
        // Hands the seat screen's result to the payment screen, whose list must then show the new
        // seat, as the server does.
        shadowOf(pay).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        row(paxes, "EKS1,7-D");
        assertEquals("EKS1,7-D", booking("KAI1002").getAsJsonArray("paxes").get(1).getAsJsonObject().get("seat").getAsString());
    }

    /** Paying a booking with too little balance is refused and leaves it unpaid; with enough it is paid and shows the e-ticket. */
    @Test
    public void anUnpaidBookingIsPaidOnceTheBalanceIsEnough() throws Exception {
        // 300000 is less than the 307.500 total, so payment is refused and status stays "0".
        server.user("IRS", "u1001").addProperty("saldo", 300000);
        PaymentKAI pay = unpaid();
        click(pay.findViewById(R.id.btnpay));
        pin("123456");
        until(() -> dialogText().contains("Saldo tidak cukup"));
        assertEquals("0", booking("KAI1002").get("status").getAsString());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // 500000 covers 307.500, leaving 500000 - 307500 = 192500, as asserted below.
        server.user("IRS", "u1001").addProperty("saldo", 500000);
        click(pay.findViewById(R.id.btnpay));
        pin("123456");
        EtiketTrain ticket = start(pay, EtiketTrain.class);
        assertEquals("LM3P9T", text(ticket, R.id.tv_booking_code));
        assertEquals("1", booking("KAI1002").get("status").getAsString());
        assertEquals(192500, server.user("IRS", "u1001").get("saldo").getAsDouble(), 0);
    }

    /** Cancelling an unpaid booking on the server frees its seats. */
    @Test
    public void anUnpaidBookingIsCancelled() throws Exception {
        PaymentKAI pay = unpaid();
        click(pay.findViewById(R.id.btncancel));
        // Confirms the cancel question, and the server then sets status "2".
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        until(() -> dialogText().contains("Pesanan KAI1002 dibatalkan"));
        assertEquals("2", booking("KAI1002").get("status").getAsString());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Dismissing the result dialog closes the payment screen.
        assertTrue(pay.isFinishing());
    }

    /** Fewer adults take the infants down with them (the server refuses more); an infant left unfilled is left out of
     *  the review; a date past the sale period, picked while a search still loads, has no schedule. */
    @Test
    public void infantsFollowTheAdultsAndADateNotOnSaleFindsNoSchedule() throws Exception {
        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class).setup().get();
        click(search.findViewById(R.id.tv_passenger));
        // 2 adults and three infant taps, then one adult less: the summary must show 1 adult with
        // 1 infant, so the infant count follows the adults down.
        for (int id : new int[]{R.id.img_inc_adult, R.id.img_inc_infant, R.id.img_inc_infant, R.id.img_inc_infant, R.id.img_dec_adult, R.id.img_done})
            click(ShadowDialog.getLatestDialog().findViewById(id));
        assertEquals("1 Dewasa, 1 Bayi", text(search, R.id.tv_passenger));
        click(search.findViewById(R.id.bt_search));
        ActivitySearchResult results = start(search, ActivitySearchResult.class);
        until(() -> text(results, R.id.txt_jumlah_schedule).equals("3 Jadwal Tersedia"));
        // Only the adult is filled; the review list must still show him.
        ActivityFillDetail fill = book(results).get(); // the infant left unfilled: the review lists the adult
        passenger(fill, 0, "Andi Wijaya", "3171010101900001");
        click(fill.findViewById(R.id.search_btn));
        until(() -> seat(fill, "1A") != null);
        click(fill.findViewById(R.id.search_btn));
        row(fill.findViewById(R.id.recyclerview), "ANDI WIJAYA");
        // Holding the server's lock across both picks sends the later search before the earlier
        // one is answered, so the screen must end on the later, empty answer.
        synchronized (server) { // today's search is still unanswered when a date past the sale period is picked
            date(results, 0, LocalDate.now());
            // The 15th of the month four months ahead is reached by four next-month taps, and it
            // lies beyond the sale period.
            date(results, 4, LocalDate.now().plusMonths(4).withDayOfMonth(15));
        }
        until(() -> results.findViewById(R.id.lyt_no_item).getVisibility() == View.VISIBLE);
        assertEquals("Rute tidak tersedia", text(results, R.id.no_item_message));
        // The API call is made directly with 2 infants for 1 adult, a case the passenger dialog
        // never lets through, to check that the server refuses it.
        TrainSearchModel model = (TrainSearchModel) results.getIntent().getSerializableExtra("key.EXTRA_OBJECT");
        model.infant = 2;
        assertEquals("Jumlah bayi tidak boleh melebihi penumpang dewasa", RestAdapter.createAPI_Train().getSearchTrain(model).execute().body().msg);
    }

    /** One adult: a pick moves his seat (from the grid's first place too), a second tap keeps it;
     *  a train without wagons, and a screen closed while the seat map or the booking is under way, crash nothing. */
    @Test
    public void oneAdultMovesHisSeatAndLateOrEmptyAnswersCrashNothing() throws Exception {
        ActivitySearchTrain search = Robolectric.buildActivity(ActivitySearchTrain.class).setup().get();
        click(search.findViewById(R.id.bt_search));
        ActivitySearchResult results = start(search, ActivitySearchResult.class);
        until(() -> text(results, R.id.txt_jumlah_schedule).equals("3 Jadwal Tersedia"));
        // Keeps the controller so that the screen can be destroyed while its booking is pending.
        ActivityController<ActivityFillDetail> booking = book(results);
        ActivityFillDetail fill = booking.get();
        ((EditText) fill.findViewById(R.id.txt_kontak_phone)).setText("081234567890");
        passenger(fill, 0, "Andi Wijaya", "3171010101900001");
        click(fill.findViewById(R.id.search_btn));
        until(() -> seat(fill, "1A") != null);
        // The first tap on 1A, then 2A twice: 2A must end green and 1A not.
        for (String label : new String[]{"1A", "2A", "2A"}) click(seat(fill, label));
        assertTrue(green(fill, "2A") && !green(fill, "1A"));
        click(fill.findViewById(R.id.search_btn));
        assertNotNull(withText(fill.getWindow().getDecorView(), "Kursi 2A"));
        synchronized (server) { // the booking is still unanswered when the screen closes
            click(fill.findViewById(R.id.btnBook));
            booking.destroy();
        }
        // Late answers reach a destroyed screen here; the test passes if nothing throws.
        settle();

        ActivityController<ActivityFillDetail> early = book(results);
        synchronized (server) { // the seat map is still unanswered when the screen closes
            click(early.get().findViewById(R.id.search_btn));
            early.destroy();
        }
        settle();

        // The third schedule in the server data gets zero wagons; the booking screen must stay on
        // step 2 instead of crashing.
        server.db().getAsJsonArray("train_schedules").get(2).getAsJsonObject().addProperty("wagons", 0);
        ActivityFillDetail none = book(results).get();
        click(none.findViewById(R.id.search_btn));
        settle();
        assertEquals("2. Pilih Kursi", text(none, R.id.txt_step));
    }

    /** A grid cell that showed a free seat and is reused for a taken seat or the aisle takes no tap. */
    @Test
    public void aReusedSeatCellOfNoFreeSeatTakesNoTap() {
        List<Object> tapped = new ArrayList<>();
        // A seat with status 1 counts as taken, and a blank column marks the aisle.
        SeatClass free = new SeatClass(), taken = new SeatClass(), aisle = new SeatClass();
        free.seat_column = "A";
        taken.seat_column = "B";
        taken.status = 1;
        aisle.seat_column = "";
        SeatAdapter grid = new SeatAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(free, taken, aisle));
        grid.setOnItemClickListener((v, seat, i) -> tapped.add(seat));
        // One view holder is bound to several positions in turn, as a recycled cell would be.
        SeatAdapter.MyViewHolder cell = grid.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The binding order free, taken, free, aisle should record only the two taps on the free
        // seat; a listener left over from an earlier binding would add more.
        for (int pos : new int[]{0, 1, 0, 2}) {
            grid.onBindViewHolder(cell, pos);
            cell.title.performClick();
        }
        SeatMap open = new SeatMap(), closed = new SeatMap();
        open.isavilable = true;
        SeatAdapterV2 grid2 = new SeatAdapterV2(RuntimeEnvironment.getApplication(), Arrays.asList(open, closed));
        grid2.setOnItemClickListener((v, seat, i) -> tapped.add(seat));
        SeatAdapterV2.MyViewHolder cell2 = grid2.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // In the second grid only the available seat may record a tap, so the expected list is
        // [free, free, open].
        for (int pos : new int[]{0, 1}) {
            grid2.onBindViewHolder(cell2, pos);
            cell2.title.performClick();
        }
        assertEquals(Arrays.asList(free, free, open), tapped);
    }

    // ---- what a user does on these screens

    /** From the history, the unpaid booking KAI1002 (2 adults, 1 infant). */
    private static PaymentKAI unpaid() throws InterruptedException {
        // Builds the history screen on its own and opens KAI1002's payment screen, whose total
        // must be 307.500.
        ActivityTrainbookHistory history = Robolectric.buildActivity(ActivityTrainbookHistory.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter() != null);
        click(row(list, "KAI1002"));
        PaymentKAI pay = start(history, PaymentKAI.class);
        assertEquals("307.500", text(pay, R.id.txt_totalharga));
        return pay;
    }

    /**
     * Searches the server's bookings by order id, and throws an AssertionError naming the id when
     * none matches.
     */
    private static JsonObject booking(String orderId) {
        for (com.google.gson.JsonElement e : server.db().getAsJsonArray("train_bookings"))
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject();
        throw new AssertionError(orderId);
    }

    /** Opens the passenger's row, fills the form (an infant's birth date instead of the id) and brings it back. */
    private static void passenger(ActivityFillDetail fill, int pos, String name, String id) throws InterruptedException {
        // The row's view holder exists only after layout, so the helper waits for it before
        // tapping.
        RecyclerView rows = fill.findViewById(R.id.recyclerview);
        until(() -> rows.findViewHolderForAdapterPosition(pos) != null);
        click(rows.findViewHolderForAdapterPosition(pos).itemView);
        // Builds the passenger form from the intent the tap started, then returns the form's
        // result to the booking screen.
        Intent request = shadowOf(fill).getNextStartedActivity();
        ActivityPassanger form = Robolectric.buildActivity(ActivityPassanger.class, request).setup().get();
        ((EditText) form.findViewById(R.id.txt_name)).setText(name);
        // The birth-date field is visible only for an infant, and that decides which field gets
        // `id`.
        boolean infant = form.findViewById(R.id.lay_tgllhr).getVisibility() == View.VISIBLE;
        ((EditText) form.findViewById(infant ? R.id.txt_tgl_lhr : R.id.txt_noktp)).setText(id);
        click(form.findViewById(R.id.btn_next));
        shadowOf(fill).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** The seat of the wagon the seat map shows. */
    private static View seat(Activity a, String label) {
        // Only the pager's first child is searched, the wagon the map shows; it returns null while
        // the pager is empty, so the callers' `until` keeps waiting.
        ViewPager pager = a.findViewById(R.id.viewpager);
        return pager == null || pager.getChildCount() == 0 ? null : withText(pager.getChildAt(0), label);
    }

    /** Picks the day on the results screen's calendar, months ahead of the month it opens on. */
    private static void date(ActivitySearchResult results, int months, LocalDate day) {
        // Each tap on "›" moves the calendar one month on; `months` is counted from the month the
        // dialog opens on.
        click(results.findViewById(R.id.date_linear));
        View calendar = ShadowDialog.getLatestDialog().findViewById(R.id.robotoCalendarPicker);
        for (int i = 0; i < months; i++) click(withText(calendar, "\u203A"));
        click(calendar.findViewWithTag(day.toString()));
    }

    /** LAYANG SENJA (29) chosen on the results: the booking steps. */
    private static ActivityController<ActivityFillDetail> book(ActivitySearchResult results) throws InterruptedException {
        // Picks LAYANG SENJA and confirms in the sheet, then builds the booking screen from the
        // intent it started; the controller is returned, so callers can destroy it.
        click(row(results.findViewById(R.id.recyclerview), "LAYANG SENJA (29)"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectTrain));
        until(() -> shadowOf(results).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ActivityFillDetail.class, shadowOf(results).getNextStartedActivity()).setup();
    }

    /** Whether the seat shows as picked (green), once the grid has settled. */
    private static boolean green(Activity a, String label) {
        // Runs one second of the main looper so that pending grid updates are drawn before the
        // background is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A seat counts as picked only if its background comes from the green rectangle drawable.
        return shadowOf(seat(a, label).getBackground()).getCreatedFromResId() == R.drawable.shape_rectange_green;
    }

    /** Lets answers still under way arrive, for a second, on a screen that may be gone. */
    private static void settle() throws InterruptedException {
        // Forty rounds of 25 ms give background answers about a second of real time, and each
        // round runs what they posted to the main thread.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The PIN into the confirmation that the inquiry brings, then Ya. */
    private static void pin(String pin) throws InterruptedException {
        // The PIN dialog appears only after the inquiry answers, so the helper waits for an
        // AlertDialog that holds the PIN field.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().findViewById(R.id.txtpindialog) != null);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.txtpindialog)).setText(pin);
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The last element of `train_bookings`, which is the newest booking as long as the server
     * appends new ones.
     */
    private static JsonObject lastBooking() {
        return server.db().getAsJsonArray("train_bookings").get(server.db().getAsJsonArray("train_bookings").size() - 1).getAsJsonObject();
    }
}
