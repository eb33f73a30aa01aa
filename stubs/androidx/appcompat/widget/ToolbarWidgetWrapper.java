// Stand-in for appcompat's toolbar wrapper: the toolbar, its title, the window callback and the
// menu-prepared flag.
package androidx.appcompat.widget;

import android.view.Window;
import android.widget.Toolbar;

/**
 * Only the toolbar's title is read here, unlike appcompat's wrapper, which also applies theme
 * defaults.
 */
public class ToolbarWidgetWrapper {
    public Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarWidgetWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        title = toolbar.getTitle();
    }
}
