/*
 * Uploads a batch of images for a listing or business as background work through WorkManager. run
 * packs the URIs, listing id and image group into the work's input Data and enqueues a one-time
 * request. doWork unpacks them, then posts each file in turn as a form upload while updating one
 * progress notification. An upload counts as failed when the reply is empty or its meta does not
 * report success, and the final notification shows either the failure count or the success count.
 * The work always returns success, so failed files are not retried.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.R;
import africa.roam.horizontal.notification.NotificationUtil;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.networking.JsonHelper;
import africa.roam.networking.NetworkRequest;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

public class ListingImageUploadWorker extends Worker {

    /**
     * Filled by readInputData at the start of doWork.
     */
    private ArrayList<Uri> fileUris;
    private long listingId;
    private ListingImage.Group group;

    public ListingImageUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void run(Context context, long listingId, ListingImage.Group group, ArrayList<Uri> fileUris) {

        String[] uris = new String[fileUris.size()];
        for (int i = 0; i < uris.length; i++) {
            // The full URI string is kept so Uri.parse in readInputData restores scheme and
            // authority.
            uris[i] = fileUris.get(i).toString();
        }

        Data.Builder data = new Data.Builder();
        data.putStringArray("file_uris", uris);
        data.putLong("listing_id", listingId);
        // Relies on toString giving the constant name, because readInputData restores the group
        // with valueOf.
        data.putString("image_group", group.toString());

        OneTimeWorkRequest.Builder imageUpload = new OneTimeWorkRequest.Builder(ListingImageUploadWorker.class);

        imageUpload.setInputData(data.build());

        OneTimeWorkRequest uploadWork = imageUpload.build();

        WorkManager.getInstance(context).enqueue(uploadWork);
    }

    private void readInputData() {

        Data input = getInputData();
        fileUris = new ArrayList<>();

        String[] uris = input.getStringArray("file_uris");
        for (String u : uris) {
            fileUris.add(Uri.parse(u));
        }

        // Falls back to -1 when the key is absent.
        listingId = input.getLong("listing_id", -1);
        group = ListingImage.Group.valueOf(input.getString("image_group"));
    }

    @NonNull
    @Override
    public Result doWork() {
        readInputData();

        int total = fileUris.size();

        // Notification id 1 is reused for every progress update and the final result, so each
        // notify replaces the previous one rather than stacking.
        NotificationCompat.Builder notification = NotificationUtil.notifySimple(getApplicationContext(),
                1,
                R.string.notification_title_image_upload,
                R.string.notification_text_image_upload_default,
                buildContentIntent());

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        int count = 0;
        int fails = 0;
        for (Uri uri : fileUris) {
            // count is incremented before reporting, so with three files progress reads 1 of 3
            // during the first upload and 3 of 3 during the last.
            count++;
            notification.setProgress(total, count, false);
            notification.setContentText(getString(R.string.notification_text_image_upload_count, Integer.toString(count), Integer.toString(total)));
            notificationManager.notify(1, notification.build());

            // Blocks until the server replies, one file per request, so uploads run strictly in
            // order on the worker's thread.
            String json = NetworkRequest.waitForResponse(
                    Api.with(getApplicationContext())
                            .listingsImages(listingId, group)
                            .file("files[]", uri)
                            .asForm()
                            .post());

            // Starts as failure, so an empty body or a null meta counts against the file.
            boolean isSuccess = false;
            if (!TextUtils.isEmpty(json)) {
                JsonHelper helper = new JsonHelper(json);
                ResponseMeta meta = ResponseMeta.fromApi(helper.getObject("data"), helper.getObject("meta"));
                if (meta != null) {
                    isSuccess = meta.isSuccess();
                }
            }

            if (!isSuccess) {
                fails++;
            }
        }

        // setProgress(0, 0, false) removes the progress bar; the notification becomes dismissible
        // and opens the same screen as during the upload.
        notification.setContentTitle(resolveString(R.string.notification_text_image_upload_complete))
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(buildContentIntent())
                .setProgress(0, 0, false);

        if (fails > 0) {
            notification
                    .setContentText(getString(R.string.notification_text_image_upload_results_fail, Integer.toString(fails)))
                    .setSubText(resolveString(R.string.notification_sub_text_image_upload_results_fail));
        } else {
            notification
                    .setContentText(getString(R.string.notification_text_image_upload_results_success, Integer.toString(count - fails)));
        }

        notificationManager.notify(1, notification.build());

        // Returned even when some uploads failed; the outcome is reported only through the
        // notification.
        return Result.success();
    }

    private String resolveString(@StringRes int id) {
        return getApplicationContext().getString(id);
    }

    /**
     * Formatted lookup used for the count strings; the numbers are passed as strings, such as "2"
     * and "5".
     */
    public final String getString(@StringRes int id, Object... formatArgs) {
        return getApplicationContext().getString(id, formatArgs);
    }

    /**
     * LISTING opens that listing's details, and both business groups open the businesses list; any
     * other group leaves the intent null, so tapping does nothing. FLAG_CANCEL_CURRENT replaces an
     * earlier intent with request code 1.
     */
    private PendingIntent buildContentIntent() {
        PendingIntent intent = null;
        switch (group) {
            case LISTING:
                intent = PendingIntent.getActivity(getApplicationContext(),
                        1,
                        ListingDetailsActivity.newIntent(getApplicationContext(), Long.toString(listingId)),
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            case BUSINESS_GALLERY:
            case BUSINESS_LOGO:
                intent = PendingIntent.getActivity(getApplicationContext(),
                        1,
                        MyBusinessesActivity.getIntent(getApplicationContext()),
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
        }
        return intent;
    }

}
