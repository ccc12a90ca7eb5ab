package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

// Posted for 401 or 498, the user's credentials were refused
public class NetworkErrorAuthentication extends BaseNetworkError {

    public NetworkErrorAuthentication(ResponseMeta meta, String message, int jobId) {
        super(meta, message, jobId);
    }
}
