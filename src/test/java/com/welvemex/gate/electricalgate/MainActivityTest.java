/*
 * Checks the launcher end to end. The list must show the seven gate names in resource order, and a
 * click must start CalculationPage with that name as the Type extra. That Intent, replayed into a
 * real CalculationPage, must put the name in its header.
 */
package com.welvemex.gate.electricalgate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsGatesAndOpensTheChosenOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.getListView();
        String[] gates = {"OR", "AND", "NOT", "NOR", "NAND", "X-OR", "X-NOR"};
        assertEquals(gates.length, list.getCount());
        for (int i = 0; i < gates.length; i++) {
            assertEquals(gates[i], list.getItemAtPosition(i));
        }

        // Position 4 is NAND in the gates array above, so both the extra and the header should
        // read NAND.
        shadowOf(list).performItemClick(4);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CalculationPage.class.getName(), next.getComponent().getClassName());
        assertEquals("NAND", next.getStringExtra("Type"));
        CalculationPage page = Robolectric.buildActivity(CalculationPage.class, next).setup().get();
        assertEquals("NAND", page.txtHeader.getText().toString());
    }
}
