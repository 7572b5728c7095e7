package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.daltetra.csic.botanic.activities.GlosarioActivity;
import com.daltetra.csic.botanic.application.AppCsic;
import com.daltetra.csic.botanic.datamodel.GlosarioTermino;

/**
 * A glossary word in a text. Tapping it opens the glossary with "termino" set to the term that
 * lists the word among its aliases (the word itself when none does), so the list shows that term.
 */
public final class GlossaryClickableSpan extends ClickableSpan {
    public final Activity activity;
    public final String word;

    public GlossaryClickableSpan(Activity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, GlosarioActivity.class);
        intent.putExtra("termino", findTerm());
        activity.startActivity(intent);
    }

    public String findTerm() {
        for (GlosarioTermino termino : ((AppCsic) activity.getApplicationContext()).glossaryTerms) {
            for (String alias : termino.getAlias().split(",")) {
                if (alias.trim().equalsIgnoreCase(word)) {
                    return termino.getTermino();
                }
            }
        }
        return word;
    }
}
