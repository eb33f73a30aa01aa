package app.shim;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class HomeClickListener implements View.OnClickListener {
    public final ToolbarWidgetWrapper toolbar;
    public final menu.ActionItem homeAction;

    public HomeClickListener(ToolbarWidgetWrapper toolbar) {
        // The home action item is created once here and reused for every click.
        this.toolbar = toolbar;
        this.homeAction = new menu.ActionItem(toolbar.toolbar.getContext(), 0, android.R.id.home, 0, toolbar.title);
    }

    @Override
    public void onClick(View v) {
        Window.Callback callback = toolbar.windowCallback;
        // The click is forwarded only when a window callback is set and the toolbar's menu is
        // prepared.
        if (callback != null && toolbar.menuPrepared) {
            callback.onMenuItemSelected(0, this.homeAction);
        }
    }
}
