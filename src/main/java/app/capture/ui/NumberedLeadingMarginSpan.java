/*
 * Reserves a fixed indent before each line of a paragraph and paints a list number inside it on
 * the first line only. The constructor stores every value; getLeadingMargin returns the indent for
 * every line, and drawLeadingMargin sets the paint color from the selected flag before drawing the
 * number and suffix.
 */
package app.capture.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import java.util.Locale;

//-----------------------------------------------------------------------------------------
// Leading margin span that draws a numbered list marker.
//-----------------------------------------------------------------------------------------
public class NumberedLeadingMarginSpan implements LeadingMarginSpan
{
    private final int indent;                           // how much to indent text
    private final int number;                           // list item number
    private final String suffix;                        // text drawn after the number
    /**
     * Picks which of the two colors below drawLeadingMargin sets on the paint.
     */
    private final boolean selected;
    private final int normalColor;
    private final int selectedColor;

    //---------------------------------------------------------------------------------
    // Constructor for the class.
    //---------------------------------------------------------------------------------
    public NumberedLeadingMarginSpan(int pixels, int number, String suffix, boolean isSelected, int normalColor, int selectedColor)
    {
        this.indent = pixels;
        this.number = number;
        this.suffix = suffix;
        this.selected = isSelected;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    //---------------------------------------------------------------------------------
    // Returns the total margin width.
    //---------------------------------------------------------------------------------
    @Override
    public int getLeadingMargin(boolean first)
    {
        // The same width is returned for first and later lines, so wrapped lines stay aligned
        // under the first line's text.
        return indent;
    }

    //---------------------------------------------------------------------------------
    // Draws the item number in the margin of the first line.
    //---------------------------------------------------------------------------------
    @Override
    public void drawLeadingMargin( Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text,
        int start, int end, boolean first, Layout layout)
    {
        // The color is set on every call, even for lines where no number is drawn.
        paint.setColor(selected ? selectedColor : normalColor);
        if (first)
        {
            // The stored number is zero-based, so number 0 with suffix "." draws "1.", placed at
            // the margin's x on the line's baseline.
            canvas.drawText(String.format(Locale.US, "%d%s", number + 1,suffix),
                x, baseline, paint);
        }
    }
}
