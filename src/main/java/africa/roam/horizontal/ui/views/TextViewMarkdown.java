/*
 * Text view that treats any text it is given as Markdown and shows it either as styled text or as
 * plain text without markup. Because TextView.setText(CharSequence) routes through the overridden
 * setText(CharSequence, BufferType), text set from code and from XML both pass through the
 * commonmark parser. The plain-text choice comes from a styleable boolean that is read only after
 * the superclass constructor has run.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import org.commonmark.renderer.text.TextContentRenderer;

/**
 * TextView which supports markdown formatting. You can control if this is rendered
 * as rich text or plain.
 */
public class TextViewMarkdown extends AppCompatTextView {

    /**
     * Read by setText; it is still false while the superclass constructor sets the XML text, since
     * field initializers run after super() returns.
     */
    private boolean markdownAsPlainText = false;

    public TextViewMarkdown(Context context) {
        super(context);
        readAttributes(null);
    }

    public TextViewMarkdown(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TextViewMarkdown(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewMarkdown);

            if (array != null) {
                // Index 0 is the first attribute of the TextViewMarkdown styleable.
                markdownAsPlainText = array.getBoolean(0, false);
            }

            array.recycle();

            // The superclass constructor already rendered android:text as rich text before this
            // flag was known, so the raw XML text is read again and set once more in plain form.
            if (markdownAsPlainText) {
                TypedArray textArray = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
                CharSequence xmlText = textArray.getText(0);
                textArray.recycle();
                if (xmlText != null) {
                    setText(xmlText);
                }
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(text)) {
            // Input is converted with toString, so any spans on the passed text are discarded
            // before parsing.
            Parser parser = Parser.builder().build();
            Node document = parser.parse(text.toString());

            if (!markdownAsPlainText) {
                HtmlRenderer renderer = HtmlRenderer.builder().build();
                // Example: "**hi**" becomes HTML with a strong tag, which Html.fromHtml turns into
                // a bold "hi".
                CharSequence sequence = Html.fromHtml(renderer.render(document));
                super.setText(sequence, type);
            } else {
                // Plain render
                TextContentRenderer renderer = TextContentRenderer
                    .builder().build();
                // The same "**hi**" renders as just "hi".
                CharSequence sequence = renderer.render(document);
                super.setText(sequence, type);
            }
        } else {
            // Null and empty input both leave the view with no text and skip parsing.
            super.setText(null, type);
        }
    }
}
