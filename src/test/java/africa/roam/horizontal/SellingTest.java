/*
 * Drives the seller's flows end to end in Robolectric against the test server that AppRun reaches.
 * Each test logs a new Senegalese user in through the screens. Where the setup is not what is
 * being tested, it seeds listings, deals or orders straight over HTTP, then taps through the
 * screens and checks both what they show and what the server stores. Seeds and requests
 * authenticate with the password that login creates, so login must run first for that number. The
 * helpers find views by their shown text, answer the latest dialog, hand activity results back
 * through the shadows, and idle the main looper after each step.
 */
package africa.roam.horizontal;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.Base64;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.ui.activities.DealCreateActivity;
import africa.roam.horizontal.ui.activities.DealListActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.SwitchPriorityActivity;
import africa.roam.horizontal.ui.fragments.MyListingListFragment;
import africa.roam.horizontal.ui.views.EditText;
import za.co.lorrono.library.core.util.PermissionRequest;

/**
 * The seller's jobs from the app's start, logged in: create and edit listings and businesses, my
 * listings and their row actions, deals and priorities.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellingTest {

    /** Seeds a Senegalese user (the app lets only SN numbers post) and logs in through LoginActivity from Main's FAB. */
    static MainActivity login(String mobile) {
        // The server's default country is switched to SN only while the user is added and is then
        // put back, so the user is created as Senegalese without changing the country for
        // everything that follows.
        JsonObject config = AppRun.server().getConfig();
        String country = config.get("default_country").getAsString();
        config.addProperty("default_country", "SN");
        AppRun.server().addUser(mobile, "secret9");
        config.addProperty("default_country", country);
        // Main's FAB opens LoginActivity when nobody is logged in, which is how the login is
        // reached here.
        MainActivity main = AppRun.start(MainActivity.class);
        main.getFab().performClick();
        LoginActivity login = AppRun.follow(main, LoginActivity.class);
        // The first four characters of the number are dropped and the rest is typed, e.g.
        // "+221779550001" becomes "779550001".
        AppRun.<EditText>find(login, R.id.edit_phone_number).setText(mobile.substring(4));
        AppRun.<EditText>find(login, R.id.edit_password).setText("secret9");
        AppRun.find(login, R.id.button_login).performClick();
        // Login counts as done once LoginActivity is finishing. The caller then carries on from
        // the same MainActivity.
        AppRun.waitUntil("login", login::isFinishing);
        return main;
    }

    /** The root of the dialog shown last (a bottom sheet or an alert). */
    static View sheet() {
        // The latest dialog must both exist and be showing. The decor view is returned so that
        // callers search the whole dialog window, buttons included.
        AppRun.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Waits for a dialog that says the text and answers it with its positive (button1) or negative (button2) button. */
    static void answer(String text, int button) {
        try {
            // Passes only once the given text is among all the texts shown by the latest dialog's
            // window.
            AppRun.waitUntil(text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        } catch (AssertionError e) {
            // A failed wait is replaced by an error that lists what the last dialog does say, so a
            // wrong message can be seen at once.
            throw new AssertionError(text + " not in the dialog shown last: " + AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        // The button is looked up in the dialog itself, using the id that the caller passes
        // (android.R.id.button1 or button2).
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Lets the dismissal, and whatever the answer starts, run before the caller goes on.
        settle();
    }

    /** Taps the shown view with the text, or the nearest clickable view around it, as a user would. */
    static void tap(View root, String text) {
        // The match is the first shown TextView, depth first, whose whole text equals the given
        // text.
        View view = withText(root, text);
        // Fails with every text under the root, so a missing or misspelled label can be seen.
        assertTrue(text + " not in " + AppRun.texts(root), view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // Climbs to the first ancestor that has a click listener. If none has one, the topmost
        // View ancestor is clicked.
        view.performClick();
        settle();
    }

    /** Lets a second pass, so the screen's animations (the segments opening and closing) end. */
    static void settle() {
        // Advances the main looper's clock by one second and runs every task that falls due in
        // that time, delayed posts and animation frames included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View withText(View view, String text) {
        // A hidden view is skipped together with all its children, so text on screens or segments
        // that are not shown is never matched.
        if (!view.isShown()) return null;
        // Only an exact, whole-text match counts; text that merely contains the label does not.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // Children are searched in order, and the first hit is returned, so the topmost match in
        // layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The input of the field under the label. */
    static android.widget.EditText input(View root, String label) {
        // Starts at the label and climbs to the first ancestor group that holds an EditText. The
        // first EditText found under that group is taken as the label's input.
        View view = withText(root, label);
        assertTrue(label + " not in " + AppRun.texts(root), view != null);
        while (!(view instanceof ViewGroup) || find(view, android.widget.EditText.class) == null) view = (View) view.getParent();
        return find(view, android.widget.EditText.class);
    }

    private static <V> void all(View view, Class<V> type, List<V> out) {
        // The root is checked as well, so the list is in pre-order with the root first when it
        // matches.
        if (type.isInstance(view)) out.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, out);
    }

    private static <V> V find(View view, Class<V> type) {
        // Same pre-order as all, but it stops at the first view of the type.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A JPEG of the given size in the app's cache, as a camera or gallery would hand over. */
    static Uri photo(int width, int height) {
        // The file name carries the size, so equal sizes reuse one file and different sizes never
        // overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank RGB_565 bitmap is enough: only its dimensions matter to the tests, and it is
            // written as a JPEG at quality 80.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // The bitmap's pixels are released as soon as the JPEG is written.
            bitmap.recycle();
        } catch (IOException e) {
            // Turns the checked IOException into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    /** Posts a listing of the user's in Phones to the server as the app posts one (multipart, basic auth), with the photos; returns its id. */
    static long seedListing(String mobile, String title, Uri... photos) throws IOException {
        // The boundary comes from the clock, so each body gets its own. The part prefix opens a
        // form-data part and leaves the field's name to follow, closed by its quote.
        String boundary = "b" + System.nanoTime(), part = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"";
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().getBaseUrl() + "v2/listings").openConnection();
        c.setDoOutput(true);
        // Basic auth with the number and the password that login seeded for it.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((mobile + ":secret9").getBytes(UTF_8)));
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // Four text fields in fixed order: the title passed in, a set description, category
            // and price.
            out.write((part + "title\"\r\n\r\n" + title + "\r\n" + part + "description\"\r\n\r\nAs new\r\n"
                    + part + "category_id\"\r\n\r\n7\r\n" + part + "price\"\r\n\r\n50000\r\n").getBytes(UTF_8));
            for (Uri photo : photos) {
                // Each photo is a files[] part that carries its file name and image/jpeg type,
                // followed by the file's raw bytes and a CRLF that ends the part.
                out.write((part + "files[]\"; filename=\"" + photo.getLastPathSegment() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(UTF_8));
                out.write(Files.readAllBytes(new File(photo.getPath()).toPath()));
                out.write("\r\n".getBytes(UTF_8));
            }
            // The final boundary, with its trailing "--", ends the multipart body.
            out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), UTF_8)) {
            // Reading the response sends the request. The id is taken from data.listing.id in the
            // JSON reply.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("listing").get("id").getAsLong();
        }
    }

    /** Sends a request (a form body, or none) as the user from elsewhere (another device); returns its response code. */
    static int request(String method, String mobile, String path, String form) throws IOException {
        // The path is relative to the server's base URL, e.g. "v2/listings/12" for a single
        // listing.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().getBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((mobile + ":secret9").getBytes(UTF_8)));
        // A null form sends no body. Otherwise the form string is sent as is, already URL-encoded
        // by the caller, e.g. "listing_id=12&price=45000".
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(UTF_8));
        }
        // The status code is returned whether the server answers with success or error, so callers
        // can assert on it.
        return c.getResponseCode();
    }

    /** Scrolls the deal list to its deal, below the listing, and returns its row. */
    static View dealRow(DealListActivity list) {
        RecyclerView deals = AppRun.find(list, R.id.recycler_deals);
        // Position 0 holds the listing and the deal follows it. The scroll is repeated on every
        // poll because the list may fill only after the first try.
        AppRun.waitUntil("a deal", () -> {
            deals.scrollToPosition(1);
            // The delete action shows up only once a deal row is bound and attached.
            return list.findViewById(R.id.text_action_delete) != null;
        });
        // After the scroll, the last attached child is taken to be the deal's row.
        return deals.getChildAt(deals.getChildCount() - 1);
    }

    /** Hands the result of the finished screen back to the screen that started it for a result. */
    static void back(Activity caller, Activity finished) {
        // Only a screen that has finished may have its result passed back.
        assertTrue(finished.isFinishing());
        // Calls the caller's result handling with the request intent, result code and data that
        // the finished screen set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** Taps the days (counted from today) in the shown date range picker and saves the range. */
    static void pickDates(AppCompatActivity activity, int... days) {
        // The activity shows the picker as a DialogFragment tagged "date_picker". Its window holds
        // the month grids.
        View picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date_picker")).getDialog().getWindow().getDecorView();
        for (int day : days) {
            // The day is midnight UTC today plus whole days in milliseconds, e.g. day 1 is today
            // plus 86,400,000. The value is boxed so that equals can match the grid adapters'
            // items.
            Long at = MaterialDatePicker.todayInUtcMilliseconds() + day * 86_400_000L;
            List<GridView> grids = new ArrayList<>();
            all(picker, GridView.class, grids);
            tapDay:
            for (GridView grid : grids) {
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    if (at.equals(grid.getAdapter().getItem(i))) {
                        // getChildAt counts only attached children, so the adapter position is
                        // shifted by the first visible position to reach the cell's view.
                        grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, grid.getAdapter().getItemId(i));
                        break tapDay;
                    }
                }
            }
            // Each tap is let to settle, so the range's start is fixed before its end is tapped.
            settle();
        }
        // Confirming saves the chosen range and closes the picker.
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        settle();
    }

    /** Opens My listings from the bottom navigation and waits for the listing's row. */
    static MyListingsActivity myListings(MainActivity main, String title) {
        // The My ads tab of the bottom navigation starts MyListingsActivity.
        main.findViewById(R.id.nav_my_ads).performClick();
        MyListingsActivity mine = AppRun.follow(main, MyListingsActivity.class);
        // The list loads asynchronously, so the screen counts as ready once the title is shown.
        AppRun.waitUntil(title, () -> AppRun.texts(mine.getWindow().getDecorView()).contains(title));
        return mine;
    }

    /** The row (a RecyclerView child) that shows the title. */
    static View row(View root, String title) {
        // Climbs from the title's text view to the ancestor whose parent is the RecyclerView,
        // which is the row itself.
        View view = withText(root, title);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Opens the row's actions menu and chooses the action. */
    static void chooseAction(View row, String action) {
        // The row's actions view opens a popup menu. The latest popup window is taken as that
        // menu.
        row.findViewById(R.id.text_actions).performClick();
        settle();
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item's view is built fresh from the adapter, with no view to recycle, only to
            // read its text. The item at the first match is clicked by position.
            if (action.equals(find(list.getAdapter().getView(i, null, list), TextView.class).getText().toString())) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        // Reached only when no item's text equals the action.
        throw new AssertionError(action + " is not among the row's actions");
    }

    /** The list of My listings' tab for the state. */
    static View tab(MyListingsActivity mine, ListingPublishStates state) {
        // Each MyListingListFragment is given its publish_state as an argument. The enum is
        // compared by identity, and the first fragment that matches supplies the list's view.
        return mine.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyListingListFragment
                && f.getArguments().get("publish_state") == state).findFirst().get().getView();
    }

    /** The width x height of an image file the server holds. */
    static String size(long fileId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so the dimensions are read without loading any pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = new URL(AppRun.server().getBaseUrl() + "files/" + fileId).openStream()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // E.g. a stored image of 400 by 300 pixels gives "400x300".
        return options.outWidth + "x" + options.outHeight;
    }

    /** Taps the gallery button of the image selection and answers the system picker with the photos. */
    static void pickImage(Activity activity, View selection, Uri... photos) {
        // The read permission is granted beforehand, so the gallery button goes straight to the
        // system picker with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.getFileReadPermission());
        // Counts the images already shown, so the wait below can tell when the new ones have all
        // been added.
        int before = ((ViewGroup) selection.findViewById(R.id.flex_images)).getChildCount();
        selection.findViewById(R.id.image_add_image).performClick();
        // The picker intent that the button started is taken, so the result can be answered with
        // the same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        // The first photo starts the ClipData, with an empty label, and the rest are added as
        // items, so several photos come back in one result.
        data.setClipData(ClipData.newRawUri("", photos[0]));
        for (int i = 1; i < photos.length; i++) data.getClipData().addItem(new ClipData.Item(photos[i]));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        // Done once the image area shows exactly one more image for each photo handed over.
        AppRun.waitUntil("photos", () -> ((ViewGroup) selection.findViewById(R.id.flex_images)).getChildCount() == before + photos.length);
    }

    /** From Main's FAB, picks the category (Electronics > Phones, say) and continues to the details segment of a new listing. */
    static ListingCreateActivity newListing(MainActivity main, String... category) {
        main.getFab().performClick();
        ListingCreateActivity create = AppRun.follow(main, ListingCreateActivity.class);
        View root = create.getWindow().getDecorView();
        // The category picker appears only after the create screen has loaded, so the test waits
        // for it before tapping.
        AppRun.waitUntil("category picker", () -> create.findViewById(R.id.layout_select_wrapper) != null);
        create.findViewById(R.id.layout_select_wrapper).performClick();
        // Each step is tapped in the sheet shown last, so nested categories can open one sheet
        // after another.
        for (String step : category) tap(sheet(), step);
        tap(root, "Continue");
        // The details segment is shown once its "Title *" label is visible. The settle lets the
        // segment change animation end.
        AppRun.waitUntil("fields", () -> AppRun.texts(root).contains("Title *"));
        settle();
        return create;
    }

    static View segment(ListingCreateActivity create, int id) {
        // The segments are fragments placed in containers, so the container id finds the segment
        // and gives its view.
        return create.getSupportFragmentManager().findFragmentById(id).getView();
    }

    @Test
    public void createsAListing() {
        // Small upload bounds (long side 400, short 300) keep the photos small.
        JsonObject config = AppRun.server().getConfig();
        // The bounds are set only while the app starts and logs in. The finally block puts them
        // back even if login fails.
        config.addProperty("image_upload_min", 300);
        config.addProperty("image_upload_max", 400);
        MainActivity main;
        try {
            main = login("+221779550001");
        } finally {
            config.addProperty("image_upload_min", 1440);
            config.addProperty("image_upload_max", 1920);
        }
        // Cars' make is required but not on the quick post: a new listing is taken without it.
        ListingCreateActivity create = newListing(main, "Vehicles", "Cars");
        View root = create.getWindow().getDecorView(), details = segment(create, R.id.fragment_create_listing_details);
        input(details, "Title *").setText("Car for sale 0001");
        input(details, "Description *").setText("Hardly used");
        input(details, "Price (CFA)").setText("25000");
        // A landscape photo and a portrait photo with the same 4:3 ratio test how each orientation
        // is scaled.
        pickImage(create, details.findViewById(R.id.image_selection_listing), photo(800, 600), photo(600, 800));
        details.findViewById(R.id.button_continue).performClick();
        // The checkout segment's "Standard listing" shows once the listing has been posted, so the
        // server can be checked right after.
        AppRun.waitUntil("checkout", () -> AppRun.texts(root).contains("Standard listing"));
        JsonObject listing = AppRun.server().getListings().stream().filter(l -> "Car for sale 0001".equals(l.get("title").getAsString())).findFirst().get();
        // The picked category and the typed price reach the server as the listing's category id
        // and its price property.
        assertEquals("2", listing.get("category_id").getAsString());
        assertEquals("25000", listing.getAsJsonObject("properties").get("price").getAsString());
        long id = listing.get("id").getAsLong();
        // The photos upload after the listing is posted, so the test waits until the server holds
        // both files.
        AppRun.waitUntil("second photo uploaded", () -> AppRun.server().getListing(id).getAsJsonArray("_files").size() == 2);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) create.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification 1 reports the upload. Its title must say the upload completed.
        AppRun.waitUntil("upload notification", () -> notifications.getNotification(1) != null
                && "Image upload complete".equals(notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE)));
        // Each photo is sampled down within the upload bounds of its own orientation.
        assertEquals("400x300", size(AppRun.server().getListing(id).getAsJsonArray("_files").get(0).getAsLong()));
        assertEquals("300x400", size(AppRun.server().getListing(id).getAsJsonArray("_files").get(1).getAsLong()));
    }

    @Test
    public void refusesAListingWithARequiredFieldEmpty() {
        ListingCreateActivity create = newListing(login("+221779550002"), "Electronics", "Phones");
        View details = segment(create, R.id.fragment_create_listing_details);
        // Title is left empty, and the price -5 is below the allowed range, so two fields are
        // wrong at once.
        input(details, "Description *").setText("No title");
        input(details, "Price (CFA)").setText("-5");
        details.findViewById(R.id.button_continue).performClick();
        // The form's own error dialog is closed first. The field errors are then checked on the
        // form behind it.
        answer(create.getString(R.string.error_required_fields_empty), android.R.id.button1);
        // The EditText sits two levels under its TextInputLayout, which holds the error that is
        // shown.
        assertEquals("Required field", String.valueOf(((TextInputLayout) input(details, "Title *").getParent().getParent()).getError()));
        assertEquals("Enter a number from 0 to 1000000000.", String.valueOf(((TextInputLayout) input(details, "Price (CFA)").getParent().getParent()).getError()));
        // The refused form must post nothing, so no listing on the server has its description.
        assertTrue(AppRun.server().getListings().stream().noneMatch(l -> "No title".equals(l.get("description").getAsString())));
    }

    @Test
    public void editsAListing() throws IOException {
        MainActivity main = login("+221779550003");
        // Two photos are seeded so that removing one can be checked by the number of files. The
        // listing is set online so that My listings shows it.
        long id = seedListing("+221779550003", "Phone 0003", photo(300, 200), photo(200, 300));
        AppRun.server().setListingStatus(id, "online");
        MyListingsActivity mine = myListings(main, "Phone 0003");
        tap(mine.getWindow().getDecorView(), "Phone 0003");
        ListingCreateActivity edit = AppRun.follow(mine, ListingCreateActivity.class);
        View details = segment(edit, R.id.fragment_create_listing_details);
        ViewGroup photos = details.findViewById(R.id.image_selection_listing).findViewById(R.id.flex_images);
        // The edit screen loads the listing's fields and photos asynchronously. Both must be in
        // place before anything is changed.
        AppRun.waitUntil("fields and photos", () -> AppRun.texts(details).contains("Phone 0003") && photos.getChildCount() == 2);
        settle();
        input(details, "Title *").setText("Phone 0003 edited");
        // Tapping the second photo asks whether to remove it. The positive answer removes it.
        photos.getChildAt(1).performClick();
        answer("Yes", android.R.id.button1);
        details.findViewById(R.id.button_continue).performClick();
        answer("Your Listing has been Updated.", android.R.id.button1);
        JsonObject listing = AppRun.server().getListing(id);
        assertEquals("Phone 0003 edited", listing.get("title").getAsString());
        // The update sends the remaining photo list to the server, so exactly one file is left.
        assertEquals(1, listing.getAsJsonArray("_files").size());
        // The edit screen's result must reach My listings for the list to reload and show the new
        // title.
        back(mine, edit);
        AppRun.waitUntil("the list shows the change", () -> AppRun.texts(mine.getWindow().getDecorView()).contains("Phone 0003 edited"));
    }

    @Test
    public void managesMyListings() throws IOException {
        MainActivity main = login("+221779550004");
        long kept = seedListing("+221779550004", "Phone 0004 kept");
        long online = seedListing("+221779550004", "Phone 0004 online");
        // This one is never set online, so it stays in the draft tab.
        seedListing("+221779550004", "Phone 0004 draft");
        AppRun.server().setListingStatus(online, "online");
        AppRun.server().setListingStatus(kept, "online");
        MyListingsActivity mine = myListings(main, "Phone 0004 online");
        View root = mine.getWindow().getDecorView();
        TabLayout tabs = AppRun.find(mine, R.id.tabs);
        // My listings has one tab for each publish state.
        assertEquals(ListingPublishStates.values().length, tabs.getTabCount());
        AppRun.waitUntil("the draft", () -> AppRun.texts(tab(mine, ListingPublishStates.DRAFT)).contains("Phone 0004 draft"));
        // The draft tab must hold neither online listing.
        assertEquals(List.of(), AppRun.texts(tab(mine, ListingPublishStates.DRAFT)).stream().filter(t -> t.contains("online")).collect(Collectors.toList()));
        row(root, "Phone 0004 online").findViewById(R.id.checkbox_select_listing).performClick();
        settle();
        // Ticking a row's checkbox starts a selection that counts the ticked rows.
        assertTrue(AppRun.texts(root).contains("1 selected"));
        RecyclerView list = (RecyclerView) row(root, "Phone 0004 online").getParent();
        // Scrolling brings the kept listing's row into view so that its checkbox can be ticked,
        // and then back to the top for the online row.
        list.scrollToPosition(2);
        settle();
        row(root, "Phone 0004 kept").findViewById(R.id.checkbox_select_listing).performClick();
        list.scrollToPosition(0);
        settle();
        chooseAction(row(root, "Phone 0004 online"), "Delete");
        answer("Delete this Listing?", android.R.id.button1);
        answer("The Listing was deleted.", android.R.id.button1);
        // The server has nothing under the deleted id.
        assertEquals(null, AppRun.server().getListing(online));
        AppRun.waitUntil("the row gone", () -> !AppRun.texts(tab(mine, ListingPublishStates.ONLINE)).contains("Phone 0004 online"));
        // The reloaded list keeps the other listing ticked, until the selection is closed.
        assertTrue(((CheckBox) row(root, "Phone 0004 kept").findViewById(R.id.checkbox_select_listing)).isChecked());
        // Closing the action mode ends the selection.
        mine.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick();
        settle();
        assertFalse(((CheckBox) row(root, "Phone 0004 kept").findViewById(R.id.checkbox_select_listing)).isChecked());
    }

    @Test
    public void recreatesMyListingsWhileTheRatingPromptShows() throws IOException {
        MainActivity main = login("+221779550009");
        seedListing("+221779550009", "Phone 0009");
        // Each visit counts; the fifth shows the prompt.
        for (int visit = 1; visit < 5; visit++) myListings(main, "Phone 0009");
        // The fifth visit is kept, since its screen is the one that shows the rating prompt.
        MyListingsActivity mine = myListings(main, "Phone 0009");
        AppRun.waitUntil("the prompt", () -> AppRun.texts(mine.getWindow().getDecorView()).contains("Are you enjoying the app?"));
        // Recreating the screen while the prompt is up must not throw. Getting through the settle
        // is the whole test.
        mine.recreate();
        settle();
    }

    @Test
    public void showsWhyADeleteFailed() throws IOException {
        MainActivity main = login("+221779550005");
        long id = seedListing("+221779550005", "Phone 0005");
        AppRun.server().setListingStatus(id, "online");
        MyListingsActivity mine = myListings(main, "Phone 0005");
        // The listing is deleted on the server, as if from another device, after the list already
        // shows it.
        assertEquals(200, request("DELETE", "+221779550005", "v2/listings/" + id, null));
        chooseAction(row(mine.getWindow().getDecorView(), "Phone 0005"), "Delete");
        answer("Delete this Listing?", android.R.id.button1);
        // The app's delete then fails, and the server's reason is shown to the user.
        answer("The listing could not be found.", android.R.id.button1);
    }

    @Test
    public void makesADeal() throws IOException {
        MainActivity main = login("+221779550006");
        long id = seedListing("+221779550006", "Phone 0006");
        AppRun.server().setListingStatus(id, "online");
        MyListingsActivity mine = myListings(main, "Phone 0006");
        View root = mine.getWindow().getDecorView();
        chooseAction(row(root, "Phone 0006"), mine.getString(R.string.actions_deal_create));
        DealCreateActivity create = AppRun.follow(mine, DealCreateActivity.class);
        AppRun.<EditText>find(create, R.id.edit_price).setText("40000");
        // The start date field opens the date range picker, which is let to settle before days are
        // tapped.
        AppRun.find(create, R.id.edit_date_start).performClick();
        settle();
        // Picks today as the start and tomorrow as the end.
        pickDates(create, 0, 1);
        AppRun.find(create, R.id.button_continue).performClick();
        answer(mine.getString(R.string.dialog_message_success_deal_create), android.R.id.button1);
        // The deal stored for this listing carries the typed price.
        assertEquals(40000, AppRun.server().getDeals().stream().filter(d -> d.get("listing_id").getAsLong() == id).findFirst().get().get("price").getAsLong());
        back(mine, create);
        // The row shows the deal's price with a space between each group of three digits, e.g.
        // 40000 as "40 000 CFA".
        AppRun.waitUntil("the deal price", () -> AppRun.texts(row(root, "Phone 0006")).contains("40 000 CFA"));
        chooseAction(row(root, "Phone 0006"), mine.getString(R.string.actions_deal_edit));
        DealListActivity list = AppRun.follow(mine, DealListActivity.class);
        // The deal list shows the listing first and then its deal. Delete is one of the deal row's
        // actions.
        dealRow(list).findViewById(R.id.text_action_delete).performClick();
        answer(mine.getString(R.string.dialog_message_confirm_deal_delete), android.R.id.button1);
        answer(mine.getString(R.string.dialog_message_success_deal_delete), android.R.id.button1);
        // The delete must leave no deal for this listing on the server.
        assertTrue(AppRun.server().getDeals().stream().noneMatch(d -> d.get("listing_id").getAsLong() == id));
        back(mine, list);
        AppRun.waitUntil("no deal price", () -> !AppRun.texts(row(root, "Phone 0006")).contains("40 000 CFA"));
    }

    @Test
    public void upFromTheDealListPassesTheChangeBack() throws IOException {
        MainActivity main = login("+221779550007");
        long id = seedListing("+221779550007", "Phone 0007");
        AppRun.server().setListingStatus(id, "online");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // The deal is made over HTTP for a range from today to two days later, with the dates
        // written as UTC yyyy-MM-dd.
        assertEquals(200, request("POST", "+221779550007", "v2/deals", "listing_id=" + id + "&price=45000&start_at=" + today + "&end_at=" + today.plusDays(2)));
        MyListingsActivity mine = myListings(main, "Phone 0007");
        View root = mine.getWindow().getDecorView();
        AppRun.waitUntil("the deal price", () -> AppRun.texts(row(root, "Phone 0007")).contains("45 000 CFA"));
        chooseAction(row(root, "Phone 0007"), mine.getString(R.string.actions_deal_edit));
        DealListActivity list = AppRun.follow(mine, DealListActivity.class);
        dealRow(list).findViewById(R.id.text_action_edit).performClick();
        DealCreateActivity edit = AppRun.follow(list, DealCreateActivity.class);
        AppRun.<EditText>find(edit, R.id.edit_price).setText("30000");
        AppRun.find(edit, R.id.button_continue).performClick();
        answer(mine.getString(R.string.dialog_message_success_deal_update), android.R.id.button1);
        // The edit's result goes back to the deal list first, then the list is left by its up
        // button. Its own result must still carry the change to My listings.
        back(list, edit);
        shadowOf(list).clickMenuItem(android.R.id.home);
        back(mine, list);
        AppRun.waitUntil("the new deal price", () -> AppRun.texts(row(root, "Phone 0007")).contains("30 000 CFA"));
    }

    @Test
    public void switchesAPriority() throws IOException {
        MainActivity main = login("+221779550008");
        long gold = seedListing("+221779550008", "Phone 0008 gold"), plain = seedListing("+221779550008", "Phone 0008 plain");
        AppRun.server().setListingStatus(gold, "online");
        AppRun.server().setListingStatus(plain, "online");
        // A checkout of product 3 for the gold listing is paid at once, which gives that listing
        // the priority that is then switched.
        assertEquals(200, request("POST", "+221779550008", "v2/checkout", "listing_id=" + gold + "&product_id=3"));
        assertTrue(AppRun.server().markOrderPaid(AppRun.server().getOrders().stream()
                .filter(o -> o.get("listing_id").getAsLong() == gold).findFirst().get().get("id").getAsLong()));
        MyListingsActivity mine = myListings(main, "Phone 0008 gold");
        chooseAction(row(mine.getWindow().getDecorView(), "Phone 0008 gold"), "Switch");
        SwitchPriorityActivity switcher = AppRun.follow(mine, SwitchPriorityActivity.class);
        View priorities = AppRun.find(switcher, R.id.edit_priorities);
        // The priorities field becomes clickable only once its choices have loaded.
        AppRun.waitUntil("the priorities", priorities::hasOnClickListeners);
        // Continue before a priority is chosen does nothing.
        AppRun.find(switcher, R.id.button_continue).performClick();
        settle();
        priorities.performClick();
        // Choosing "Standard listing" makes the screen list the user's other listing as the one to
        // move the priority to.
        tap(sheet(), "Standard listing");
        AppRun.waitUntil("the other listing", () -> AppRun.texts(switcher.getWindow().getDecorView()).contains("Phone 0008 plain"));
        AppRun.find(switcher, R.id.button_continue).performClick();
        // Continuing returns to My listings once the switch is done.
        AppRun.follow(switcher, MyListingsActivity.class);
        // The priority has moved: the other listing is now gold and the paid one is back to
        // default.
        assertEquals("gold", AppRun.server().getListing(plain).get("priority").getAsString());
        assertEquals("default", AppRun.server().getListing(gold).get("priority").getAsString());
    }

    @Test
    public void createsAndEditsABusiness() {
        MainActivity main = login("+221779550010");
        main.findViewById(R.id.nav_my_account).performClick();
        MyAccountActivity account = AppRun.follow(main, MyAccountActivity.class);
        account.findViewById(R.id.section_my_business).performClick();
        MyBusinessesActivity businesses = AppRun.follow(account, MyBusinessesActivity.class);
        settle();
        businesses.getFab().performClick();
        ListingCreateActivity create = AppRun.follow(businesses, ListingCreateActivity.class);
        View root = create.getWindow().getDecorView();
        AppRun.waitUntil("category picker", () -> create.findViewById(R.id.layout_select_wrapper) != null);
        create.findViewById(R.id.layout_select_wrapper).performClick();
        // A business goes through the same create screen, starting from the Restaurants category.
        tap(sheet(), "Restaurants");
        tap(root, "Continue");
        AppRun.waitUntil("fields", () -> AppRun.texts(root).contains("Title *"));
        settle();
        View details = segment(create, R.id.fragment_create_listing_details);
        input(details, "Title *").setText("Restaurant 0010");
        input(details, "Description *").setText("Good food");
        pickImage(create, details.findViewById(R.id.image_selection_listing), photo(300, 200));
        // A business has a logo in its own image area besides its photos.
        pickImage(create, details.findViewById(R.id.image_selection_logo), photo(100, 100));
        details.findViewById(R.id.button_continue).performClick();
        AppRun.waitUntil("checkout", () -> AppRun.texts(root).contains("Standard listing"));
        // Clears the activities started so far, so the check below sees only what the checkout's
        // Continue starts.
        shadowOf(create).clearNextStartedActivities();
        segment(create, R.id.fragment_create_listing_checkout).findViewById(R.id.button_continue).performClick();
        answer("Success", android.R.id.button1);
        JsonObject business = AppRun.server().getListings().stream().filter(l -> "Restaurant 0010".equals(l.get("title").getAsString())).findFirst().get();
        // The listing created from My businesses is stored as a business.
        assertTrue(business.get("is_business").getAsBoolean());
        // The photo and the logo upload after the post, so the test waits for both files.
        AppRun.waitUntil("logo uploaded", () -> AppRun.server().getListing(business.get("id").getAsLong()).getAsJsonArray("_files").size() == 2);
        // Finishing the checkout of a business starts no further screen.
        assertNull(shadowOf(create).getNextStartedActivity());
        // The create screen's result makes My businesses reload and show the new business.
        back(businesses, create);
        View list = businesses.getWindow().getDecorView();
        AppRun.waitUntil("the business", () -> AppRun.texts(list).contains("Restaurant 0010"));
        tap(list, "Restaurant 0010");
        ListingCreateActivity edit = AppRun.follow(businesses, ListingCreateActivity.class);
        View editDetails = segment(edit, R.id.fragment_create_listing_details);
        // The edit screen fills the business's fields asynchronously, so the test waits for its
        // title before editing.
        AppRun.waitUntil("its fields", () -> AppRun.texts(editDetails).contains("Restaurant 0010"));
        settle();
        input(editDetails, "Title *").setText("Restaurant 0010 renamed");
        editDetails.findViewById(R.id.button_continue).performClick();
        answer("Your Business has been Updated.", android.R.id.button1);
        assertEquals("Restaurant 0010 renamed", AppRun.server().getListing(business.get("id").getAsLong()).get("title").getAsString());
        back(businesses, edit);
        // After the edit's result, the list shows the new name.
        AppRun.waitUntil("the new name", () -> AppRun.texts(list).contains("Restaurant 0010 renamed"));
    }
}
