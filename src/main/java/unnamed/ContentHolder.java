/*
 * Builds the clock position screen into a padded vertical column: a label, a slider for the clock
 * height and a switch for the horizontal layout. Each control starts at its saved value in
 * app_prefs and writes back on every change. EffectService reads the same keys each frame, so a
 * change shows on the next frame. The column helper is shared with ActivityContent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.saad_khan_rind.atmosphere_effect.R;

import java.util.function.Function;

/** The clock position screen: the clock's height and horizontal layout, saved to app_prefs as they change. */
public final class ContentHolder implements Function<Context, View> {
    /** The clock's height, 0 at the top to 1 at the bottom, when none is saved. */
    public static final float DEFAULT_CLOCK_Y = 0.3f;

    public Activity owner;

    public ContentHolder(int body) {
    }

    @Override
    public View apply(Context context) {
        SharedPreferences prefs = owner.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        LinearLayout column = column(context);
        TextView label = new TextView(context);
        label.setText(R.string.clock_height);
        column.addView(label);
        SeekBar slider = new SeekBar(context);
        // Slider positions map to 0..1 through the slider's maximum: with a maximum of 100, the
        // default 0.3 starts it at 30. Setting the progress before the listener is attached keeps
        // the start value from being written back.
        slider.setProgress(Math.round(prefs.getFloat("clock_y", DEFAULT_CLOCK_Y) * slider.getMax()));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Saves on every change, whether from the user or from code, so progress 70 of 100
                // stores 0.7.
                prefs.edit().putFloat("clock_y", progress / (float) bar.getMax()).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        column.addView(slider);
        Switch horizontal = new Switch(context);
        horizontal.setText(R.string.clock_horizontal);
        // Checked before its listener is attached, so loading the saved value writes nothing back.
        horizontal.setChecked(prefs.getBoolean("clock_horizontal", false));
        horizontal.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean("clock_horizontal", checked)
            .apply());
        column.addView(horizontal);
        return column;
    }

    static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(32, 32, 32, 32);
        return column;
    }
}
