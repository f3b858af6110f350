/*
 * Fills the list from the string array resource R.array.gates. On a tap it starts CalculationPage
 * with the tapped row's text as the extra, so the label shown is also the key the next screen
 * reads.
 */
package com.welvemex.gate.electricalgate;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher screen: lists the gates and opens CalculationPage for the one chosen, named in the
 * Intent extra "Type".
 */
public class MainActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.gates)));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, CalculationPage.class);
        // The cast to String holds because onCreate built the adapter from a string array, so
        // every item is a String.
        intent.putExtra("Type", (String) l.getItemAtPosition(position));
        startActivity(intent);
    }
}
