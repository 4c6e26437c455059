package app.deposit;

import app.deposit.data.AnimationState;

/** Shows the black-and-white sample check a good photo gives, stepping through its states. */
public class PreviewFragment extends FrontInstructionFragment {

    public PreviewFragment() {
        super(true, AnimationState.INSTRUCTION_STATE_BW_NORMAL, AnimationState.INSTRUCTION_STATE_BW_PREVIEW_1,
                AnimationState.INSTRUCTION_STATE_BW_PREVIEW_2);
    }
}
