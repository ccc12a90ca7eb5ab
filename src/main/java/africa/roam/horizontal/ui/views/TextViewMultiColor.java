package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Builds its text from pieces added one by one, each with an optional colour. The colours are
 * applied as spans when the view draws.
 */
public class TextViewMultiColor extends AppCompatTextView {

    /**
     * Colour id meaning "no span": the piece keeps the view's own text colour.
     */
    public static final int COLOUR_DEFAULT = -1;

    private String text;
    private ArrayList<ColorSpan> spans;

    public TextViewMultiColor(Context context) {
        super(context);
        initFields();
    }

    public TextViewMultiColor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFields();
    }

    public TextViewMultiColor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFields();
    }

    private void initFields() {
        text = "";
        spans = new ArrayList<>();
    }

    /**
     * Add text to view.
     * @param text text to be added with default color
     */
    public void addText(int text) {
        addText(text, COLOUR_DEFAULT);
    }

    /**
     * Add text to view.
     * @param text text to be added with default color
     */
    public void addText(String text) {
        addText(text, COLOUR_DEFAULT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The spanned text is rebuilt from the stored text and spans on every draw.
        SpannableString ss = new SpannableString(text);

        for (ColorSpan span : spans) {
            ss.setSpan(new ForegroundColorSpan(span.colour()), span.start(), span.end(), 0);
        }

        setText(ss, BufferType.SPANNABLE);

        super.onDraw(canvas);
    }

    /**
     * Add text to the view
     * @param stringId resource id
     * @param colourId color id
     */
    public void addText(int stringId, int colourId) {
        addText(stringId, colourId, true);
    }

    /**
     * Add text to the view
     * @param text which will be rendered
     * @param colourId color id
     */
    public void addText(String text, int colourId) {
        addText(text, colourId, true);
    }

    /**
     * Add text to the view
     * @param stringId resource id
     * @param colourId color id
     * @param whitespace prepend with whitespace
     */
    public void addText(int stringId, @ColorRes int colourId, boolean whitespace) {
        addText(getContext().getString(stringId), colourId, whitespace);
    }

    /**
     * Add text to the view
     * @param text string
     * @param colourId color id
     * @param whitespace prepend with whitespace
     */
    public void addText(String text, @ColorRes int colourId, boolean whitespace) {
        int colour;

        // Pieces with the default colour add no span.
        if (colourId != COLOUR_DEFAULT) {
            colour = ContextCompat.getColor(getContext(), colourId);
            int start = this.text.length() + (whitespace ? 1 : 0);
            int end = text.length() + start;
            spans.add(new ColorSpan(colour, start, end));
        }

        // With whitespace, a space goes before every piece, including the first.
        if (whitespace) {
            this.text += " ";
        }

        this.text += text;
    }

    /**
     * One coloured range: a resolved colour value, with start inclusive and end exclusive as
     * character offsets into the stored text.
     */
    private class ColorSpan {

        private int colour;
        private int start;
        private int end;

        public ColorSpan(int colour, int start, int end) {
            this.colour = colour;
            this.start = start;
            this.end = end;
        }

        public int colour() {
            return colour;
        }

        public int end() {
            return end;
        }

        public int start() {
            return start;
        }

        @Override
        public String toString() {
            return "Span{m" +
                "Colour=" + colour +
                ", mStart=" + start +
                ", mEnd=" + end +
                "}";
        }
    }
}
