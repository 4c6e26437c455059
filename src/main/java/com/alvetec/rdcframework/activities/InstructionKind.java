package com.alvetec.rdcframework.activities;

/** Which instructions CameraInstructionActivity shows; its name travels as the intent extra. */
public enum InstructionKind { FRONT, BACK, PREVIEW }
