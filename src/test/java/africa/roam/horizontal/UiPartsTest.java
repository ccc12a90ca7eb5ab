/*
 * Exercises form, list row and picker views against AppRun's server and host activity. The form
 * test builds FieldViewHandler from category 2's listing_fields and fills the fields by finding
 * each field's title. It then reads the collected values, whose keys are the API's. The row test
 * fetches listing 1, searches for "corolla" and finds that listing's row by its title. The country
 * code test pairs EditTextCountryCode with a phone EditText and checks the E.164 number before and
 * after picking Kenya.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.ui.views.EditTextCountryCode;

/**
 * The UI parts' jobs: a form built from the server's field definitions, a listing row, the
 * bottom sheet option picker and the country code view.
 */
@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {

    /** The field view of the form whose title starts with the label. */
    private static View field(ViewGroup form, String label) {
        // Only direct children of the form are searched, and the first title that starts with the
        // label wins, so a label that prefixes another field's title picks whichever comes first.
        for (int i = 0; i < form.getChildCount(); i++) {
            TextView title = form.getChildAt(i).findViewById(R.id.text_title);
            if (title != null && title.getText().toString().startsWith(label)) return form.getChildAt(i);
        }
        // The message lists the form's texts so a missing field shows what labels were there.
        throw new AssertionError("no field " + label + " in " + AppRun.texts(form));
    }

    /**
     * Depth first: the view itself, then each child in order; the first EditText found is
     * returned, and null means the subtree has none.
     */
    private static android.widget.EditText input(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void type(ViewGroup form, String label, String text) {
        // A field whose view holds no EditText makes input return null, and this line then throws
        // NullPointerException.
        input(field(form, label)).setText(text);
    }

    @Test
    public void formFromTheServersFieldsValidatesAndCollectsValuesByApiKey() {
        AppCompatActivity activity = AppRun.host();
        LinearLayout form = AppRun.form(activity);
        // A one-slot array lets the success lambda store its result, since a lambda can only
        // capture effectively final locals.
        ArrayList<Field>[] fields = new ArrayList[1];
        Api.with(activity).categoryProperties(2).success((data, meta) -> fields[0] = Field.fromApi(data.getArray("listing_fields"))).get();
        AppRun.waitUntil("fields", () -> fields[0] != null);
        // A signed in seller's number comes in as the defaults, as FieldUtils.addUserNumber gives them.
        HashMap<String, Object> seller = new HashMap<>();
        // These defaults put "+221771234567" with country SN into the phone field, so the form can
        // pass validation without typing a number.
        seller.put("mobile_number", "+221771234567");
        seller.put("mobile_number_country", "SN");
        FieldViewHandler handler = new FieldViewHandler(form, fields[0], activity, ListingType.LISTING, seller);

        // Before anything is typed the required fields fail, and the required-field error text
        // must then be shown in the form.
        assertFalse(handler.isValid());
        assertTrue(AppRun.texts(form).toString(), AppRun.texts(form).contains(activity.getString(R.string.error_required_field)));
        type(form, "Title", "Honda Civic 2012");
        type(form, "Description", "Second owner, new tyres.");
        type(form, "Price", "3500000");
        // Tapping the wrapper opens the option sheet under the tag tag_select_dialog, where
        // "Honda" is tapped.
        field(form, "Make").findViewById(R.id.layout_select_wrapper).performClick();
        AppRun.tap(AppRun.dialog(activity, "tag_select_dialog"), "Honda");

        assertTrue(handler.isValid());
        HashMap<String, String> values = handler.getValuesHashMap();
        assertEquals("Honda Civic 2012", values.get("title"));
        assertEquals("Second owner, new tyres.", values.get("description"));
        // The value sent for make is "3" rather than the label "Honda" that was tapped.
        assertEquals("3", values.get("make"));
        // The seller's "+221771234567" is split into country SN and national part "771234567",
        // with the "+221" prefix dropped.
        assertEquals("SN", values.get("contacts[phone][0][mobile_number_country]"));
        assertEquals("771234567", values.get("contacts[phone][0][mobile_number]"));
        // Only the prefix is checked, so any formatting the form appends to "3500000" still
        // passes.
        assertTrue(values.toString(), values.get("price").startsWith("3500000"));
    }

    @Test
    public void listingRowShowsTheListingTheServerSends() throws Exception {
        MainActivity main = AppRun.start(MainActivity.class);
        JSONObject[] sent = new JSONObject[1];
        // Listing 1 is fetched straight from the API so the row can be compared with what the
        // server sends.
        Api.with(main).listings(1L).success((data, meta) -> sent[0] = data.getObject("listing")).get();
        AppRun.waitUntil("listing", () -> sent[0] != null);

        MainActivity results = AppRun.open(new Intent(Intent.ACTION_SEARCH, null, main, MainActivity.class)
                .putExtra(SearchManager.QUERY, "corolla"));
        View root = results.getWindow().getDecorView();
        // The search results count as shown once a view carries listing 1's title.
        AppRun.waitUntil("row", () -> AppRun.withText(root, sent[0].optString("title")) != null);
        View row = AppRun.withText(root, sent[0].optString("title"));
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        List<String> texts = AppRun.texts(row);
        // The gold priority label is expected whatever the data says, so listing 1 must be one the
        // row shows as gold.
        for (String shown : new String[]{sent[0].optString("seller_name"), sent[0].getJSONObject("location").optString("area"),
                sent[0].optString("rendered_price"), main.getString(R.string.priority_gold_label)}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void countryCodePickerAndNumberBuildAnE164Number() {
        AppCompatActivity activity = AppRun.host();
        LinearLayout form = AppRun.form(activity);
        EditTextCountryCode country = new EditTextCountryCode(activity);
        EditText phone = new EditText(activity);
        form.addView(country);
        form.addView(phone);
        // Setup must come before the checks below, since it ties the country view to the phone
        // field whose text getFullNumber reads.
        country.setup(activity.getSupportFragmentManager(), phone);
        phone.setText("77 123 45 67");
        // With the default country, "77 123 45 67" loses its spaces and gains "+221", giving
        // "+221771234567".
        assertEquals("+221771234567", country.getFullNumber());

        country.performClick();
        View sheet = AppRun.dialog(activity, "tag_select_dialog");
        ((SearchView) sheet.findViewById(R.id.search_bottom_sheet)).setQuery("keny", false);
        AppRun.tap(sheet, "Kenya (254)");
        // The national number's leading 0 is dropped: "0712 345678" becomes "+254712345678".
        phone.setText("0712 345678");
        assertTrue(country.isValid());
        assertEquals("+254712345678", country.getFullNumber());
        assertEquals("KE", country.getSelectedCountry());
    }
}
