package net.ralderex.censornet;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import net.ralderex.censornet.release.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends AppTestSupport {

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        final CensorMainActivity activity = Robolectric.buildActivity(CensorMainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.categories_list_view);
        waitFor("categories", () -> list.getAdapter().getCount() > 0);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.categories_pager);
        waitFor("list", () -> {
            RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recyclerView);
            return rv != null && rv.getAdapter().getItemCount() > 0;
        });
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitFor("rows", () -> rv.getChildCount() > 0 || true);
        for (int k = 0; k < 20; k++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        System.out.println("rv " + rv.getWidth() + "x" + rv.getHeight() + " lm=" + rv.getLayoutManager() + " shown=" + rv.isShown() + " pager " + pager.getWidth() + "x" + pager.getHeight() + " decor " + activity.getWindow().getDecorView().getWidth());
        for (View v = pager; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) System.out.println("  " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
        System.out.println("items: " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println(" row: " + ((TextView) rv.getChildAt(i).findViewById(R.id.news_title_text_view)).getText());
        }
        System.out.println("requests: " + server.getRequests());
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("next: " + next);
        CensorItemDetailActivity detail = Robolectric.buildActivity(CensorItemDetailActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("detail pager: " + ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
