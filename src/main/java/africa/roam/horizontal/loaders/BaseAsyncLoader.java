package africa.roam.horizontal.loaders;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

// This is the main async loader and should be the parent of the other async loaders
// to ensure that the arguments are not reloaded if loader is already running
public abstract class BaseAsyncLoader<T> extends AsyncTaskLoader<T> {
    // The data to be loaded
    private T result;

    public BaseAsyncLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A cached result is delivered again without reloading; only a null result starts a
        // background load.
        if (result != null) {
            deliverResult(result);
        } else {
            forceLoad();
        }
    }

    // This is where to implement the loading logic
    public abstract T load();

    @Override
    public T loadInBackground() {
        // Caches the result so the next onStartLoading skips the background work.
        result = load();
        return result;
    }
}
