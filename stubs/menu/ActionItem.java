// Stand-in for appcompat's action menu item: the platform's own ActionMenuItem.
package menu;

import android.content.Context;

import com.android.internal.view.menu.ActionMenuItem;

public class ActionItem extends ActionMenuItem {
    public ActionItem(Context context, int group, int id, int categoryOrder, CharSequence title) {
        // Ordering is always passed as 0 rather than taken as an argument.
        super(context, group, id, categoryOrder, 0, title);
    }
}
