package unnamed;

import android.view.View;

import com.daltetra.csic.botanic.activities.BusquedaGuiadaActivity;
import com.daltetra.csic.botanic.datamodel.Answer;

/**
 * A guided-search answer's yes button records the answer's value. Mode 1 then shows the following
 * key. Mode 0, an answer with no following key, counts the trees matching every choice by showing
 * the current key again, opens them and pops that repeat, so the key can be answered again.
 */
public final class AnswerClickListener implements View.OnClickListener {

    public final ResultsAdapter adapter;
    public final Answer answer;
    public final int mode;

    public AnswerClickListener(ResultsAdapter adapter, Answer answer, int mode) {
        this.adapter = adapter;
        this.answer = answer;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        BusquedaGuiadaActivity activity = (BusquedaGuiadaActivity) adapter.activity;
        activity.selectedValues.add(answer.getRespuesta());
        if (mode == 1) {
            activity.showKey(answer.getFollowing_idclave().trim(), true, false, true);
        } else {
            activity.showKey(activity.currentKey.getIdclave(), true, false, true);
            activity.onClickShowTrees(v);
            activity.popKey();
        }
    }
}
