/*
 * Drives CalculationPage under Robolectric. The start helper builds the activity from an Intent
 * carrying a gate name, answer types the inputs, clears the result and clicks the answer view, and
 * assertGate walks a four-row truth table. Further tests cover the single-input NOT layout,
 * rejection of a non-binary input with a toast, the banner and interstitial ads, and how back
 * behaves offline and while paused.
 */
package com.welvemex.gate.electricalgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculationPageTest {

    /**
     * setup moves the activity through create, start and resume, so views and any resume-time ad
     * work exist before the assertions.
     */
    private static ActivityController<CalculationPage> start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculationPage.class)
                .putExtra("Type", type);
        return Robolectric.buildActivity(CalculationPage.class, intent).setup();
    }

    private static String answer(CalculationPage page, String... inputs) {
        page.editText1.setText(inputs[0]);
        // With only one input, editText2 is left untouched, which suits NOT, where the second
        // field is hidden.
        if (inputs.length > 1) page.editText2.setText(inputs[1]);
        // Clearing first means a stale answer from the previous row cannot pass as the new result
        // if the click writes nothing.
        page.txtAnswer.setText("");
        page.relAnswer.performClick();
        return page.txtAnswer.getText().toString();
    }

    /** answers holds the gate's values for the inputs 0,0 0,1 1,0 1,1 in that order. */
    private static void assertGate(String type, String answers) {
        CalculationPage page = start(type).get();
        assertEquals(type, page.txtHeader.getText().toString());
        assertEquals(View.VISIBLE, page.relEdit2.getVisibility());
        String[][] rows = {{"0", "0"}, {"0", "1"}, {"1", "0"}, {"1", "1"}};
        for (int i = 0; i < rows.length; i++) {
            // The message names the gate and inputs. For example, for X-OR, row 2 is 1,0 and the
            // expected digit is answers.substring(2, 3), which is 1.
            assertEquals(type + " " + rows[i][0] + "," + rows[i][1],
                    answers.substring(i, i + 1), answer(page, rows[i]));
        }
    }

    @Test public void orGate() { assertGate("OR", "0111"); }
    @Test public void andGate() { assertGate("AND", "0001"); }
    @Test public void norGate() { assertGate("NOR", "1000"); }
    @Test public void nandGate() { assertGate("NAND", "1110"); }
    @Test public void xorGate() { assertGate("X-OR", "0110"); }
    @Test public void xnorGate() { assertGate("X-NOR", "1001"); }

    @Test
    public void notGateHasOneInput() {
        CalculationPage page = start("NOT").get();
        assertEquals("NOT", page.txtHeader.getText().toString());
        assertEquals(View.GONE, page.relEdit2.getVisibility());
        assertEquals("1", answer(page, "0"));
        assertEquals("0", answer(page, "1"));
    }

    @Test
    public void invalidValueLeavesAnswerAndShowsToast() {
        CalculationPage page = start("AND").get();
        // Pre-seeding 1 proves the answer is left alone, not cleared, when the input 2 is
        // rejected.
        page.txtAnswer.setText("1");
        page.editText1.setText("2");
        page.editText2.setText("1");
        page.relAnswer.performClick();
        assertEquals("1", page.txtAnswer.getText().toString());
        assertEquals("Please Insert Valid Value Like 0 or 1.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsWhenAdsAreOn() {
        View ad = start("OR").get().findViewById(R.id.ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotEquals(0, ad.getLayoutParams().height);
    }

    @Test
    public void resumeOnlineBuildsInterstitialThatFinishesOnClose() {
        CalculationPage page = start("OR").get();
        assertEquals(page.getString(R.string.AdmobFullScreenAdsID), page.mInterstitialAd.getAdUnitId());
        // Invoking the listener directly stands in for the user closing the full-screen ad,
        // without loading one.
        page.mInterstitialAd.getAdListener().onAdClosed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backOfflineFinishesAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network before the activity starts makes the device look offline,
        // and the test then expects no interstitial to be built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CalculationPage page = start("OR").get();
        assertNull(page.mInterstitialAd);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backWhilePausedDoesNothing() {
        // pause() runs onPause after setup, and back is then expected to leave the activity
        // running.
        CalculationPage page = start("OR").pause().get();
        page.onBackPressed();
        assertFalse(page.isFinishing());
    }
}
