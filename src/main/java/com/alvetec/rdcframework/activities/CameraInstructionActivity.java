/*
 * Shows a full-screen instruction page for one deposit camera step, picked by an intent extra as
 * front, back or preview. onCreate reads that kind, colours the title bar, checkbox and scan
 * button from ThemeColors, and adds the matching fragment. For front and back, the checkbox shows
 * and updates a per-side "show instruction" flag in the RDCSettings preferences and logs an
 * analytics event on each change. The scan button and the home item both just finish the activity.
 */
package com.alvetec.rdcframework.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.Analytics;
import app.capture.ui.ThemeColors;
import app.deposit.BackInstructionFragment;
import app.deposit.FrontInstructionFragment;
import app.deposit.PreviewFragment;
import app.deposit.data.AppSettings;
import app.res.LayoutIds;
import app.res.ViewIds;

public class CameraInstructionActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; the checkbox listener reads it later to choose both the preference key
     * and the analytics event.
     */
    private InstructionKind kind;

    /** Called when the activity is first opened. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // The extra must name an InstructionKind constant; a missing or unknown name makes valueOf
        // throw and the activity never opens.
        kind =
                InstructionKind.valueOf(
                        this.getIntent().getExtras().getString("com.alvetec.deposit.instructionKind"));

        ThemeColors colors = ThemeColors.getInstance();

        // A theme id of zero or less means no override, so the activity keeps its default theme;
        // setTheme must run before setContentView for the inflated views to use it.
        if (colors.theme > 0) {
            this.setTheme(colors.theme);
        }

        this.setContentView(LayoutIds.activityCameraInstruction);

        final ConstraintLayout layout = (ConstraintLayout) findViewById(ViewIds.instructionLayout);
        LinearLayout bar = layout.findViewById(ViewIds.titleBar);
        bar.setBackgroundColor(colors.getTitleBarColor(this));
        final CheckBox doNotShow = (CheckBox) layout.findViewById(ViewIds.doNotShowCheckBox);
        doNotShow.setTextColor(colors.getToolbarTextColor(this));

        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // again would stack a second fragment in the same container.
        if (savedInstanceState == null) {

            FragmentTransaction ft =
                    getSupportFragmentManager().beginTransaction();

            Fragment fragment = null;

            switch (kind) {
                case FRONT:
                    fragment = new FrontInstructionFragment();
                    ft.add(
                            ViewIds.fragmentContainer,
                            fragment);
                    break;
                case BACK:
                    fragment = new BackInstructionFragment();
                    ft.add(ViewIds.fragmentContainer,
                            fragment);
                    break;
                case PREVIEW:
                    fragment = new PreviewFragment();
                    ft.add(ViewIds.fragmentContainer, fragment);
                    break;
            }

            ft.commit();

        }

        // ColorStateList takes the first row whose states match, so the checked row must come
        // before the empty row, which matches every state; a checked box gets the selected colour,
        // an unchecked one the toolbar text colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}
        };

        int[] colorList = new int[]{
                colors.getSelectedColor(this),
                colors.getToolbarTextColor(this)
        };

        ColorStateList colorStateList = new ColorStateList(states, colorList);
        CompoundButtonCompat.setButtonTintList(doNotShow, colorStateList);

        switch (kind) {
            case FRONT:
            case BACK:
                final SharedPreferences settings =
                        getSharedPreferences("RDCSettings", Context.MODE_PRIVATE);
                // A missing key counts as true (show), and the box shows the inverse: a stored
                // false leaves the box checked.
                boolean showInstruction =
                        settings.getBoolean(
                                kind == InstructionKind.FRONT
                                        ? "settings.deposit.showFrontInstruction"
                                        : "settings.deposit.showBackInstruction",
                                true);
                doNotShow.setChecked(!showInstruction);

                // The listener is attached only after setChecked, so setting the initial state
                // neither logs an event nor writes the preference.
                doNotShow.setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    Analytics.track(kind == InstructionKind.FRONT ? Analytics.AnalyticsEvent.setFrontInstructionDoNotShowOn
                                            : Analytics.AnalyticsEvent.setBackInstructionDoNotShowOn);
                                } else {
                                    Analytics.track(kind == InstructionKind.FRONT ? Analytics.AnalyticsEvent.setFrontInstructionDoNotShowOff
                                            : Analytics.AnalyticsEvent.setBackInstructionDoNotShowOff);
                                }

                                // Stores the inverse of the box, so ticking it saves false for
                                // that side's key; apply writes in the background without blocking
                                // the click.
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putBoolean(
                                        kind == InstructionKind.FRONT
                                                ? "settings.deposit.showFrontInstruction"
                                                : "settings.deposit.showBackInstruction",
                                        !isChecked);
                                editor.apply();
                            }
                        });
                break;
            case PREVIEW:
                doNotShow.setVisibility(View.INVISIBLE);
                break;
        }

        // This runs after the listener is set, so it hides the box for every kind but leaves any
        // stored flag as it is.
        if (AppSettings.getInstance().alwaysShowCameraInstructions) {
            doNotShow.setVisibility(View.INVISIBLE);
        }


        // The button does nothing but close this page, returning to whichever screen started it.
        Button scanButton = (Button) layout.findViewById(ViewIds.scanButton);
        scanButton.setTextColor(colors.getHighlightColor(this));
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraInstructionActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the page like the scan button; every other item is passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
