/*
 * Reads the message list's adapter directly to compare rows before and after actions. One test
 * opens the first message and checks its title and content against the bean. It then deletes that
 * row by swiping it open. The other test gives a fresh phone user 12 notices and scrolls until the
 * second page loads. It checks that the list then holds all 12 without jumping back to the top.
 */
package com.bm.sheying.me;

import android.widget.AdapterView;

import com.bm.sheying.model.bean.MessageBean;
import com.bm.sheying.view.me.MyMessageDetailsActivity;

import org.junit.Test;

import server.Notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** My messages: list, open, delete; the next page. */
public class MessageTest extends MeTestBase {

    private AdapterView<?> list() {
        return (AdapterView<?>) device.find("slv_msg");
    }

    private MessageBean row(int n) {
        return (MessageBean) list().getAdapter().getItem(n);
    }

    @Test
    public void messagesAreListedOpenedAndDeleted() {
        openMe().click("rl_msg").waitFor(1500);
        int n = list().getAdapter().getCount();
        // At least two rows are needed, so a different row is left at position 0 after the delete.
        assertTrue(n > 1);
        MessageBean first = row(0);
        device.item("slv_msg", 0).waitFor(1000);
        assertEquals(MyMessageDetailsActivity.class, device.top().getClass());
        // A bean of type 1 gets the notice title, and any other type gets the system title.
        assertEquals(first.type == 1 ? "通知消息" : "系统消息", text("tv_name"));
        assertTrue(device.texts().toString().contains(first.content));

        // Swiping row 0 reveals its item_right button, which deletes it.
        device.back().swipe("item_left", 0).click("item_right", 0).waitFor(1000);
        assertEquals("删除成功", device.lastToast());
        assertEquals(n - 1, list().getAdapter().getCount());
        assertNotEquals(first.id, row(0).id);
    }

    @Test
    public void theNextPageOfMessagesComesBelowTheRowsInSight() {
        Notices.send(server, "13600000000", 12);
        login("13600000000", "123456").click("rb_me").waitFor(1000).click("rl_msg").waitFor(1500);
        assertEquals(10, list().getAdapter().getCount());
        // Swipes at most 20 times and stops as soon as the count leaves 10, so a slow load gets
        // several chances.
        for (int i = 0; i < 20 && list().getAdapter().getCount() == 10; i++) device.swipe("slv_msg", "up").waitFor(500);
        assertEquals(12, list().getAdapter().getCount());
        // A first visible position above 0 means the appended rows did not scroll the list back to
        // the top.
        assertTrue(String.valueOf(list().getFirstVisiblePosition()), list().getFirstVisiblePosition() > 0);
    }
}
