/*
 * Checks ThemeColors' fallback rules and its currency format. An accent colour of 0 gives way to
 * its fallback, and the danger colour comes from the platform's dark red. Custom colours count as
 * present only once a selected fallback is set. Amounts format in dollars, with a leading minus
 * sign and thousands separators.
 */
package app.capture.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {

    @Test
    public void colourRulesAndCurrencyFormat() {
        Context context = RuntimeEnvironment.getApplication();
        ThemeColors colors = new ThemeColors();

        colors.accentColor = 0;
        colors.accentFallbackColor = Color.MAGENTA;
        assertEquals(Color.MAGENTA, colors.getAccentColor(context));
        assertEquals(ContextCompat.getColor(context, android.R.color.holo_red_dark),
                colors.getDangerColor(context));

        assertFalse(colors.hasCustomColors());
        // With no selected colour and no fallback, the result is 0.
        assertEquals(0, colors.getSelectedColor(context));
        colors.selectedFallbackColor = Color.RED;
        assertTrue(colors.hasCustomColors());
        assertEquals(Color.RED, colors.getSelectedColor(context));

        // -1.5 gives "-$1.50", with the sign before the symbol.
        assertEquals("-$1.50", colors.currencyFormat.format(-1.5));
        assertEquals("$1,234.50", colors.currencyFormat.format(1234.5));
    }
}
