package unnamed;

import android.view.View;

import com.daltetra.csic.botanic.activities.CSICActivity;
import com.daltetra.csic.botanic.application.AppCsic;

/**
 * The drawer's language flags: mode 0 Spanish, mode 1 English. The choice is stored under "lang"
 * as SplashLoader stores it ("-es" or ""), then the app restarts in that language.
 */
public final class LanguageClickListener implements View.OnClickListener {

    public final CSICActivity activity;
    public final int mode;

    public LanguageClickListener(CSICActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        AppCsic.prefsEditor.putString("lang", mode == 0 ? "-es" : "");
        AppCsic.prefsEditor.commit();
        activity.restartApp();
    }
}
