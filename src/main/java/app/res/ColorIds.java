/*
 * Each field holds the id of the same-named colour in capture.R and is set when the class
 * initialises, so renaming a colour resource means changing the matching field here.
 */
package app.res;

import capture.R;

/** Colour resources, under the names the code reads them by. */
public final class ColorIds {
    public static final int background = R.color.background;
    public static final int guide_fill = R.color.guide_fill;
    public static final int guide_shadow = R.color.guide_shadow;
    public static final int guide_stroke = R.color.guide_stroke;
    public static final int guide_text = R.color.guide_text;
    public static final int highlight = R.color.highlight;
    public static final int sliderInactiveTrack = R.color.sliderInactiveTrack;
    public static final int surface = R.color.surface;
    public static final int text = R.color.text;
}
