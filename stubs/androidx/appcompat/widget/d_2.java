// Stand-in for appcompat's toolbar wrapper: the toolbar, its title, the window callback and the
// menu-prepared flag.
package androidx.appcompat.widget;

import android.view.Window;
import android.widget.Toolbar;

public class d_2 {
    public Toolbar a;
    public CharSequence i;
    public Window.Callback l;
    public boolean m;

    public d_2(Toolbar toolbar) {
        a = toolbar;
        i = toolbar.getTitle();
    }
}
