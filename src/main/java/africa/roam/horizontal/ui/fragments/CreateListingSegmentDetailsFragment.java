/*
 * The details step of listing creation: it builds the category's form fields and image pickers,
 * tracks progress, and saves the listing. populate takes the fields and builds a FieldViewHandler.
 * Each required field and each required image picker raises the progress maximum, and input, edit
 * and image callbacks move progress up and down. Continue validates the form and gathers values
 * and delete ids into requestArguments, a map kept across submits that also holds category_id. It
 * then posts an update or a create request. A successful response leads to finishListingSave,
 * which uploads the images and either proceeds to the next step or shows a success dialog that
 * finishes the activity.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiErrorListener;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.definitions.ListingStatus;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.listings.Document;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldFile;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.ui.views.ImageSelection;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class CreateListingSegmentDetailsFragment extends BaseCreateListingSegmentFragment<CreateListingSegmentDetailsFragment.Listener> implements ImageSelection.Listener, FieldViewHandler.Listener {

    private LinearLayout propertiesWrapper;
    /**
     * Filled asynchronously by MyBusinessesDataLoader. It stays null until the loader finishes,
     * and populate adds no business select while it is null.
     */
    private ArrayList<Listing> businesses;
    private FieldViewHandler fieldViewHandler;
    /**
     * Set by onCategorySelected. It gates only the listing image picker; the logo picker is not
     * affected.
     */
    private boolean imageSelectionVisible = true;
    private ImageSelection listingImageSelection;
    private ImageSelection logoImageSelection;
    private Listing listing;
    private ArrayList<Product> products;
    /**
     * Lives as long as the fragment. Entries are overwritten by later puts but never removed in
     * this code, so values such as category_id, is_business and delete keys carry over into later
     * submits.
     */
    private HashMap<String, Object> requestArguments = new HashMap<>();
    private ArrayList<String> keys = new ArrayList<>();

    @Inject
    public SettingsRepository mSharedPrefs;

    @Inject
    public UserBroker mUserBroker;
    @Inject
    public RemoteConfig mRemoteConfig;

    @Override
    protected int getContentResId() {
        return R.layout.fragment_create_listing_segment_details;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate so that mRemoteConfig and the other injected fields are
        // ready before onViewCreated reads them.
        HorizontalApplication.component().inject(this);
    }

    @Override
    protected void onContinueClicked(View v) {
        if(isValid()){
            showProgress();

            final ArrayList<Field.Value> values = getValues();
            final HashMap<String, Uri> files = new HashMap<>();
            // Multi-select keys whose list has been started during this submit.
            final ArrayList<String> selectKeys = new ArrayList<>();

            //Setup Fields
            for (Field.Value value : values) {
                if(value.getType() == Field.Type.FILE){
                    // A removed document sends its file_id under the next delete[documents][n].
                    // A file value is sent only when the field still holds one.
                    if(value.hasExtra("is_deleted") && (Boolean)value.getExtra("is_deleted")){
                        addDeletedId("documents", (Long)value.getExtra("file_id"));
                    }
                    if(value.hasValue()){
                        files.put(value.getKey(), (Uri)value.getValue());
                    }

                } else if(value.getType() == Field.Type.SELECT && value.hasExtra("in_multi_select_field")){
                    String selectKey = value.getKey();
                    ArrayList<Object> selectValues = (ArrayList<Object>) requestArguments.get(selectKey);
                    if(selectValues == null || !selectKeys.contains(selectKey)){
                        selectValues = new ArrayList<>();
                        selectKeys.add(selectKey);
                    }
                    selectValues.add(value.getValue());
                    requestArguments.put(selectKey, selectValues);
                } else {
                    // Other types are flattened by FieldUtils and merged in, overwriting any
                    // earlier entry with the same key.
                    requestArguments.putAll(FieldUtils.valueToHashMap(value));
                }
            }

            //Setup Delete Listing Images
            putDeleteIds(ListingImage.Group.LISTING.getApiKey(), getDeleteListingImageIds());

            //Setup Listing Type
            switch (getType()) {
                // Only BUSINESS adds logo deletions and the business flag; other types skip the
                // switch.
                case BUSINESS:
                    //Setup Delete Business Images
                    putDeleteIds(ListingImage.Group.BUSINESS_LOGO.getApiKey(), getDeleteLogoImageIds());
                    //Mark as business
                    requestArguments.put("is_business", true);
                    break;
            }

            // A listing with a positive id is updated through listings(id) with fast-track set.
            // That request carries only the document files; listing images go up afterwards
            // through uploadImages. A new listing goes through postListing, which also attaches
            // the first image.
            if(listing != null && listing.getId() > 0) {

                Api.with(getContext())
                        .listings(listing.getId())
                        .verboseResponse()
                        .into(new ListingSaveResponse())
                        .files(files)
                        .arguments(requestArguments)
                        .param("fast-track", true)
                        .asForm()
                        .post();
            } else {
                postListing(files);
            }
        } else {
            showErrorDialog(getString(R.string.error_required_fields_empty));
        }
    }

    /**
     * Writes ids as delete[key][0] up to delete[key][n-1]. For example, ids [7, 9] under key k
     * give delete[k][0]=7 and delete[k][1]=9. A null list writes nothing.
     */
    private void putDeleteIds(String key, ArrayList<Long> ids){
        if(ids != null){
            for (int i = 0; i < ids.size(); i++) {
                requestArguments.put(String.format("delete[%s][%d]", key, i), ids.get(i));
            }
        }
    }

    /**
     * Walks up from index 0 until it finds an empty slot or a slot already holding this id, so the
     * same id is never stored twice. For example, with delete[documents][0]=4, adding 9 goes to
     * index 1, while adding 4 again rewrites index 0. A null id is ignored.
     */
    private void addDeletedId(String slug, Long id){
        if(id != null){
            int index = 0;
            Object existing;
            while((existing = requestArguments.get(String.format("delete[%s][%d]", slug, index))) != null && !id.equals(existing)){
                index++;
            }
            requestArguments.put(String.format("delete[%s][%d]", slug, index), id);
        }
    }

    /**
     * Builds one option per loaded business into an optional select keyed business_listing_id,
     * with a default prompt option. It reads businesses directly, so it runs only from populate
     * after the size check.
     */
    private FieldSelect createBusinessSelect(){
        ArrayList<FieldSelectOption> fieldSelectOptions = new ArrayList<>();
        FieldSelectOption fieldSelectOption;
        for (Listing business : businesses) {
            fieldSelectOption = new FieldSelectOption();
            fieldSelectOption.setSlug(business.getSlug());
            fieldSelectOption.setTitle(business.getTitle());
            fieldSelectOption.setId(business.getIdString());
            fieldSelectOptions.add(fieldSelectOption);
        }
        FieldSelect businessSelect = FieldUtils.getSelectField(getContext(), R.string.title_listing_business_select, "business_listing_id", fieldSelectOptions);
        businessSelect.setDefaultOption(getString(R.string.default_option_field_business));
        businessSelect.setRequired(false);
        return businessSelect;
    }

    /**
     * Returns null until populate has built the handler.
     */
    public HashMap<String, String> getInstanceDetails(){
        if(fieldViewHandler != null){
            return FieldUtils.valuesToHashMap(fieldViewHandler.getValues());
        }
        return null;
    }

    public void setListing(Listing listing){
        this.listing = listing;
    }

    public ArrayList<Long> getDeleteListingImageIds(){
        return listingImageSelection.getDeleteImageIds();
    }

    public ArrayList<Long> getDeleteLogoImageIds(){
        return logoImageSelection.getDeleteImageIds();
    }

    public Listing getListing(){
        return listing;
    }

    public Uri getMainListingImage(){
        return listingImageSelection.getMainImage();
    }

    public ArrayList<Product> getProducts(){
        return products;
    }

    /**
     * On success, replaces the fragment's listing and products with the server's copies and logs a
     * listing/new analytics event with the new id and the type's source before finishing the save.
     * On failure, it hides progress and shows a generic error.
     */
    private void onListingSaved(boolean success, Listing listing, ArrayList<Product> products) {
        if(success){
            this.listing = listing;
            this.products = products;
            AnalyticsBuilder.init()
                    .setCategory("listing")
                    .setArea("new")
                    .addOneTimeExtra("listing_id", Long.toString(this.listing.getId()))
                    .setSource(getType().getAnalyticsSource())
                    .log();
            finishListingSave();
        } else {
            hideProgress();
            showErrorDialog(getString(R.string.error_generic));
        }
    }

    public ArrayList<Field.Value> getValues(){
        return fieldViewHandler.getValues();
    }

    private void showSaveSuccessDialog(){
        // The dialog text combines the type's name with created or updated, depending on edit
        // mode.
        int successTextRes = isEdit() ? R.string.text_updated : R.string.text_created;
        hideProgress();
        DialogUtil.success(getActivity(),
                getString(R.string.dialog_listing_created, getString(getType().getTypeTextResId()), getString(successTextRes)),
                (dialog, which) -> onSaveDialogDismissed(dialog, which)
        ).show();
    }

    /**
     * Closing the success dialog, by any button, finishes the activity with the saved listing.
     */
    private void onSaveDialogDismissed(DialogInterface dialog, int which) {
        finishActivity(listing);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.text_details);
        setTitleIcon(R.drawable.ic_assignment);
        // Starts loader 5 each time the view is created. Its result arrives asynchronously, so
        // populate may run before the businesses are known.
        new MyBusinessesDataLoader((AppCompatActivity)getActivity()).load();
        propertiesWrapper = view.findViewById(R.id.layout_properties_wrapper);
        listingImageSelection = view.findViewById(R.id.image_selection_listing);
        logoImageSelection = view.findViewById(R.id.image_selection_logo);
        // Both pickers share the display and upload config. Their count limit and minimum come
        // from remote config, and the minimum decides whether a picker is required.
        listingImageSelection.setImageDisplayConfig(Constant.DEFAULT_IMAGE_CONFIG);
        listingImageSelection.setImageUpload(ConfigPrefs.getInstance(getContext()).getImageUpload());
        listingImageSelection.setImageCountLimit(mRemoteConfig.getListingImageLimit());
        listingImageSelection.setMinRequired(mRemoteConfig.getListingMinImages());
        listingImageSelection.setListener(this);

        logoImageSelection.setImageDisplayConfig(Constant.DEFAULT_IMAGE_CONFIG);
        logoImageSelection.setImageUpload(ConfigPrefs.getInstance(getContext()).getImageUpload());
        logoImageSelection.setImageCountLimit(mRemoteConfig.getBusinessLogoLimit());
        logoImageSelection.setMinRequired(mRemoteConfig.getBusinessMinLogo());
        logoImageSelection.setListener(this);

        //Restore State
        if(savedInstanceState != null){
            //Restore Image Selections
            listingImageSelection.setSelectedUris((ArrayList<Uri>)savedInstanceState.getSerializable("listing_images"));
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(listingImageSelection != null) {
            outState.putSerializable("listing_images", listingImageSelection.getSelectedUris());

        }
    }

    /**
     * category_id is sent with every later submit. The noImages flag takes effect the next time
     * handleImageSelection runs.
     */
    public void onCategorySelected(long catId, boolean noImages){
        requestArguments.put("category_id", catId);
        if(noImages){
            imageSelectionVisible = false;
        } else {
            imageSelectionVisible = true;
        }
    }

    /**
     * Only the field views are dropped; fieldViewHandler is kept, so its values take priority in
     * the next populate.
     */
    public void onCategoryCleared(){
        resetProgress();
        propertiesWrapper.removeAllViews();
    }

    public void populateListingImages(ArrayList<ListingImage> listingImages, ListingImage.Group group){
        // LISTING and BUSINESS_GALLERY images both go to the listing picker, BUSINESS_LOGO goes to
        // the logo picker, and any other group is ignored.
        switch (group){
            case LISTING:
            case BUSINESS_GALLERY:
                listingImageSelection.populateImages(listingImages);
                break;
            case BUSINESS_LOGO:
                logoImageSelection.populateImages(listingImages);
                break;
        }
    }

    public void populate(ArrayList<Field> fields, boolean isNew, Listing listing, HashMap<String, String> savedFields){
        // For a new listing that already has documents, each FILE field is given the id of the
        // document whose lookup key matches its key. The inner loop stops at the first match.
        if(isNew && listing != null && listing.getDocuments() != null) {
            for (Field field : fields){
                for (Document document: listing.getDocuments()) {
                    if(field.getType() == Field.Type.FILE && field.getKey().equals(document.getLookupKey())) {
                        ((FieldFile)field).setFileId(document.getId());
                        break;
                    }
                }
            }
        }

        //Add Businesses Select Field
        if(businesses != null && businesses.size() > 1) {
            fields.add(createBusinessSelect());
        }

        // Each populate call adds the required-field count to the maximum. The business select
        // adds nothing because it is set as not required.
        updateMaxProgressForRequired(fields);
        propertiesWrapper.removeAllViews();
        HashMap<String, Object> properties = new HashMap<>();
        boolean addUserInfo = false;
        // Sources for prefilled values, in order of priority: the current handler's values, then
        // savedFields, then the listing's properties. If none of these has data, the map starts
        // empty and the user's number and location are added.
        if(fieldViewHandler != null && fieldViewHandler.getValuesHashMap() != null && !fieldViewHandler.getValuesHashMap().isEmpty()) {
            properties.putAll(fieldViewHandler.getValuesHashMap());
        } else if(savedFields != null && !savedFields.isEmpty()){
                properties.putAll(savedFields);
        } else if(listing != null && listing.getProperties() != null){
            properties = listing.getProperties();
        } else {
            addUserInfo = true;
        }

        if(addUserInfo) {
            FieldUtils.addUserNumber(properties, mUserBroker);
            FieldUtils.addUserLocation(properties, mUserBroker);
        }
        boolean isFeaturedListing = false;
        if(listing != null) {
            // The handler is told the listing is featured only when its status is ACTIVE.
            isFeaturedListing = listing.getStatus() == ListingStatus.ACTIVE;
        }
        // A new handler replaces the old one on every populate call.
        fieldViewHandler = new FieldViewHandler(propertiesWrapper, fields, (AppCompatActivity)getActivity(), this.getType(), properties, this, isFeaturedListing);
        // contact-seller-for-price is hidden by default, until handlePremiumFields(true) is
        // called.
        handlePremiumFields(false);
        handleImageSelection();
    }

    private void updateMaxProgressForRequired(ArrayList<Field> fields){
        int requiredFieldCount = 0;
        for (Field field : fields) {
            // Null entries in the field list are skipped, not counted.
            if(field == null){
                continue;
            }
            if(field.isRequired()){
                requiredFieldCount++;
            }
        }

        increaseMaxProgress(requiredFieldCount);
    }

    @Override
    public void onFieldAdded(FieldView fieldView) {
        fieldViewHandler.addField(fieldView);
    }

    @Override
    public void onFocusChange(FieldView fieldView) {
        if(!isEdit()){
            if(fieldViewHandler != null) {
                fieldViewHandler.resetChildValues(fieldView);
                fieldViewHandler.updateAutoGeneratedFields(fieldView.getField().getId());
            }
        }

    }

    @Override
    public void onEditing(FieldView fieldView) {
        // Editing a required field takes one unit away, and onInputReceived adds it back once the
        // field passes isValid(false). For example, a valid required field goes -1 on edit and +1
        // when the new input is valid.
        if(fieldView.getField().isRequired()){
            decreaseProgress(1);
        }
    }

    @Override
    public void onFieldCleared(FieldView fieldView) {

    }

    public void setFieldError(String key, String error){
        fieldViewHandler.setErrorMessage(key, error);
    }

    public boolean isValid(){
        // This is false before populate has built the handler. Both pickers must also pass
        // validation, whether or not they are shown.
        return fieldViewHandler != null && fieldViewHandler.isValid() && listingImageSelection.isValid() && logoImageSelection.isValid();
    }

    @Override
    public void onInputReceived(FieldView fieldView) {
        if(fieldView.getField().isRequired()) {
            if(fieldView.isValid(false)){
                increaseProgress(1);
            }
        }
    }

    protected void showImageSelection(){
        if(imageSelectionVisible) {
            showImageSelection(listingImageSelection);
        }
    }

    protected void showLogoSelection(){
        showImageSelection(logoImageSelection);
    }

    /**
     * A required picker adds one to the maximum, and one to progress as well if it already passes
     * isValid(false). For example, a restored selection that meets the minimum counts at once.
     */
    protected void showImageSelection(ImageSelection imageSelection){
        imageSelection.setVisibility(View.VISIBLE);

        if (imageSelection.isRequired()) {
            increaseMaxProgress(1);

            if(imageSelection.isValid(false)){
                increaseProgress(1);
            }
        }
    }

    /**
     * Listing images go to the image group of the current type, and logo images to BUSINESS_LOGO.
     */
    public void uploadImages(long listingId){
        listingImageSelection.uploadImages(listingId, getType().getImageGroup());
        logoImageSelection.uploadImages(listingId, ListingImage.Group.BUSINESS_LOGO);
    }

    public void handleImageSelection(){
        // Both pickers start hidden. LISTING then shows the listing picker, subject to
        // imageSelectionVisible; BUSINESS shows it and the logo picker; any other type shows
        // neither.
        listingImageSelection.setVisibility(View.GONE);
        logoImageSelection.setVisibility(View.GONE);
        switch (getType()) {
            case LISTING:
                listingImageSelection.setTitle(R.string.title_add_photos);
                showImageSelection();
                break;
            case BUSINESS:
                listingImageSelection.setTitle(R.string.title_add_business_photos);
                logoImageSelection.setTitle(R.string.title_add_business_logo);
                showImageSelection();
                showLogoSelection();
                break;
        }
    }

    public void handlePremiumFields(boolean showPremium){
        if(showPremium){
            fieldViewHandler.includeField("contact-seller-for-price");
        } else {
            fieldViewHandler.ignoreField("contact-seller-for-price");
        }
    }

    @Override
    public void imageRequested(int id){
        // Starting an image request in one picker cancels any pending request in the other, so a
        // single result goes to the picker that asked for it.
        if(id == listingImageSelection.getId()){
            logoImageSelection.cancelRequest();
        } else if(id == logoImageSelection.getId()){
            listingImageSelection.cancelRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        listingImageSelection.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logoImageSelection.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each picker gets the first chance to claim the result, then the field handler does. The
        // result reaches super only while no handler has been built.
        if(!listingImageSelection.handleActivityResult(requestCode, resultCode, data) && !logoImageSelection.handleActivityResult(requestCode, resultCode, data)){
            if(fieldViewHandler != null){
                fieldViewHandler.onActivityResult(requestCode, resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onImageAdded(ImageSelection imageSelection) {
        // Adds one progress unit when a required picker passes isValid(false) after the add.
        // onImageRemoved takes one unit away when a picker fails that check after a removal.
        if(imageSelection.isRequired()){
            if(imageSelection.isValid(false)){
                increaseProgress(1);
            }
        }
    }

    @Override
    public void onImageRemoved(ImageSelection imageSelection) {
        if(imageSelection.isRequired()){
            if(!(imageSelection.isValid(false))){
                decreaseProgress(1);
            }
        }
    }

    private void postListing(HashMap<String, Uri> files) {
        files = addListingImages(files);
        // Records whether an image went with the create request, so that the success handler knows
        // to drop it.
        final boolean imageSent = files.containsKey("files[]");
        Api.with(getContext())
                .listings()
                .verboseResponse()
                .into(new ListingSaveResponse() {
                    @Override
                    public void onSuccess() {
                        // Removes the sent first image from the selection before the normal
                        // success handling, which then calls uploadImages for the images that
                        // remain.
                        if(imageSent) {
                            listingImageSelection.removeUri(0);
                        }
                        super.onSuccess();
                    }
                })
                .files(files)
                .arguments(requestArguments)
                .asForm()
                .post();
    }

    public HashMap<String, Uri> addListingImages(HashMap<String, Uri> files){
        // Only the first selected image goes with the create request, as files[]. It is
        // removed from the selection once the create succeeds.
        if(listingImageSelection.getSelectedUris() != null && listingImageSelection.getSelectedUris().size() > 0) {
            try {
                files.put("files[]", listingImageSelection.getSelectedUris().get(0));
            } catch (ArrayIndexOutOfBoundsException e){
                Log.e("ListingCreateFragment", e.getMessage(), e);
            }
        }
        return files;
    }

    /**
     * Handles both the create and the update responses. Field-level errors reach onError and are
     * shown on the field whose key matches the error slug.
     */
    private class ListingSaveResponse extends ApiResponse implements ApiErrorListener{

        public ListingSaveResponse() {
            super(CreateListingSegmentDetailsFragment.this.getActivity().getBaseContext());
        }

        @Override
        public void onFail() {
            super.onFail();
            hideProgress();
            // Either one dialog with the server message, or handleErrors, which passes per-field
            // errors back to this listener.
            if(shouldShowError()){
                showErrorDialog(getErrorMessage());
            } else {
                handleErrors(getActivity(), this);
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // The saved listing comes from the data object listing, and the products from the meta
            // array products.
            onListingSaved(true, Listing.fromApi(getDataHelper().getObject("listing")), Product.fromApi((getMetaHelper().getArray("products"))));
        }

        @Override
        public void onError(String errorSlug, String message) {
            setFieldError(errorSlug, message);
        }
    }

    private void finishListingSave(){
        // Stores the picker's main image on the listing before the remaining images are uploaded
        // under the listing's id, and records the post in shared settings.
        listing.setPrimaryImageLocal(getMainListingImage());
        uploadImages(listing.getId());
        mSharedPrefs.setListingPosted(true, listing.getId());

        // Proceeds to the next step when there are products and the listing is new or still a
        // draft; otherwise it shows the success dialog. For example, editing an ACTIVE listing
        // that has products shows the dialog.
        if(products != null && !products.isEmpty() && (!isEdit() || listing.getStatus() == ListingStatus.DRAFT)){
            hideProgress();
            getListener().proceed();
        } else {
            showSaveSuccessDialog();
        }
    }

    /**
     * Loads the user's businesses into the businesses field; populate uses them for the business
     * select.
     */
    private class MyBusinessesDataLoader extends BaseDataLoader {
        public MyBusinessesDataLoader(AppCompatActivity activity) {
            // loader id 5
            super(5, activity);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new MyBusinessesLoader(getActivity().getBaseContext());
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            businesses = (ArrayList<Listing>)data;
        }
    }

    /**
     * Adds nothing to the base listener; this step calls only the inherited proceed.
     */
    public interface Listener extends BaseCreateListingSegmentFragment.Listener {
    }
}
