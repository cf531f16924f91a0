/*
 * Shows WallpaperChooserDialogFragment as a dialog tagged "dialog" unless the layout's R.id.main
 * already holds a fragment.
 */
package com.valreren.firefly.lock.screen;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class WallpaperChooser extends FragmentActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wallpaper);
        if (getSupportFragmentManager().findFragmentById(R.id.main) == null) {
            WallpaperChooserDialogFragment.newInstance().show(getSupportFragmentManager(), "dialog");
        }
    }
}
