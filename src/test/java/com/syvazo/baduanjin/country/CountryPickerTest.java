/*
 * Drives the country-code flow end to end. A tap on the log-in screen's country row must start the
 * picker for a result. The picker lists ten entries and narrows them by search text. A tap on the
 * remaining entry finishes it with RESULT_OK, and handing that result back to the log-in screen
 * must update the shown dialing code.
 */
package com.syvazo.baduanjin.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.login.BDJLoginByCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {
    @Test
    public void pickedCountryCodeReachesTheLogInScreen() {
        BDJLoginByCodeActivity login = Robolectric.buildActivity(BDJLoginByCodeActivity.class).setup().get();
        login.findViewById(R.id.ll_country_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code is pinned so that the picker's result comes back under the code the
        // log-in screen asked with.
        assertEquals(229, started.requestCode);

        // The picker is built from the very intent the log-in screen started, so any extras passed
        // there reach it.
        CountryActivity picker = Robolectric.buildActivity(CountryActivity.class, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.countryListView);
        assertEquals(10, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.searchEditText)).setText("美国");
        // Setting the search text alone must refilter the adapter, with no submit step.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Hands the picker's result intent to the log-in screen as its activity result, which is
        // what must update the code text.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("+1", ((TextView) login.findViewById(R.id.tv_country_code_text)).getText().toString());
    }
}
