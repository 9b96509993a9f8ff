package com.lanrevo.android.chessmen;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the about text. Main and Game open it from their menus.
 */
public class About extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
