/*
 * Network error event for failures that no other subclass describes, carrying the same response
 * meta, message and job id as its base.
 */
package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

// Posted for any other failure
public class NetworkErrorGeneral extends BaseNetworkError {

    public NetworkErrorGeneral(ResponseMeta meta, String message, int jobId) {
        super(meta, message, jobId);
    }
}
