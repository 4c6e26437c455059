package app.deposit.data;

/** The steps the sample checks of the instruction screens are drawn in. */
public enum AnimationState {
    INSTRUCTION_STATE_NORMAL,
    INSTRUCTION_STATE_STEP1,
    INSTRUCTION_STATE_STEP2,
    INSTRUCTION_STATE_STEP3,
    INSTRUCTION_STATE_STEP4,
    INSTRUCTION_STATE_BW_PREVIEW_1,
    INSTRUCTION_STATE_BW_PREVIEW_2,
    INSTRUCTION_STATE_BW_NORMAL
}
