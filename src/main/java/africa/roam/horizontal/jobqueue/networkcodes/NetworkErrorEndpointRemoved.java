package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

// Posted for 410, the endpoint is gone and the app needs an upgrade
public class NetworkErrorEndpointRemoved extends BaseNetworkError {

    public NetworkErrorEndpointRemoved(ResponseMeta meta, String message, int jobId) {
        super(meta, message, jobId);
    }
}
