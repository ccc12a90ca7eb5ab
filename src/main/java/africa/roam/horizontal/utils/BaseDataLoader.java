/*
 * Abstract base that pairs an androidx LoaderManager with network refreshes for one data type,
 * chosen by loaderType. load() starts or restarts the loader whose id equals loaderType.
 * Subclasses implement onCreateLoader and onLoadFinished, and loadFromNetwork is protected so they
 * can call it. The network call is chosen by loaderType and reports back through a response
 * handler into onRequestFinished, which reloads on success or calls onNetworkFailed.
 * requestInFlight blocks a new network call until a failure or load(true) clears it, and a blocked
 * attempt goes to onNoData.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.AlertsGetResponse;
import africa.roam.horizontal.api.response.CategoriesGetResponse;
import africa.roam.horizontal.api.response.UserBusinessesGetResponse;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.Random;

public abstract class BaseDataLoader implements LoaderManager.LoaderCallbacks {

    /**
     * These type codes also serve as loader ids, because load() passes loaderType straight to
     * load(int).
     */
    protected static final int LOADER_LOOKUPS = 2;
    protected static final int LOADER_CATEGORIES = 1;
    protected static final int LOADER_ALERTS = 3;
    protected static final int LOADER_FIELD_PHONE_LOOKUPS = 4;
    protected static final int LOADER_MY_BUSINESS = 5;
    protected static final int LOADER_HOMESCREEN_LISTINGS = 6;
    private DialogUtil.Progress progressDialog;
    private LoaderManager loaderManager;
    private AppCompatActivity activity;
    /**
     * Id of the loader most recently started by load(int); removeLoader destroys this one.
     */
    private int loaderId;
    private int loaderType;
    private boolean requestInFlight = false;

    public BaseDataLoader(int loaderType, AppCompatActivity activity) {
        this.loaderType = loaderType;
        this.loaderManager = LoaderManager.getInstance(activity);
        this.activity = activity;
    }

    /**
     * Hides the blocking dialog before reloading or reporting the failure. After a success
     * requestInFlight stays set, so a reload that still finds no local data goes to onNoData
     * instead of calling again; load(true) clears it. A failure clears it, so a retry calls again.
     */
    private void onRequestFinished(boolean isSuccessful, String errorMessage) {
        if (this.progressDialog != null) {
            this.progressDialog.hide();
            this.progressDialog = null;
        }

        if (isSuccessful) {
            load();
        } else {
            requestInFlight = false;
            onNetworkFailed(errorMessage);
        }
    }

    /**
     * Draws random ints until the LoaderManager has no loader with that id. Any int, negative ones
     * included, can be returned.
     */
    public static int generateId(LoaderManager loaderManager) {
        Random r = new Random();
        int requestId = r.nextInt();
        while (loaderManager.getLoader(requestId) != null) {
            requestId = r.nextInt();
        }

        return requestId;
    }

    public void load() {
        load(loaderType);
    }

    protected void loadFromNetwork(boolean blocking) {
        loadFromNetwork(blocking, null);
    }

    protected void performNetworkCall() {
        // Only categories, alerts and user businesses have a request here; for any other type
        // nothing is sent.
        switch (loaderType) {
            case LOADER_CATEGORIES:
                Api.with(getContext())
                        .categories()
                        .into(new CategoriesResponseHandler(getContext()))
                        .get();
                break;
            case LOADER_ALERTS:
                Api.with(getContext())
                        .alerts()
                        .into(new AlertsResponseHandler(getContext()))
                        .get();
                break;
            case LOADER_MY_BUSINESS:
                Api.with(getContext())
                        .user("businesses")
                        .into(new UserBusinessesResponseHandler(getContext()))
                        .get();
                break;
        }
    }

    /**
     * The first call for an id creates the loader with initLoader. Later calls use restartLoader,
     * so a new load starts instead of the previous result being returned.
     */
    public void load(int loaderId) {
        this.loaderId = loaderId;
        if (loaderManager.getLoader(this.loaderId) == null) {
            loaderManager.initLoader(this.loaderId, null, this);
        } else {
            loaderManager.restartLoader(this.loaderId, null, this);
        }
    }

    protected void loadFromNetwork(boolean blocking, DialogInterface.OnCancelListener cancelListener) {
        // A call made while the flag is set does no network work and reports onNoData, which does
        // nothing unless a subclass overrides it.
        if (!requestInFlight) {
            requestInFlight = true;
            if (blocking) {
                // Only a blocking load shows the progress dialog that onRequestFinished later
                // hides, and the optional cancel listener is attached only in that case.
                progressDialog = new DialogUtil.Progress();
                progressDialog.show(getActivity(), R.string.dialog_progress_loading);

                if (cancelListener != null) {
                    progressDialog.setOnCancelListener(cancelListener);
                }
            }
            performNetworkCall();
        } else {
            onNoData();
        }
    }

    public void load(boolean forceLoad) {
        if (forceLoad) {
            // Clearing the flag first means this forced refresh always sends a request, and it
            // never shows the blocking dialog.
            requestInFlight = false;
            loadFromNetwork(false);
        } else {
            load();
        }
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        // Returns the activity's base context, not the activity itself, and this is the context
        // the API calls and response handlers are built with.
        return activity.getBaseContext();
    }

    public LoaderManager getLoaderManager() {
        return this.loaderManager;
    }

    protected void onNoData() {
        // not implemented
    }

    protected void onNetworkFailed(String errorMessage) {
        // not implemented
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // not implemented
    }

    /**
     * Destroys only the loader from the most recent load(int) call; loaders started earlier with
     * other ids are left alone.
     */
    public void removeLoader() {
        loaderManager.destroyLoader(loaderId);
    }

    /**
     * Each handler runs its superclass callback first and then reports to onRequestFinished, so
     * the superclass's handling finishes before the reload or the failure report.
     */
    private class CategoriesResponseHandler extends CategoriesGetResponse {

        public CategoriesResponseHandler(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            onRequestFinished(false, getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            onRequestFinished(true, null);
        }
    }

    private class AlertsResponseHandler extends AlertsGetResponse {

        public AlertsResponseHandler(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            onRequestFinished(false, getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            onRequestFinished(true, null);
        }
    }

    private class UserBusinessesResponseHandler extends UserBusinessesGetResponse {

        public UserBusinessesResponseHandler(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            onRequestFinished(false, getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            onRequestFinished(true, null);
        }
    }
}
