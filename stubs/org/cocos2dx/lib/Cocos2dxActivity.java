// Stand-in for the game engine's activity: the engine is not rebuilt. A plain Activity with a solid
// colour view where the game's GL view would be, and the engine's quit dialog.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View game = new View(this);
        game.setBackgroundColor(Color.rgb(20, 60, 20));
        setContentView(game);
    }

    public void showExitDialog(final String title, final String message) {
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("Quit", (dialog, which) -> finish())
                .setNegativeButton("Cancel", null).show());
    }
}
