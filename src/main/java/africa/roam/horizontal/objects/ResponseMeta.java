/*
 * Collects the status and paging details of an API response. fromApi reads them from two JSON
 * objects: the response body and its meta block. The message comes from the body when it has one,
 * and everything else comes from the meta block. That includes the success flag, the "jwt" token,
 * the redirect, social data, pagination counts and optional user credits. getEmptyMeta builds a
 * failing placeholder with no message. Callers then read the values through plain getters.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.UserSocial;
import africa.roam.networking.JsonHelper;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseMeta {
    private static final String TAG = "ResponseMeta";

    private boolean mSuccess;
    private String mMessage;
    private String mFirebaseCustomToken;
    private UserSocial mUserSocial;
    /**
     * fromApi never fills mCancelCode or mCode, so they change only through their setters and stay
     * 0 otherwise.
     */
    private int mCancelCode;
    private int mCode;
    private String mRedirect;
    private int mCurrentPage;
    private int mLastPage;
    private int mPerPage;
    private int mPaginationFrom;
    private int mPaginationTo;
    private int mTotalResults;

    private Credits mCredits;

    /**
     * Wraps both raw objects in JsonHelper and hands off to the JsonHelper overload, so both entry
     * points parse identically.
     */
    public static ResponseMeta fromApi (JSONObject data, JSONObject metaData) {
        return ResponseMeta.fromApi (new JsonHelper (data), new JsonHelper (metaData));
    }

    /**
     * Only success, message and code are set explicitly. Every other field keeps its Java default
     * of 0 or null, so hasPagination is false and getCredits is null.
     */
    public static ResponseMeta getEmptyMeta () {
        ResponseMeta meta = new ResponseMeta ();
        meta.setSuccess (false);
        meta.setMessage (null);
        meta.setCode (0);
        return meta;
    }

    public static ResponseMeta fromApi (JsonHelper data, JsonHelper metaData) {
        ResponseMeta meta = new ResponseMeta ();

        // A message in the body wins over the meta block. TextUtils.isEmpty treats null and ""
        // alike, so either one makes the meta message the fallback.
        String message = data.getString ("message");
        if (!TextUtils.isEmpty (message)) {
            meta.setMessage (message);
        }
        else {
            meta.setMessage (metaData.getString ("message"));
        }

        // The second argument gives false when the meta block has no "success" value.
        meta.setSuccess (metaData.getBoolean ("success", false));
        // The "jwt" entry is what getFirebaseCustomToken later returns.
        meta.setFirebaseCustomToken (metaData.getString ("jwt"));
        meta.setRedirect (metaData.getString ("redirect"));
        meta.setUserSocial (UserSocial.fromApi (metaData.getObject ("social")));

        // These are copied one for one. "to" and "from" feed getPaginationTo and
        // getPaginationFrom, and "last_page" also drives getTotalPages and hasPagination.
        meta.setPaginationTo (metaData.getInt ("to"));
        meta.setPaginationFrom (metaData.getInt ("from"));
        meta.setLastPage (metaData.getInt ("last_page"));
        meta.setCurrentPage (metaData.getInt ("current_page"));
        meta.setPerPage (metaData.getInt ("per_page"));
        meta.setTotalResults (metaData.getInt ("total"));

        // Credits are set only when the meta block has a "user" object that itself holds
        // "credits". In every other case mCredits stays null, so callers of getCredits must check
        // for null.
        if (metaData.contains ("user")) {
            JsonHelper user = new JsonHelper (metaData.getObject ("user"));

            if (user.contains ("credits")) {
                meta.setCredits (Credits.fromApi (user.getObject ("credits")));
            }
        }

        return meta;
    }

    /*********************************
     * Simple Setters & Getters
     *********************************/
    public boolean isSuccess () {
        return mSuccess;
    }

    public void setSuccess (boolean success) {
        mSuccess = success;
    }

    public String getMessage () {
        return mMessage;
    }

    public void setMessage (String message) {
        mMessage = message;
    }

    public String getFirebaseCustomToken () {
        return mFirebaseCustomToken;
    }

    public void setFirebaseCustomToken (String firebaseCustomToken) {
        mFirebaseCustomToken = firebaseCustomToken;
    }

    public UserSocial getUserSocial () {
        return mUserSocial;
    }

    public void setUserSocial (UserSocial userSocial) {
        mUserSocial = userSocial;
    }

    public int getCancelCode() {
        return mCancelCode;
    }

    public void setCancelCode(int cancelCode) {
        mCancelCode = cancelCode;
    }

    public int getCode () {
        return mCode;
    }

    public void setCode (int code) {
        mCode = code;
    }

    public String getRedirect () {
        return mRedirect;
    }

    public void setRedirect (String redirect) {
        mRedirect = redirect;
    }

    public int getCurrentPage () {
        return mCurrentPage;
    }

    public void setCurrentPage (int currentPage) {
        mCurrentPage = currentPage;
    }

    public int getLastPage () {
        return mLastPage;
    }

    public void setLastPage (int lastPage) {
        mLastPage = lastPage;
    }

    public int getPerPage () {
        return mPerPage;
    }

    public void setPerPage (int perPage) {
        mPerPage = perPage;
    }

    /**
     * Gives the same value as getLastPage. A response with "last_page" 5 reports 5 pages.
     */
    public int getTotalPages () {
        return mLastPage;
    }

    /**
     * @return
     *      Whether the response carries a last page above zero
     */
    public boolean hasPagination () {
        return mLastPage > 0;
    }

    public int getPaginationFrom () {
        return mPaginationFrom;
    }

    public void setPaginationFrom (int paginationFrom) {
        mPaginationFrom = paginationFrom;
    }

    public int getPaginationTo () {
        return mPaginationTo;
    }

    public void setPaginationTo (int paginationTo) {
        mPaginationTo = paginationTo;
    }

    public int getTotalResults () {
        return mTotalResults;
    }

    public void setTotalResults (int totalResults) {
        mTotalResults = totalResults;
    }

    public Credits getCredits () {
        return mCredits;
    }

    public void setCredits (Credits credits) {
        mCredits = credits;
    }

    @Override
    public String toString () {
        return "ResponseMeta{" +
                "mSuccess=" + mSuccess +
                ", mMessage='" + mMessage + '\'' +
                ", mFirebaseCustomToken='" + mFirebaseCustomToken + '\'' +
                ", mUserSocial=" + mUserSocial +
                ", mCancelCode=" + mCancelCode +
                ", mCode=" + mCode +
                ", mRedirect='" + mRedirect + '\'' +
                ", mCurrentPage=" + mCurrentPage +
                ", mLastPage=" + mLastPage +
                ", mPerPage=" + mPerPage +
                ", mPaginationFrom=" + mPaginationFrom +
                ", mPaginationTo=" + mPaginationTo +
                ", mTotalResults=" + mTotalResults +
                '}';
    }
}
