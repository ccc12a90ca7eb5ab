package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;

// Base of the network error events posted on the EventBus
public abstract class BaseNetworkError {
    private ResponseMeta responseMeta;
    private String message;
    // The id of the job that failed, -1 when no job applies
    private int jobId;

    public BaseNetworkError(ResponseMeta meta, String message, int jobId) {
        this.responseMeta = meta;
        this.message = message;
        this.jobId = jobId;
    }

    public ResponseMeta getResponseMeta() {
        return responseMeta;
    }

    public String getMessage() {
        return message;
    }

    public int getJobId() {
        return jobId;
    }

    @Override
    public String toString() {
        return "BaseNetworkError{" +
                "responseMeta=" + responseMeta +
                ", message='" + message + '\'' +
                ", jobId=" + jobId +
                '}';
    }
}
