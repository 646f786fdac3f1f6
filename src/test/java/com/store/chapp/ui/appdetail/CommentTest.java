/*
 * Robolectric tests of writing and listing comments for an app. tapCommentButton finds the row
 * under the detail's comments and taps one of its buttons. openList uses "see all" to reach
 * CommentListActivity and waits for its first page. The tests check that writing is refused until
 * the user has downloaded the app, that a submitted comment and score show up, that empty text and
 * stale tokens are handled, and how the list pages, fails and refreshes.
 */
package com.store.chapp.ui.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.api.repository.CommentAddRequest;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.commentlist.CommentListActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.writecomment.WriteCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void setUp() throws Exception {
        Store.start();
    }

    /** Taps a button of the row under the detail's comments ("see all" or "write a comment"). */
    private static void tapCommentButton(AppDetailActivity detail, int buttonId) {
        int i = 0;
        // Finds the first data row of type 5. The loop has no bound, so the detail must hold such
        // a row.
        while (AppDetailTest.item(detail, i).getItemType() != 5) {
            i++;
        }
        // i + 1: the header row comes first
        Store.row(detail.findViewById(R.id.recyclerview), i + 1).findViewById(buttonId).performClick();
    }

    /** The comment list as the detail's "see all" opens it. */
    private static CommentListActivity openList(int appId) {
        tapCommentButton(AppDetailTest.openDetail(appId), R.id.tv_show_all);
        // Builds the list screen from the intent the "see all" tap started, so it gets the same
        // extras.
        CommentListActivity screen = Store.open(CommentListActivity.class, Store.started(CommentListActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Returns only once the first page is in the adapter.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void writingNeedsADownloadThenTheCommentReachesTheList() throws Exception {
        String token = Store.login();
        tapCommentButton(AppDetailTest.openDetail(18), R.id.tv_you_comment);
        // Without a prior download the write button only shows cant_comment.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cant_comment), Backend.toast());
        // Nothing is started on the refused tap, so no write screen opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Records the download of app 18 for this user at the backend, which the write button
        // requires.
        Store.download(token, 18);
        tapCommentButton(AppDetailTest.openDetail(18), R.id.tv_you_comment);
        WriteCommentActivity write = Store.open(WriteCommentActivity.class, Store.started(WriteCommentActivity.class));
        ((RatingBar) write.findViewById(R.id.rb_score)).setRating(4);
        ((EditText) write.findViewById(R.id.et_content)).setText("准点提醒，很好用");
        write.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the write screen, so finishing marks the request as done.
        Backend.await(write::isFinishing);

        RecyclerView list = openList(18).findViewById(R.id.recyclerview);
        TextView first = Store.row(list, 0).findViewById(R.id.commend_content);
        // The new comment is the first row of the list.
        assertEquals("准点提醒，很好用", first.getText().toString());
        // Reopening the detail shows score 4 on the data row at index 1.
        assertEquals(4, AppDetailTest.item(AppDetailTest.openDetail(18), 1).getCommentScore());
    }

    @Test
    public void writeCommentRefusesAnEmptyTextAndSendsAStaleLoginToLogin() throws Exception {
        // Opened directly with apply_id 12 and no login, so the empty-text check runs before any
        // request.
        WriteCommentActivity write = Store.open(WriteCommentActivity.class, Store.intent(WriteCommentActivity.class, "apply_id", 12));
        write.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入评论内容", Backend.toast());
        // The refused submit leaves the screen open.
        assertFalse(write.isFinishing());

        // A token the backend does not know, so the next submit is rejected.
        SPUtils.getInstance("userinfo").put("token", "stale");
        ((EditText) write.findViewById(R.id.et_content)).setText("hello");
        write.findViewById(R.id.tv_submit).performClick();
        // Waits until some activity has started, because the rejection arrives asynchronously.
        // Store.started then checks it is the login screen.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Store.started(LoginActivity.class);
        assertEquals("", SPUtils.getInstance("userinfo").getString("token"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void commentListPagesUntilAnEmptyPageAndRefreshRestarts() throws Exception {
        String token = Store.login();
        Store.download(token, 9);
        for (int i = 1; i <= 6; i++) {
            // Six comments are added straight through the request class, one more than a page of
            // five.
            Backend.call(new CommentAddRequest().query(Backend.params("token", token, "appid", "9", "score", "3", "content", "c" + i)));
        }
        CommentListActivity screen = openList(9);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // The first page holds five of the six comments.
        assertEquals(5, list.getAdapter().getItemCount());

        // The failed load-more must not advance the page, so the next pull still asks for page 2.
        Backend.unreachable(() -> Backend.pull(list, 1)); // a failed load-more is asked for again
        Backend.pull(list, 1);
        // Page 2 adds the sixth comment: 5 + 1 = 6.
        Backend.await(() -> list.getAdapter().getItemCount() == 6);
        // The refresh fails, so the two loaded pages stay and the next load-more asks for page 3.
        Backend.unreachable(() -> Backend.pull(list, -1)); // a failed refresh keeps both pages: page 3 is asked next
        Backend.pull(list, 1);
        // Page 3 is empty, which ends paging with the no_more_data toast and leaves six rows.
        Backend.await(() -> RuntimeEnvironment.getApplication().getString(R.string.no_more_data).equals(Backend.toast()));
        assertEquals(6, list.getAdapter().getItemCount());

        Backend.pull(list, -1);
        // A successful refresh restarts at page 1, so the list drops back to five.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
    }
}
