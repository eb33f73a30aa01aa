/*
 * Checks that a toolbar click reaches the window callback as one call with feature 0 and a home
 * item titled like the toolbar. The call happens only when a callback is set and the menu is
 * prepared.
 */
package app.shim;

import static org.junit.Assert.assertEquals;

import android.view.MenuItem;
import android.view.Window;
import android.widget.Toolbar;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeClickListenerTest {
    @Test
    public void clickReachesCallbackAsHomeOnlyWhenSetAndPrepared() {
        Toolbar bar = new Toolbar(RuntimeEnvironment.getApplication());
        bar.setTitle("Equalizer");
        ToolbarWidgetWrapper toolbar = new ToolbarWidgetWrapper(bar);
        HomeClickListener listener = new HomeClickListener(toolbar);
        List<Object[]> calls = new ArrayList<>();
        toolbar.menuPrepared = true;
        // With no callback set yet, a click must not throw even though the menu is prepared.
        listener.onClick(bar);
        // A dynamic proxy records the argument array of every Window.Callback call, so exactly one
        // recorded call means no other callback method was hit.
        toolbar.windowCallback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (p, m, args) -> calls.add(args));
        toolbar.menuPrepared = false;
        listener.onClick(bar);
        assertEquals(0, calls.size());
        toolbar.menuPrepared = true;
        listener.onClick(bar);
        assertEquals(1, calls.size());
        assertEquals(0, calls.get(0)[0]);
        MenuItem item = (MenuItem) calls.get(0)[1];
        assertEquals(android.R.id.home, item.getItemId());
        assertEquals("Equalizer", item.getTitle().toString());
    }
}
