/*
 * Sends one stats update for a listing as background work. enqueue stores the listing id and stats
 * type as input and schedules a one-time request that waits for a connected network and a battery
 * that is not low. doWork issues a blocking PUT to the listing's stats route with those values. A
 * reply whose meta reports success ends the work, and anything else asks WorkManager to retry.
 * Once RETRY_ATTEMPTS runs have been made, the work fails without sending another request.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.networking.JsonHelper;
import africa.roam.networking.NetworkRequest;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class StatsUpdateWorker extends Worker {

    /**
     * Compared with getRunAttemptCount, which starts at 0, so at most five requests are sent:
     * attempts 0 to 4 send, and attempt 5 fails at once.
     */
    public static final int RETRY_ATTEMPTS = 5;

    public StatsUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static final String STATS_LISTING_ID = "listing_id";
    public static final String STATS_TYPE = "type";

    public static void enqueue(Context context, String listingId, String statsType) {

        Data.Builder input = new Data.Builder();
        input.putString(STATS_LISTING_ID, listingId);
        input.putString(STATS_TYPE, statsType);

        Constraints.Builder constraints = new Constraints.Builder();
        constraints.setRequiresBatteryNotLow(true);
        constraints.setRequiredNetworkType(NetworkType.CONNECTED);

        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(StatsUpdateWorker.class);
        request.setInputData(input.build());
        request.setConstraints(constraints.build());

        WorkManager.getInstance(context).enqueue(request.build());
    }

    @NonNull
    @Override
    public Result doWork() {

        if (getRunAttemptCount() < RETRY_ATTEMPTS) {

            String statsType = getInputData().getString(STATS_TYPE);
            String listingId = getInputData().getString(STATS_LISTING_ID);

            String json = NetworkRequest.waitForResponse(
                    Api.with(getApplicationContext())
                            .listings(listingId, "stats", statsType)
                            .put()
            );

            // An empty reply leaves this false, which leads to a retry.
            boolean success = false;
            if (!TextUtils.isEmpty(json)) {
                JsonHelper helper = new JsonHelper(json);
                ResponseMeta meta = ResponseMeta.fromApi(helper.getObject("data"), helper.getObject("meta"));
                success = meta.isSuccess();
            }

            // No backoff policy is set on the request, so retries follow WorkManager's default
            // backoff.
            return success ? Result.success() : Result.retry();
        } else {
            return Result.failure();
        }
    }
}
