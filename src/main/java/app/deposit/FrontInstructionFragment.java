/*
 * Cycles a sample check front through a fixed list of AnimationState values, one every STEP_MS
 * while the fragment is resumed. The view starts on the first state, and each step redraws it with
 * the next one, wrapping at the end. A pause keeps the current step, so a resume continues from
 * there.
 */
package app.deposit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alvetec.rdcframework.views.FrontCheckView;

import app.deposit.data.AnimationState;

/** Shows the sample front of a check and highlights, step by step, the parts the camera reads. */
public class FrontInstructionFragment extends Fragment {

    /**
     * BackInstructionFragment also uses this pause.
     */
    static final int STEP_MS = 1500;

    /**
     * This must hold at least one state; an empty array fails at steps[0] and in the modulo.
     */
    private final AnimationState[] steps;
    private final boolean preview;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrontCheckView checkView;
    private int step;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With the five default states, step 4 wraps back to 0.
            step = (step + 1) % steps.length;
            checkView.setAnimationState(steps[step]);
            // The view is redrawn with the new state.
            checkView.invalidate();
            handler.postDelayed(this, STEP_MS);
        }
    };

    /**
     * The fragment manager recreates fragments through a public no-argument constructor, so this
     * one supplies the default non-preview sequence.
     */
    public FrontInstructionFragment() {
        this(false, AnimationState.INSTRUCTION_STATE_NORMAL, AnimationState.INSTRUCTION_STATE_STEP1,
                AnimationState.INSTRUCTION_STATE_STEP2, AnimationState.INSTRUCTION_STATE_STEP3,
                AnimationState.INSTRUCTION_STATE_STEP4);
    }

    /** A sample front, as a preview or not, stepping through the states from the first. */
    FrontInstructionFragment(boolean preview, AnimationState... steps) {
        this.preview = preview;
        this.steps = steps;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checkView = new FrontCheckView(requireContext(), preview);
        // This matches step's initial value of 0, so the first posted step moves to index 1.
        checkView.setAnimationState(steps[0]);
        return checkView;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(next, STEP_MS);
    }

    @Override
    public void onPause() {
        // Removing the pending step stops the cycle while the fragment is paused, and step keeps
        // its value for the next resume.
        handler.removeCallbacks(next);
        super.onPause();
    }
}
