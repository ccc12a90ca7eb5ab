package africa.roam.horizontal.definitions;

/**
 * A listing's status as the API sends it in status_id, with the publish state (tab) it is listed
 * under.
 */
public enum ListingStatus {
    DRAFT(1, ListingPublishStates.DRAFT),
    AWAITING_APPROVAL(2, ListingPublishStates.AWAITING_APPROVAL),
    ACTIVE(3, ListingPublishStates.ONLINE),
    REJECTED(4, ListingPublishStates.REJECTED),
    EXPIRED(5, ListingPublishStates.EXPIRED);

    private long mId;
    private ListingPublishStates mPublishState;

    ListingStatus(long id, ListingPublishStates publishState) {
        mId = id;
        mPublishState = publishState;
    }

    /**
     * An unknown id gives null.
     */
    public static ListingStatus getById(long id) {
        for (ListingStatus status : values()) {
            if (status.mId == id) {
                return status;
            }
        }

        return null;
    }

    public ListingPublishStates getPublishState() {
        return mPublishState;
    }
}
