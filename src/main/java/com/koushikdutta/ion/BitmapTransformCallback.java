/*
 * Applies a chain of bitmap transforms to a loaded BitmapInfo and reports the result under a new
 * key. The completion callback first checks that this callback is still the pending entry for its
 * key. It then moves the work to Ion's bitmap load executor and checks ownership again there.
 * Transforms run in list order, then the post-processors run. Failures, including out-of-memory
 * errors, reach report as exceptions with no bitmap.
 */
package com.koushikdutta.ion;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.bitmap.BitmapInfo;
import com.koushikdutta.ion.bitmap.PostProcess;
import com.koushikdutta.ion.bitmap.Transform;

import java.util.ArrayList;

class BitmapTransformCallback extends BitmapCallback implements FutureCallback<BitmapInfo> {
    ArrayList<Transform> transforms;
    String sourceKey;

    public BitmapTransformCallback(Ion ion, String key, String sourceKey, ArrayList<Transform> transforms, ArrayList<PostProcess> postProcessors) {
        super(ion, key, true);
        this.transforms = transforms;
        this.sourceKey = sourceKey;
        this.postProcessors = postProcessors;
    }
    ArrayList<PostProcess> postProcessors;

    @Override
    public void onCompleted(Exception e, final BitmapInfo info) {
        // A failed source load is passed straight on, with no bitmap.
        if (e != null) {
            report(e, null);
            return;
        }

        if (ion.bitmapsPending.tag(key) != BitmapTransformCallback.this)
            return;

        Ion.getBitmapLoadExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // another request may have taken over this key in the meantime
                if (ion.bitmapsPending.tag(key) != BitmapTransformCallback.this)
                    return;
                try {
                    Bitmap bitmap = info.bitmap;
                    // Each transform receives the previous one's output; a null result stops the
                    // chain and is reported as an error.
                    for (Transform transform: transforms){
                        bitmap = transform.transform(bitmap);
                        if (bitmap == null)
                            throw new Exception("failed to transform bitmap");
                    }

                    // The result is filed under this callback's key but keeps the source's mime
                    // type, original size and servedFrom.
                    BitmapInfo transformed = new BitmapInfo(key, info.mimeType, bitmap, info.originalSize);
                    transformed.servedFrom = info.servedFrom;

                    if(postProcessors != null){
                        for(PostProcess processor : postProcessors) {
                            processor.postProcess(transformed);
                        }
                    }

                    report(null, transformed);
                } catch (OutOfMemoryError e) {
                    report(new Exception(e), null);
                } catch (Exception e) {
                    report(e, null);
                }
            }
        });
    }

    /**
     * Transform that returns its input unchanged, so a bitmap can go through the transform path
     * under whatever key is supplied.
     */
    static class KeyedIdentityTransform implements Transform {
        public KeyedIdentityTransform(String key) {
            this.key = key;
        }
        String key;
        @Override
        public String key() {
            return key;
        }

        @Override
        public Bitmap transform(Bitmap b) {
            return b;
        }
    }
}
