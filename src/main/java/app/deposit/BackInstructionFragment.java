/*
 * Loops the sample back view's animation while the fragment is resumed. Each pass calls
 * advanceAnimation and waits the view's animation time plus the shared step pause before the next
 * one.
 */
package app.deposit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alvetec.rdcframework.views.RearCheckView;

/** Shows the sample back of a check and types its endorsement, step by step. */
public class BackInstructionFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RearCheckView checkView;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            checkView.advanceAnimation();
            // The delay is recomputed on every pass, so each step lasts as long as the animation
            // it starts, plus STEP_MS.
            handler.postDelayed(this, checkView.getAnimationTime() + FrontInstructionFragment.STEP_MS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checkView = new RearCheckView(requireContext());
        return checkView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first step starts one pause after resume.
        handler.postDelayed(next, FrontInstructionFragment.STEP_MS);
    }

    @Override
    public void onPause() {
        // The pending step is removed, so nothing animates while the fragment is paused, and
        // onResume starts the loop again.
        handler.removeCallbacks(next);
        super.onPause();
    }
}
