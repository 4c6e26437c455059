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

/** Shows the black-and-white sample check a good photo gives, stepping through its states. */
public class PreviewFragment extends Fragment {

    private static final AnimationState[] STEPS = {AnimationState.INSTRUCTION_STATE_BW_NORMAL,
            AnimationState.INSTRUCTION_STATE_BW_PREVIEW_1, AnimationState.INSTRUCTION_STATE_BW_PREVIEW_2};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrontCheckView checkView;
    private int step;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % STEPS.length;
            checkView.setAnimationState(STEPS[step]);
            checkView.invalidate();
            handler.postDelayed(this, FrontInstructionFragment.STEP_MS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        checkView = new FrontCheckView(requireContext(), true);
        checkView.setAnimationState(STEPS[0]);
        return checkView;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(next, FrontInstructionFragment.STEP_MS);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(next);
        super.onPause();
    }
}
