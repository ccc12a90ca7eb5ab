// Stand-in for com.pixplicity:sharp: not served by any registry; only the members this app calls.
package com.pixplicity.sharp;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.Xml;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws only the <path> elements of an SVG (their d and fill), scaled from the viewBox; groups,
 * transforms, strokes and other shapes are ignored.
 */
public class Sharp {
    private final Drawable drawable;

    private Sharp(Drawable drawable) {
        this.drawable = drawable;
    }

    public static Sharp loadInputStream(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        float width = 24, height = 24;
        List<ShapeDrawable> layers = new ArrayList<>();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("svg".equals(parser.getName())) {
                String viewBox = parser.getAttributeValue(null, "viewBox");
                if (viewBox != null) {
                    String[] box = viewBox.trim().split("[\\s,]+");
                    width = Float.parseFloat(box[2]);
                    height = Float.parseFloat(box[3]);
                }
            } else if ("path".equals(parser.getName()) && parser.getAttributeValue(null, "d") != null) {
                String fill = parser.getAttributeValue(null, "fill");
                if (!"none".equals(fill)) {
                    ShapeDrawable layer = new ShapeDrawable(new PathShape(
                            PathParser.createPathFromPathData(parser.getAttributeValue(null, "d")), width, height));
                    // Color.parseColor takes only #RRGGBB, #AARRGGBB and colour names, so fills
                    // like #fff or rgb(0,0,0) throw here; Sharp's own parser reads both forms.
                    layer.getPaint().setColor(fill == null ? Color.BLACK : Color.parseColor(fill));
                    layers.add(layer);
                }
            }
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        LayerDrawable drawable = new LayerDrawable(layers.toArray(new Drawable[0]));
        for (ShapeDrawable layer : layers) {
            layer.setIntrinsicWidth(Math.round(width * density));
            layer.setIntrinsicHeight(Math.round(height * density));
        }
        return new Sharp(drawable);
    }

    /**
     * Safe from any thread: the drawable is set on the view's own thread.
     */
    public void into(ImageView view) {
        view.post(() -> view.setImageDrawable(drawable));
    }
}
