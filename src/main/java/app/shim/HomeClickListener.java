package app.shim;

import android.view.View;
import android.view.Window;

public class HomeClickListener implements View.OnClickListener {
    public final androidx.appcompat.widget.d_2 toolbar;
    public final menu.ActionItem homeAction;

    public HomeClickListener(androidx.appcompat.widget.d_2 toolbar) {
        // The home action item is created once here and reused for every click.
        this.toolbar = toolbar;
        this.homeAction = new menu.ActionItem(toolbar.a.getContext(), 0, android.R.id.home, 0, toolbar.i);
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.widget.d_2 toolbar = this.toolbar;
        Window.Callback callback = toolbar.l;
        // The click is forwarded only when a window callback is set and the toolbar's m flag is
        // true.
        if (callback != null && toolbar.m) {
            callback.onMenuItemSelected(0, this.homeAction);
        }
    }
}
