package unnamed;

import android.widget.SimpleAdapter;

import androidx.core.util.Consumer;

import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.HomeOption;
import com.daltetra.csic.botanic.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Work posted to a UI thread. Mode 7 fills the home grid with the fragment's options and routes a
 * tap on option 0, 1 or 2 to guided search, open search or the species list. Mode 10 hands a
 * result to its callback.
 */
public final class HomeOptionsPoster implements Runnable {

    public final int mode;
    public final Object target;
    public final Object value;
    public boolean flag;

    public HomeOptionsPoster(int mode, HomeFragment fragment, ArrayList items, boolean flag) {
        this.mode = mode;
        this.target = fragment;
        this.value = items;
        this.flag = flag;
    }

    public HomeOptionsPoster(Consumer callback, int mode, Object result) {
        this.mode = mode;
        this.target = callback;
        this.value = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 10:
                ((Consumer) target).accept(value);
                return;
            default: {
                final HomeFragment fragment = (HomeFragment) target;
                ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
                for (Object o : (ArrayList) value) {
                    HashMap<String, Object> row = new HashMap<>();
                    row.put("title", ((HomeOption) o).getTitle());
                    row.put("icon", ((HomeOption) o).getIcon());
                    rows.add(row);
                }
                fragment.gridView.setAdapter(new SimpleAdapter(fragment.homeActivity, rows, R.layout.item_home_option,
                        new String[]{"icon", "title"}, new int[]{R.id.homeOptionIcon, R.id.homeOptionTitle}));
                // Options 0 and 1 are the search entries 1,0 and 1,1 of the menu; option 2 is menu 2.
                fragment.gridView.setOnItemClickListener((parent, view, position, id) ->
                        AppHelper.navigate(fragment.homeActivity, position < 2 ? 1 : 2, position < 2 ? position : -1));
                return;
            }
        }
    }
}
