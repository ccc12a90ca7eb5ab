/*
 * Downloads an SVG from a URL and renders it into an ImageView with the Sharp library, recording
 * the request through Firebase Performance monitoring. One OkHttp client with a disk cache is
 * created on first use and shared by later calls; a network failure shows a fallback label icon.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.pixplicity.sharp.Sharp;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FetchSVG {
    private static OkHttpClient client;

    public static void FetchSvg(Context context, String url, final ImageView imageView) {

        // The client, and so its cache directory, comes from the first caller's context; the
        // literal is OkHttp's cache limit in bytes.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cache(new Cache(context.getCacheDir(), 5191680L))
                    .build();
        }

        Request request = new Request.Builder()
                .url(url)
                .build();

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Only transport failures land here and show the fallback icon. OkHttp calls back
                // on its own thread, so the view is set on the view's thread.
                imageView.post(() -> imageView.setImageResource(R.drawable.ic_label));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // The body is streamed straight into Sharp, which parses the SVG and sets it
                    // on the view; parse or I/O errors are logged and the view keeps its current
                    // image.
                    if (response.body() != null) {
                        InputStream inputStream = response.body().byteStream();
                        Sharp.loadInputStream(inputStream).into(imageView);
                        inputStream.close();
                    }
                } catch (Exception e) {

                    Log.e("FetchSVG", e.getMessage(), e);
                }
            }
        });
    }
}
