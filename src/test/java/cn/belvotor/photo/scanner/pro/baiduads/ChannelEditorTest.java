/*
 * Drives the channel tab fragment and the channel editor activity under Robolectric. Each test
 * starts from a fresh ChannelManager by nulling its static instance, so the saved list is read
 * again. With the defaults the tests expect four chosen channels and four more on offer. Each
 * editor tap is followed by idling the main looper for 500 ms before the lists are checked.
 */
package cn.belvotor.photo.scanner.pro.baiduads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.belvotor.photo.scanner.pro.ChannelManager;
import cn.belvotor.photo.scanner.pro.EmptyEvent;
import cn.belvotor.photo.scanner.pro.RxBus;
import cn.belvotor.photo.scanner.pro.R;
import cn.belvotor.photo.scanner.pro.baiduads.Fragment.ChannelAdFragment;
import cn.belvotor.photo.scanner.pro.baiduads.activity.ChannelChangeActivity;
import cn.belvotor.photo.scanner.pro.baiduads.bean.ChannelBean;
import com.androidkun.xtablayout.XTabLayout;

@RunWith(RobolectricTestRunner.class)
public class ChannelEditorTest {

    @Before
    public void freshChannels() {
        // Forces getInstance to build a new manager, so channel changes made by one test can't
        // reach the next.
        ChannelManager.instance = null;
    }

    private static List<String> codes(List<ChannelBean> channels) {
        List<String> codes = new ArrayList<>();
        for (ChannelBean channel : channels) {
            codes.add(channel.getCode());
        }
        return codes;
    }

    @Test
    public void fragmentShowsOneTabPerSavedChannelAndOpensTheEditor() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChannelAdFragment fragment = ChannelAdFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        XTabLayout tabs = fragment.mXTabLayout;
        // Four default channels give four tabs and four pager pages.
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, fragment.viewPager.getAdapter().getCount());

        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, fragment.viewPager.getCurrentItem());

        // Idling runs the click's work, so the intent the add button started can be read
        // afterwards.
        fragment.iv_addChannel.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChannelChangeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFirstChannelAfterNoneGetsItsPage() {
        // Starts from an empty channel list, the case where the pager has nothing to show at
        // first.
        ChannelManager.getInstance().setChannels(new ArrayList<>());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChannelAdFragment fragment = ChannelAdFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The list from getChannels is changed in place. The EmptyEvent then makes the fragment
        // rebuild its tabs and pages from that list.
        ChannelManager.getInstance().getChannels().add(new ChannelBean("财经", "finance"));
        RxBus.getDefault().post(new EmptyEvent()); // as the editor does when it closes
        ShadowLooper.idleMainLooper();
        assertEquals(1, fragment.viewPager.getAdapter().getCount());
        assertEquals(1, fragment.mXTabLayout.getTabCount());
    }

    @Test
    public void twoQuickTapsMoveOneChannelAtATime() {
        ChannelChangeActivity editor = Robolectric.buildActivity(ChannelChangeActivity.class).setup().get();
        GridView bottom = editor.gv_bottom;
        // Two taps back to back, at positions 0 and 1 of the more grid. Only one channel moves:
        // four chosen become five, and four on offer become three.
        bottom.performItemClick(bottom.getChildAt(0), 0, 0);
        bottom.performItemClick(bottom.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(5, editor.topTitles.size());
        assertEquals(3, editor.bottomTitles.size());
    }

    @Test
    public void tappingAMoreChannelMovesItIntoMineAndSavesIt() throws Exception {
        ChannelChangeActivity editor = Robolectric.buildActivity(ChannelChangeActivity.class).setup().get();
        assertEquals(4, editor.topTitles.size());
        // The more grid offers only channels not yet chosen; "推荐" is among the chosen, so it is
        // missing here.
        assertEquals("more lists only what is not chosen", 4, editor.bottomTitles.size());
        assertFalse(editor.bottomTitles.contains("推荐"));

        GridView bottom = editor.gv_bottom;
        // The tapped grid child is found by the channel's index in the more list, not by a fixed
        // position.
        int index = editor.bottomTitles.indexOf("财经");
        bottom.performItemClick(bottom.getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(codes(ChannelManager.getInstance().getChannels()).contains("财经"));
        assertTrue(editor.topTitles.contains("财经"));
        assertFalse(editor.bottomTitles.contains("财经"));
        Thread.sleep(200); // the channels are written by a worker thread

        // Dropping the instance makes the next getInstance load the saved list, so the checks
        // below prove the move was stored and not just held in memory.
        ChannelManager.instance = null;
        List<String> saved = codes(ChannelManager.getInstance().getChannels());
        assertEquals(5, saved.size());
        assertTrue(saved.contains("财经"));
        // The reloaded state also keeps the moved channel out of the unselected list.
        assertFalse(codes(ChannelManager.getInstance().getUnselectedChannels()).contains("财经"));
    }
}
