// Stands in for the app-signature (tamper) check that the application runs at start. The signature it
// expects is not in the code, so this stand-in never confirms one: signatureVerify always answers
// false. Its caller does not read the answer.
package com.syvazo.basic.utils;

import android.content.Context;

public final class SignatureTaichiUtils {

    public static boolean signatureVerify(Context context) {
        return false;
    }
}
