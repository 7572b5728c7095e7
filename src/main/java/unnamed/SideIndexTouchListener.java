package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.daltetra.csic.botanic.fragments.BusquedaAbiertaListFragment;
import com.daltetra.csic.botanic.fragments.GlosarioFragment;
import com.daltetra.csic.botanic.fragments.ListadoEspeciesFragment;

import java.util.List;

/**
 * A touch on a list's letter index scrolls the list to that letter's section: mode 0 the
 * locations, 1 the glossary, 3 the species. The index's height is shared out evenly among all
 * sections, and each fragment's static scale keeps the pixels per section of the last touch.
 */
public final class SideIndexTouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object fragment;

    public SideIndexTouchListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        List sections;
        int count;
        ListView list;
        switch (mode) {
            case 0: {
                BusquedaAbiertaListFragment f = (BusquedaAbiertaListFragment) fragment;
                sections = f.sectionList;
                count = f.sectionCount;
                list = f.getListView();
                BusquedaAbiertaListFragment.sideIndexScale = (float) v.getHeight() / count;
                break;
            }
            case 1: {
                GlosarioFragment f = (GlosarioFragment) fragment;
                sections = f.indexEntries;
                count = f.sectionCount;
                list = f.getListView();
                GlosarioFragment.sideIndexScale = (float) v.getHeight() / count;
                break;
            }
            default: {
                ListadoEspeciesFragment f = (ListadoEspeciesFragment) fragment;
                sections = f.indexEntries;
                count = f.sectionCount;
                list = f.getListView();
                ListadoEspeciesFragment.sectionScale = (float) v.getHeight() / count;
                break;
            }
        }
        if (count > 0 && v.getHeight() > 0) {
            int section = Math.max(0, Math.min(count - 1, (int) (event.getY() * count / v.getHeight())));
            // Each section entry is {letter, first row, last row}; the first row is its header.
            list.setSelection((Integer) ((Object[]) sections.get(section))[1]);
        }
        return true;
    }
}
