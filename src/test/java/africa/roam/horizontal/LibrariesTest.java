/*
 * Robolectric tests for the in-house UI libraries as the app uses them, each driving real views
 * and reading results back through AppRun's helpers for text lookup, taps and dialogs. Most tests
 * wait with AppRun.waitUntil, because list updates, network answers and dialogs settle
 * asynchronously. Tests that change shared state restore it: the app-status test puts the original
 * status back in finally, and the survey test resets the SDK's static fields before starting.
 * Several tests create data on the replacement server, then check both the screen and the requests
 * or answers the server recorded.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorreza.library.selectdialog.SearchAndListBottomSheet;
import com.talsano.surveys.Talsano;
import com.talsano.surveys.presentation.base.DebouncingOnClickListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.ui.views.ImageSelection;
import africa.roam.image.ImagePagerFullScreenFragment;
import africa.roam.image.ImageViewPager;
import africa.roam.stubs.server.ReplacementServer;
import za.co.lorrono.library.appstatus.StatusEnum;
import za.co.lorrono.library.appstatus.activity.AppStatusActivity;
import za.co.lorrono.library.dynamiclist.adapter.DynamicRecyclerViewAdapter;
import za.co.lorrono.library.dynamiclist.filteritem.CheckBoxListItem;
import za.co.lorrono.library.dynamiclist.filteritem.NestedListItem;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

/**
 * The in-house libraries' jobs: the dynamic list, app status, the multi-select sheet, surveys,
 * image picking and saving, list paging and the image pager.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    /**
     * Copies the items into a mutable ArrayList, the type the list constructors here are handed;
     * List.of throws on a null item.
     */
    private static ArrayList<ListItem> items(ListItem... items) {
        return new ArrayList<>(List.of(items));
    }

    @Test
    public void dynamicListFiltersANestedListBySearchText() {
        AppCompatActivity activity = AppRun.host();
        SearchAndListBottomSheet sheet = new SearchAndListBottomSheet();
        // Two groups, each holding two checkbox children, are built with false, and the next
        // checks show only their titles with the children hidden.
        sheet.setAdapter(new DynamicRecyclerViewAdapter(activity, items(
                new NestedListItem("Vehicles", items(new CheckBoxListItem("Cars", "cars"), new CheckBoxListItem("Motorbikes", "motorbikes")), false),
                new NestedListItem("Property", items(new CheckBoxListItem("Houses", "houses"), new CheckBoxListItem("Flats", "flats")), false))));
        sheet.show(activity.getSupportFragmentManager(), "list");
        View window = AppRun.dialog(activity, "list");
        AppRun.waitUntil("collapsed groups", () -> AppRun.texts(window).containsAll(List.of("Vehicles", "Property")));
        // Flats belongs to Property, so it must stay hidden while the groups are collapsed.
        assertFalse(AppRun.texts(window).contains("Flats"));

        ((SearchView) window.findViewById(R.id.search_bottom_sheet)).setQuery("FLA", false);
        AppRun.waitUntil("matching child", () -> AppRun.texts(window).contains("Flats"));
        List<String> texts = AppRun.texts(window);
        assertTrue(texts.toString(), texts.contains("Property") && !texts.contains("Houses") && !texts.contains("Vehicles"));
    }

    @Test
    public void appVersionBelowTheMinimumOpensTheBlockingScreen() {
        ReplacementServer server = AppRun.server();
        // A deep copy is edited so the original object stays untouched for the restore in finally.
        JsonObject original = server.getAppStatus(), status = original.deepCopy();
        // Raising min_supported's version_code to 30 puts the app under the minimum, as the
        // expected blocking screen shows.
        status.getAsJsonObject("app_version").getAsJsonObject("min_supported").addProperty("version_code", 30);
        server.setAppStatus(status);
        try {
            // Clearing the request log first means the last assertion sees only requests made
            // while the blocked screen started.
            server.clearRequests();
            AppStatusActivity blocked = AppRun.start(AppStatusActivity.class);
            List<String> texts = AppRun.texts(blocked.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains(blocked.getString(StatusEnum.UPDATE_REQUIRED.getTitle())));
            // The block must stop the startup config fetch: no GET /v2/config may appear in the
            // log.
            assertFalse(server.getRequests().toString(), server.getRequests().contains("GET /v2/config"));
        } finally {
            server.setAppStatus(original);
        }
    }

    @Test
    public void multiSelectSheetCommitsItsPicksOnApply() throws Exception {
        AppCompatActivity activity = AppRun.host();
        LinearLayout form = AppRun.form(activity);
        // A multi-select field built from its API JSON, with three options whose slugs equal their
        // keys.
        Field brand = Field.fromApi(new JSONObject("{\"id\":\"brand\",\"name\":\"brand\",\"type\":\"select\",\"label\":\"Brand\","
                + "\"display\":true,\"multiple\":true,\"options\":{\"apple\":\"Apple\",\"samsung\":\"Samsung\",\"nokia\":\"Nokia\"},"
                + "\"slugs\":{\"apple\":\"apple\",\"samsung\":\"samsung\",\"nokia\":\"nokia\"}}"));
        // The handler builds the field's views into the form; selections are read back through
        // getValues.
        FieldViewHandler handler = new FieldViewHandler(form, new ArrayList<>(List.of(brand)), activity, ListingType.LISTING);

        // Clicking the wrapper opens the bottom sheet under the tag_select_dialog tag.
        form.findViewById(R.id.layout_select_wrapper).performClick();
        View sheet = AppRun.dialog(activity, "tag_select_dialog");
        AppRun.tap(sheet, "Apple");
        AppRun.tap(sheet, "Nokia");
        // Ticks inside the sheet are pending: nothing reaches the handler until apply is tapped.
        assertTrue(handler.getValues().isEmpty());
        AppRun.tap(sheet, activity.getString(R.string.button_apply));

        // Values are sorted before comparing, so pick order isn't checked; a multiple field gives
        // each pick under the name with [] appended.
        List<String> picked = handler.getValues().stream().map(v -> v.getKey() + "=" + v.getValue()).sorted().collect(Collectors.toList());
        assertEquals(List.of("brand[]=apple", "brand[]=nokia"), picked);
        // After apply, the form shows the picked labels joined by a comma and a space.
        assertTrue(AppRun.texts(form).toString(), AppRun.texts(form).contains("Apple, Nokia"));
    }

    @Test
    public void surveyForTheScreenShowsAndItsNpsAnswerReachesTheServer() throws Exception {
        // The SDK keeps one instance, and its last tap time, per process; each test's application starts its own.
        for (Object[] kept : new Object[][]{{Talsano.class, "targetingEngine", null}, {Talsano.class, "persistenceManager", null},
                {DebouncingOnClickListener.class, "lastClickTime", 0L}}) {
            // Each entry names a class, a static field and the value to put back: the two SDK
            // components go to null and the last click time to zero, before the activity starts.
            java.lang.reflect.Field field = ((Class<?>) kept[0]).getDeclaredField((String) kept[1]);
            field.setAccessible(true);
            field.set(null, kept[2]);
        }
        ReplacementServer server = AppRun.server();
        // Answers stored by earlier tests are counted first, so this test's answer can be found at
        // that index.
        int before = server.getSurveyAnswers().size();
        MainActivity main = AppRun.start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // The survey for the main screen opens with the recommendation question once the activity
        // is up.
        AppRun.waitUntil("nps question", () -> AppRun.withText(root, "How likely are you to recommend us to a friend?") != null);

        // Idling the main looper for one second before tapping lets delayed main-thread work up to
        // that time run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(com.talsano.surveys.R.id.talsano_score_9).performClick();
        AppRun.waitUntil("answer sent", () -> server.getSurveyAnswers().size() > before);
        // The first answer past the earlier count is this test's; its body holds the point id and
        // the score as text.
        JsonObject body = server.getSurveyAnswers().get(before).getAsJsonObject().getAsJsonObject("body");
        assertEquals(1, body.get("point_id").getAsInt());
        assertEquals("9", body.getAsJsonArray("answers").get(0).getAsJsonObject().get("content").getAsString());
        // Answering moves the survey on to its next question.
        AppRun.waitUntil("next question", () -> AppRun.withText(root, "What do you mostly use the app for?") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageSelectionSavesAPickedPhotoSampledToTheConfigBounds() throws Exception {
        MainActivity main = AppRun.start(MainActivity.class);
        // The permission is granted before the add click; the next started activity is then
        // expected to be the content picker.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File photo = new File(main.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 3900 by 2900 landscape JPEG is written to the cache to serve as the picked file.
            Bitmap.createBitmap(3900, 2900, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ImageSelection selection = new ImageSelection(main);
        // The image-upload limits from ConfigPrefs bound how the saved copy is sampled.
        selection.setImageUpload(ConfigPrefs.getInstance(main).getImageUpload());
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(selection);

        selection.findViewById(R.id.image_add_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The test plays the picker's part, handing back the file's URI with the request code the
        // view used, which the view must accept.
        assertTrue(selection.handleActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo))));
        // Saving finishes asynchronously, so the selected URI list is polled until it holds one
        // entry.
        AppRun.waitUntil("saved photo", () -> selection.getSelectedUris().size() == 1);

        BitmapFactory.Options saved = new BitmapFactory.Options();
        // Decoding bounds only reads the saved file's dimensions without loading its pixels.
        saved.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(selection.getSelectedUris().get(0).getPath())) {
            BitmapFactory.decodeStream(in, null, saved);
        }
        // Landscape: the long side is sampled down towards image_upload_max, the short towards _min.
        assertEquals(1950, saved.outWidth);
        // Both sides are exactly half the source, 3900 to 1950 and 2900 to 1450, so the copy was
        // decoded with a sample size of 2.
        assertEquals(1450, saved.outHeight);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void listingListPagesAsItScrolls() {
        MainActivity main = AppRun.start(MainActivity.class);
        ReplacementServer server = AppRun.server();
        server.addUser("+2782340001", "secret1");
        String auth = HorizontalApplication.component().userBroker().getBasicAuth("+2782340001", "secret1");
        // Twenty-five listings sharing one search word are created one at a time, each waited for
        // so its id is known before the server sets it online.
        for (int i = 0; i < 25; i++) {
            HashMap<String, Object> fields = new HashMap<>();
            fields.put("category_id", "1640");
            fields.put("title", "Pagerlayers row " + i);
            fields.put("description", "Pagerlayers filler");
            long[] id = {0};
            Api.with(main).listings().header("authorization", auth).arguments(fields)
                    .success((data, meta) -> id[0] = data.getObject("listing").optLong("id")).post();
            AppRun.waitUntil("listing " + i, () -> id[0] != 0);
            server.setListingStatus(id[0], "online");
        }

        // A search intent for the shared word, in lower case, opens a new main activity showing
        // the results list.
        MainActivity results = AppRun.open(new Intent(Intent.ACTION_SEARCH, null, main, MainActivity.class)
                .putExtra(SearchManager.QUERY, "pagerlayers"));
        ListingListFragment list = (ListingListFragment) results.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_LISTING");
        // The first page holds 20 of the 25 matches, so the remaining 5 must come from page 2.
        AppRun.waitUntil("first page", () -> list != null && list.getItemCount() == 20);
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_main);
        // The next page's rows are announced once, inside the list.
        List<String> beyond = new ArrayList<>();
        // Registered after the first page, so only later insertions are checked.
        recycler.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                if (start + count > recycler.getAdapter().getItemCount()) beyond.add(start + "+" + count);
            }
        });
        // A large scroll reaches the end of the list and starts the next page load.
        recycler.scrollBy(0, 100000);
        AppRun.waitUntil("second page", () -> list.getItemCount() == 25);
        assertEquals(List.of(), beyond);
        // The server's request log must show a listings query asking for page 2.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("GET /v2/listings?") && r.contains("page=2")));
        recycler.scrollBy(0, 100000);
        // A second scroll must bring the 25th item's row into view.
        AppRun.waitUntil("last row shown", () -> AppRun.withText(recycler, list.getItems().get(24).getTitle()) != null);
    }

    @Test
    public void listingImagesPageInlineAndFullScreenWithArrows() throws Exception {
        MainActivity main = AppRun.start(MainActivity.class);
        AppRun.startWorkManager();
        long id = AppRun.server().getListings().get(0).get("id").getAsLong();
        JSONObject[] listing = new JSONObject[1];
        Api.with(main).listings(id).success((data, meta) -> listing[0] = data.getObject("listing")).get();
        AppRun.waitUntil("listing", () -> listing[0] != null);
        String base = AppRun.server().getBaseUrl();
        // The fetched listing's images are replaced with three server file URLs, so the pager has
        // exactly three pages.
        listing[0].put("images", new JSONArray(List.of(base + "files/1.jpg", base + "files/2.jpg", base + "files/3.jpg")));

        ListingDetailsActivity details = AppRun.open(ListingDetailsActivity.newIntent(main, Listing.fromApi(listing[0]), true));
        ImageViewPager pager = details.findViewById(R.id.fragment_listing_images_viewpager);
        // Waits for three pages and at least one page view, so a first child exists to click.
        AppRun.waitUntil("inline pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0);
        // Clicking the first inline page opens the full-screen pager dialog.
        pager.getChildAt(0).performClick();

        View full = AppRun.dialog(details, ImagePagerFullScreenFragment.FRAGMENT_TAG);
        TextView position = full.findViewById(R.id.text_image_position);
        View left = full.findViewById(R.id.image_scroll_left), right = full.findViewById(R.id.image_scroll_right);
        // Position reads current over total, starting at 1, and the left arrow is hidden on the
        // first page.
        assertEquals("1 / 3", position.getText().toString());
        assertEquals(View.INVISIBLE, left.getVisibility());
        // Two right taps go from page 1 to page 3, where the right arrow hides and the left shows.
        right.performClick();
        right.performClick();
        AppRun.waitUntil("last page", () -> "3 / 3".contentEquals(position.getText()));
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        // One left tap steps back to 2 / 3.
        left.performClick();
        AppRun.waitUntil("back one", () -> "2 / 3".contentEquals(position.getText()));
    }
}
