package net.ralderex.censornet;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.ralderex.censornet.release.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    @Test
    public void startShowsCategoriesFromServer() throws Exception {
        ActivityController<CensorMainActivity> controller = Robolectric.buildActivity(CensorMainActivity.class).setup();
        final CensorMainActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.categories_list_view);
        waitFor("categories", () -> list.getAdapter().getCount() > 0);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);
        assertEquals(list.getAdapter().getCount(), pager.getAdapter().getCount());
        System.out.println("first: " + list.getAdapter().getItem(0));
    }
}
