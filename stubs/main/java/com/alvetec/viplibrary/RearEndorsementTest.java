package com.alvetec.viplibrary;

/**
 * Stand-in for the image-analysis library's endorsement test result, which cannot be had here:
 * see VIPLibrary.
 */
public class RearEndorsementTest {

    public enum EndorsementResult {
        VIP_ENDORSEMENT_TEST_PASSED,
        VIP_ENDORSEMENT_TEST_FAILED,
        VIP_ENDORSEMENT_TEST_NOT_TESTED
    }
}
