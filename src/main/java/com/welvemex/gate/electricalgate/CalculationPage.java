/*
 * Shows a calculator screen for one logic gate, picked by the "Type" string extra of the launching
 * intent, with one or two text inputs whose raw text decides the answer shown when the answer area
 * is tapped. Text watchers copy each input's text into strEdit1 and strEdit2. The click handler
 * matches those strings against the literals "0" and "1" to pick the gate's output. Ads follow the
 * ADS_VISIBILITY string resource: a banner loads in onCreate, each onResume builds a fresh
 * interstitial, and onPause discards it. A back press shows that interstitial once it has loaded
 * and otherwise finishes the screen; closing the interstitial also finishes it.
 */
package com.welvemex.gate.electricalgate;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * All state lives in instance fields shared by the lifecycle callbacks, the two text watchers and
 * the answer click listener, which Android runs on the main thread.
 */
public class CalculationPage extends Activity {

    /**
     * Input for the first operand, and for NOT the only one; the second input sits inside
     * relEdit2, which NOT hides.
     */
    EditText editText1,editText2;
    TextView txtHeader,txtAnswer;
    RelativeLayout relAnswer,relEdit1,relEdit2;
    /**
     * strEdit1 and strEdit2 start as "" so a tap before any typing switches on a non-null string
     * and lands in the default branches instead of throwing. strType holds the gate name from the
     * intent and is read again on every tap.
     */
    String strEdit1 = "",strEdit2 = "",strType;
    /**
     * Last successfully parsed value of each input. A failed parse, such as of "" after clearing
     * the field or of "1a", leaves the previous number in place.
     */
    int  intEdit1,intEdit2;
    /**
     * True from onPause until the next onResume; while it is true, onBackPressed does nothing.
     */
    boolean interstitialCanceled;
    /**
     * Null unless the latest onResume created one with ads enabled and a connection reported;
     * onPause sets it back to null.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Recreated on every onResume when ads are enabled; only its isConnectingToInternet answer is
     * used.
     */
    private ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_page);

        // Pans the window rather than resizing it when the keyboard opens, so the layout keeps its
        // size while an input is being edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        /* Start Ads */

        RelativeLayout ad = findViewById(R.id.ad);
        AdView mAdView = findViewById(R.id.adView);

        // The banner is requested only when the ADS_VISIBILITY resource is exactly "YES". Any
        // other value collapses the ad container to zero height, so it takes no space in the
        // layout.
        if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
            ad.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            ad.getLayoutParams().height = 0;
        }

        // These lookups must follow setContentView, since the ids resolve against the inflated
        // activity_calculation_page layout.
        editText1 = findViewById(R.id.editText1);
        editText2 = findViewById(R.id.editText2);
        txtHeader = findViewById(R.id.txtHeader);
        txtAnswer = findViewById(R.id.txtAnswer);
        relAnswer = findViewById(R.id.relAnswer);
        relEdit1 = findViewById(R.id.relEdit1);
        relEdit2 = findViewById(R.id.relEdit2);

        // Precondition: the launching intent must carry a "Type" extra. If it is absent, strType
        // is null and the equals call below throws NullPointerException.
        strType = getIntent().getStringExtra("Type");

        Log.d("Type",""+strType);

        // Sets the header to the gate name; for NOT the second input row is removed with GONE so
        // it takes no space. A Type matching none of these names keeps the layout's own header
        // and, in the click handler, produces no answer and no message.
        if (strType.equals("OR")){
            txtHeader.setText("OR");

        }else if (strType.equals("AND")){
            txtHeader.setText("AND");

        }else if (strType.equals("NOT")){
            txtHeader.setText("NOT");
            relEdit2.setVisibility(View.GONE);
        }else if (strType.equals("NOR")){
            txtHeader.setText("NOR");
        }else if (strType.equals("NAND")){
            txtHeader.setText("NAND");

        }else if (strType.equals("X-OR")){
            txtHeader.setText("X-OR");
        }else if (strType.equals("X-NOR")){
            txtHeader.setText("X-NOR");
        }

        editText1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Stores the full raw text. The click handler compares this string, not intEdit1,
                // so " 1" or "01" will not match the "1" case.
                strEdit1 = s.toString();
                try {
                    // Integer.parseInt throws on empty or non-numeric text. The exception is
                    // caught, so a bad value only prints a line and keeps the previous intEdit1.
                    intEdit1 = Integer.parseInt(strEdit1);
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }


            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        editText2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Same handling as the first input, feeding strEdit2 and intEdit2.
                strEdit2 = s.toString();
                try {
                    intEdit2 = Integer.parseInt(strEdit2);
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // Recomputes the answer from the current strings on each tap, with the gate branch chosen
        // by strType. txtAnswer is written only when both strings match one of the gate's input
        // pairs, so any other input leaves the previous answer on screen.
        relAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OR truth table laid out as four separate blocks, one per input pair: 0,0 gives 0
                // and every pair containing a 1 gives 1. Each block writes the answer only when
                // strEdit1 equals its outer case and strEdit2 equals its inner case.
                if (strType.equals("OR")){

                    // Example: strEdit1 "0" and strEdit2 "0" match here and set the answer to 0.
                    // With strEdit2 "5", the inner switch has no matching case and no default, so
                    // nothing is written.
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                }else if (strType.equals("AND")){

                    // AND truth table in the same four-block layout: only 1,1 gives 1, while 0,0,
                    // 0,1 and 1,0 each give 0.
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                }else if (strType.equals("NOT")){

                    // NOT reads only strEdit1, since its second input is hidden: "0" gives 1 and
                    // "1" gives 0. strEdit2 is not consulted in this branch.
                    switch (strEdit1){
                        case "0":

                            txtAnswer.setText("1");
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":

                            txtAnswer.setText("0");
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                }else if (strType.equals("NOR")){

                    // NOR truth table: only 0,0 gives 1, and any pair containing a 1 gives 0.
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                }else if (strType.equals("NAND")){

                    // NAND: only 1,1 gives 0; the other three pairs give 1.
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                }else if (strType.equals("X-OR")){

                    // X-OR truth table: equal inputs give 0 and differing inputs give 1. The mixed
                    // pairs are tested as 1,0 before 0,1; the order does not change the result,
                    // since each block matches a single pair.
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                }else if (strType.equals("X-NOR")){

                    // X-NOR is the inverse of X-OR: equal inputs give 1 and differing inputs give
                    // 0.
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("1");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "1":
                            switch (strEdit2){
                                case "0":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }
                    switch (strEdit1){
                        case "0":
                            switch (strEdit2){
                                case "1":
                                    txtAnswer.setText("0");
                                    break;
                            }
                            break;

                        default:
                            Toast.makeText(CalculationPage.this,"Please Insert Valid Value Like 0 or 1.",Toast.LENGTH_LONG).show();
                            break;
                    }

                }
            }
        });


    }

    /* Start Insertial Ads */

    @Override
    public void onBackPressed() {
        // While paused the flag is true and the press is ignored. Otherwise a loaded interstitial
        // is shown and the screen finishes later through onAdClosed. With no ad object, or one
        // still loading, the screen finishes at once.
        if (!interstitialCanceled){
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }else {
                ContinueIntent();
            }
        }
    }

    /**
     * Single exit path shared by onBackPressed and the interstitial's close listener; it finishes
     * this activity rather than starting another one.
     */
    private void ContinueIntent(){
        finish();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Clears the flag set by onPause so back presses are handled again. A new interstitial is
        // then built, because onPause discarded the previous one.
        interstitialCanceled = false;
        // Interstitials follow the same ADS_VISIBILITY switch as the banner. With any value but
        // "YES", mInterstitialAd stays null and back presses finish directly.
        if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
            CallNewInsertial();
        }
    }

    private void CallNewInsertial(){
        // Without a reported connection no ad object is created, so mInterstitialAd stays null and
        // a back press finishes immediately.
        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.AdmobFullScreenAdsID));
            // The load is asynchronous. Until it completes, isLoaded in onBackPressed is false and
            // a back press finishes the screen without an ad.
            requestNewInterstitial();
            // Closing the shown ad finishes the screen, completing the back press that showed it.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    ContinueIntent();
                }
            });
        }

    }

    /**
     * Builds a default AdRequest and starts loading it into mInterstitialAd. Callers must create
     * mInterstitialAd first, as CallNewInsertial does just before this call.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onPause(){
        // Dropping the reference means the next back press after resuming depends only on the ad
        // built in onResume. The flag blocks onBackPressed until then.
        mInterstitialAd = null;
        interstitialCanceled = true;
        super.onPause();
    }

}
