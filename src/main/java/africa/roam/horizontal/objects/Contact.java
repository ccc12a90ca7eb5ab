/*
 * Holds contact details (phone numbers, postal and street address, social and chat links, email,
 * name) and formats them for display. toPrefs copies the contact keys from the config API response
 * into the SharedPreferences editor used by ConfigPrefs.parse. fromPrefs reads them back through
 * ConfigPrefs and supplies a default for each key that was never stored. The plain getters return
 * raw strings, while getAddress(String), getAddressPostal(String) and getContactsFormatted produce
 * multi-line text. Addresses are split on a delimiter, and each contact line pairs a localized
 * label with a non-empty value.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Contact {
    /**
     * Separator used inside stored address values such as the default address in fromPrefs, for
     * example "A | B".
     */
    public static final String REMOTE_CONFIG_LINE_DELIMITER = "|";

    // config
    public static final String KEY_CONTACT_NUMBER_SALES = "contact_sales_number";
    public static final String KEY_CONTACT_NUMBER_CUSTOMER_SERVICE = "contact_customer_service_number";
    public static final String KEY_CONTACT_WORKTIMES = "contact_worktimes";
    public static final String KEY_CONTACT_ADDRESS = "contact_address";
    public static final String KEY_CONTACT_ADDRESS_POSTAL = "contact_address_postal";
    public static final String KEY_CONTACT_ADDRESS_URL = "contact_address_url";
    public static final String KEY_CONTACT_SOCIAL_FACEBOOK = "contact_facebook";
    public static final String KEY_CONTACT_SOCIAL_TWITTER = "contact_twitter";
    public static final String KEY_CONTACT_SOCIAL_INSTAGRAM = "contact_instagram";
    public static final String KEY_CONTACT_SOCIAL_GOOGLE = "contact_googleplus";
    public static final String KEY_CONTACT_SOCIAL_PINTEREST = "contact_pinterest";
    public static final String KEY_CONTACT_SOCIAL_YOUTUBE = "contact_youtube";
    public static final String KEY_CONTACT_CHAT_WHATSAPP = "contact_whatsapp";
    public static final String KEY_CONTACT_CHAT_FACEBOOK = "contact_facebook_messenger";
    public static final String KEY_CONTACT_EMAIL = "contact_email";
    public static final String KEY_CONTACT_NAME = "contact_name";

    /**
     * Each field matches one stored config key; fromPrefs fills them all through the setters.
     */
    private String mAddress;
    private String mNumberCustomerService;
    private String mNumberSales;
    private String mWorktimes;
    private String mAddressUrl;
    private String mSocialFacebook;
    private String mSocialTwitter;
    private String mSocialInstagram;
    private String mSocialGoogle;
    private String mSocialPinterest;
    private String mSocialYoutube;
    private String mChatWhatsapp;
    private String mChatFacebook;
    private String mContactEmail;
    private String mName;
    private String mAddressPostal;

    /**
     * Adds one line of the form "<label>: <content>": a label resource reading "Sales" with
     * content "123" gives "Sales: 123". Null or empty content adds nothing, so unset channels drop
     * out of the list.
     */
    private void addContact(Context context, ArrayList<String> contacts, int stringTitleRes, String content) {
        if (!TextUtils.isEmpty(content)) {
            contacts.add(context.getString(stringTitleRes) + ": " + content);
        }
    }

    /**
     * Breaks an address into lines by splitting on the delimiter and handing the pieces to
     * StringUtils.concat with "\n". Pattern.quote makes the delimiter literal; without it, "|"
     * would be a regex alternation of empty patterns and split between every character. Example:
     * "A | B" with "|" splits into "A " and " B", keeping the spaces around the delimiter. A null
     * or empty address or delimiter, or an address without the delimiter, is returned unchanged.
     */
    private String formatAddress(String address, String delimiter) {
        if (!TextUtils.isEmpty(delimiter) && !TextUtils.isEmpty(address) && address.contains(delimiter)) {
            address = StringUtils.concat("\n", address.split(Pattern.quote(delimiter)));
        }
        return address;
    }

    /**
     * Each field reads its own key. When the key has never been saved, the second argument is
     * returned instead, so the Contact is fully populated even before any config has loaded.
     */
    public static Contact fromPrefs(ConfigPrefs configPrefs) {
        Contact contact = new Contact();
        // The default address holds two "|" delimiters, so
        // getAddress(REMOTE_CONFIG_LINE_DELIMITER) splits it into three lines.
        contact.setAddress(configPrefs.getString(Contact.KEY_CONTACT_ADDRESS, "1 Sample Street | Sample City BP: 00 000 | Sample Country"));
        contact.setAddressPostal(configPrefs.getString(Contact.KEY_CONTACT_ADDRESS_POSTAL, ""));
        contact.setAddressUrl(configPrefs.getString(Contact.KEY_CONTACT_ADDRESS_URL, ""));
        contact.setChatFacebook(configPrefs.getString(Contact.KEY_CONTACT_CHAT_FACEBOOK, "https://m.me/sampleshop"));
        contact.setChatWhatsapp(configPrefs.getString(Contact.KEY_CONTACT_CHAT_WHATSAPP, ""));
        contact.setName(configPrefs.getString(Contact.KEY_CONTACT_NAME, ""));
        contact.setNumberCustomerService(configPrefs.getString(Contact.KEY_CONTACT_NUMBER_CUSTOMER_SERVICE, "+000 000 000 000"));
        contact.setNumberSales(configPrefs.getString(Contact.KEY_CONTACT_NUMBER_SALES, "+000 000 000 000"));
        contact.setContactEmail(configPrefs.getString(Contact.KEY_CONTACT_EMAIL, ""));
        contact.setSocialFacebook(configPrefs.getString(Contact.KEY_CONTACT_SOCIAL_FACEBOOK, "https://www.facebook.com/sampleshop/"));
        contact.setSocialTwitter(configPrefs.getString(Contact.KEY_CONTACT_SOCIAL_TWITTER, "https://twitter.com/Sampleshop"));
        contact.setSocialGoogle(configPrefs.getString(Contact.KEY_CONTACT_SOCIAL_GOOGLE, ""));
        contact.setSocialInstagram(configPrefs.getString(Contact.KEY_CONTACT_SOCIAL_INSTAGRAM, "https://www.instagram.com/sampleshop/"));
        contact.setSocialPinterest(configPrefs.getString(Contact.KEY_CONTACT_SOCIAL_PINTEREST, ""));
        contact.setSocialYoutube(configPrefs.getString(Contact.KEY_CONTACT_SOCIAL_YOUTUBE, ""));
        contact.setWorktimes(configPrefs.getString(Contact.KEY_CONTACT_WORKTIMES, ""));
        return contact;
    }

    /**
     * Copies each listed key's string from the response into the editor, under the same name,
     * without saving. The caller must apply or commit the editor, as ConfigPrefs.parse does after
     * adding its own keys.
     */
    public static void toPrefs(SharedPreferences.Editor editor, JsonHelper helper) {
        String[] contacts = {
                Contact.REMOTE_CONFIG_LINE_DELIMITER,
                Contact.KEY_CONTACT_ADDRESS,
                Contact.KEY_CONTACT_ADDRESS_POSTAL,
                Contact.KEY_CONTACT_NUMBER_CUSTOMER_SERVICE,
                Contact.KEY_CONTACT_NUMBER_SALES,
                Contact.KEY_CONTACT_WORKTIMES,
                Contact.KEY_CONTACT_ADDRESS_URL,
                Contact.KEY_CONTACT_SOCIAL_FACEBOOK,
                Contact.KEY_CONTACT_SOCIAL_TWITTER,
                Contact.KEY_CONTACT_SOCIAL_INSTAGRAM,
                Contact.KEY_CONTACT_SOCIAL_GOOGLE,
                Contact.KEY_CONTACT_SOCIAL_PINTEREST,
                Contact.KEY_CONTACT_CHAT_WHATSAPP,
                Contact.KEY_CONTACT_CHAT_FACEBOOK,
                Contact.KEY_CONTACT_NAME,
                Contact.KEY_CONTACT_SOCIAL_YOUTUBE,
                Contact.KEY_CONTACT_EMAIL,
        };
        for (String contactKey : contacts) {
            editor.putString(contactKey, helper.getString(contactKey));
        }
    }

    public String getAddress() {
        return mAddress;
    }

    public String getAddressPostal() {
        return mAddressPostal;
    }

    /**
     * Lines come in a fixed order: customer service number, sales number, WhatsApp, Facebook
     * Messenger, email. addContact skips empty values, and the remaining lines are joined with
     * newlines.
     */
    public String getContactsFormatted(Context context) {
        ArrayList<String> contacts = new ArrayList<>();
        addContact(context, contacts, R.string.title_number_customer_service, getNumberCustomerService());
        addContact(context, contacts, R.string.title_number_sales, getNumberSales());
        addContact(context, contacts, R.string.title_whatsapp, getChatWhatsapp());
        addContact(context, contacts, R.string.title_facebook_messeneger, getChatFacebook());
        addContact(context, contacts, R.string.text_email, getContactEmail());

        // toArray(new String[0]) lets the list size the array itself; when every value is empty,
        // an empty array is passed.
        return StringUtils.concat("\n", contacts.toArray(new String[0]));
    }

    /**
     * Same as getAddress() but with the delimiter turned into line breaks, so getAddress("|") on
     * "A | B" yields "A " and " B" on separate lines.
     */
    public String getAddress(String delimiter) {
        return formatAddress(getAddress(), delimiter);
    }

    /**
     * Postal counterpart of getAddress(String); the postal default is empty, so the result stays
     * empty until a value is stored.
     */
    public String getAddressPostal(String delimiter) {
        return formatAddress(getAddressPostal(), delimiter);
    }

    public String getAddressUrl() {
        return mAddressUrl;
    }

    public String getChatFacebook() {
        return mChatFacebook;
    }

    public String getChatWhatsapp() {
        return mChatWhatsapp;
    }

    public String getContactEmail() {
        return mContactEmail;
    }

    public String getName() {
        return mName;
    }

    public String getNumberCustomerService() {
        return mNumberCustomerService;
    }

    public String getNumberSales() {
        return mNumberSales;
    }

    public String getSocialFacebook() {
        return mSocialFacebook;
    }

    public String getSocialGoogle() {
        return mSocialGoogle;
    }

    public String getSocialInstagram() {
        return mSocialInstagram;
    }

    public String getSocialPinterest() {
        return mSocialPinterest;
    }

    public String getSocialTwitter() {
        return mSocialTwitter;
    }

    public String getSocialYoutube() {
        return mSocialYoutube;
    }

    public String getWorktimes() {
        return mWorktimes;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAddressPostal(String addressPostal) {
        mAddressPostal = addressPostal;
    }

    public void setAddressUrl(String addressUrl) {
        mAddressUrl = addressUrl;
    }

    public void setChatFacebook(String chatFacebook) {
        mChatFacebook = chatFacebook;
    }

    public void setChatWhatsapp(String chatWhatsapp) {
        mChatWhatsapp = chatWhatsapp;
    }

    public void setContactEmail(String contactEmail) {
        mContactEmail = contactEmail;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNumberCustomerService(String numberCustomerService) {
        mNumberCustomerService = numberCustomerService;
    }

    public void setNumberSales(String numberSales) {
        mNumberSales = numberSales;
    }

    public void setSocialFacebook(String socialFacebook) {
        mSocialFacebook = socialFacebook;
    }

    public void setSocialGoogle(String socialGoogle) {
        mSocialGoogle = socialGoogle;
    }

    public void setSocialInstagram(String socialInstagram) {
        mSocialInstagram = socialInstagram;
    }

    public void setSocialPinterest(String socialPintrest) {
        mSocialPinterest = socialPintrest;
    }

    public void setSocialTwitter(String socialTwitter) {
        mSocialTwitter = socialTwitter;
    }

    public void setSocialYoutube(String socialYoutube) {
        mSocialYoutube = socialYoutube;
    }

    public void setWorktimes(String worktimes) {
        mWorktimes = worktimes;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "mAddress='" + mAddress + '\'' +
                ", mNumberCustomerService='" + mNumberCustomerService + '\'' +
                ", mNumberSales='" + mNumberSales + '\'' +
                ", mWorktimes='" + mWorktimes + '\'' +
                ", mAddressUrl='" + mAddressUrl + '\'' +
                ", mSocialFacebook='" + mSocialFacebook + '\'' +
                ", mSocialTwitter='" + mSocialTwitter + '\'' +
                ", mSocialInstagram='" + mSocialInstagram + '\'' +
                ", mSocialGoogle='" + mSocialGoogle + '\'' +
                ", mSocialPintrest='" + mSocialPinterest + '\'' +
                ", mChatWhatsapp='" + mChatWhatsapp + '\'' +
                ", mChatFacebook='" + mChatFacebook + '\'' +
                ", mContactEmail='" + mContactEmail + '\'' +
                ", mName='" + mName + '\'' +
                '}';
    }
}
