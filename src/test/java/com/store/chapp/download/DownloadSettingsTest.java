/*
 * Drives the download settings screen and checks that choices made in the screens it opens show up
 * on its rows and in saved preferences. setUp starts the backend through Store.open and sets up
 * MainActivity for its folder side effect before the settings screen is built. open taps a row,
 * builds the activity that tap started from its Intent, runs the given action on it and hands a
 * result back. The folder test moves through the picker by row name with pick and reads its
 * current folder with path; tearDown clears the default preferences so a saved folder stays with
 * the test that saved it.
 */
package com.store.chapp.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.bean.FolderInfo;
import com.store.chapp.ui.activity.downloadset.DownloadInstalActivity;
import com.store.chapp.ui.activity.downloadset.DownloadsetActivity;
import com.store.chapp.ui.activity.downloadset.SelectFolderActivity;
import com.store.chapp.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadSettingsTest {
    /**
     * Rebuilt in each setUp; open and text both act on this instance.
     */
    private DownloadsetActivity settings;

    @Before
    public void setUp() throws Exception {
        Store.open();
        // Only the side effect is needed, so the controller is dropped; it runs before the
        // settings screen is built so that screen finds the folder already set.
        Robolectric.buildActivity(MainActivity.class).setup(); // sets and creates the download folder
        settings = Robolectric.buildActivity(DownloadsetActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // clear(true) commits at once, so the next test's setUp starts from empty default
        // preferences.
        SPUtils.getInstance().clear(true); // the saved folder is this test's own
    }

    /** Taps a row of the settings, runs the screen it starts through act, and returns to the settings. */
    private <T extends Activity> T open(int row, Class<T> type, java.util.function.Consumer<T> act) {
        // Idling first runs any work a previous tap queued, so this click reaches a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle(); // taps come one after another
        settings.findViewById(row).performClick();
        // The tap has to start its screen with startActivityForResult; if it started none, started
        // is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // Building from the started Intent gives the sub-screen the extras the settings row put
        // into it.
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        act.accept(screen);
        // The result is CANCELED with no data, so whatever the rows show afterwards comes from
        // what the sub-screen saved, not from a returned Intent.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Returning the sub-screen lets a caller check its state after the return, as the 4G radio
        // check below does.
        return screen;
    }

    /**
     * Reads a settings row label by id; the cast fails if that id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenNetworkAnd4gPromptAreKept() {
        // Before any choice the network row shows the WLAN-only text.
        assertEquals(settings.getString(R.string.update_use_wlan), text(R.id.tv_down_select));
        open(R.id.rl_down_select, DownloadInstalActivity.class, s -> s.findViewById(R.id.radioButton_4g).performClick());
        assertEquals(settings.getString(R.string.update_use_4g), text(R.id.tv_down_select));
        // Reopening with an empty action checks that the sub-screen restores the saved 4G choice
        // rather than its default.
        DownloadInstalActivity again = open(R.id.rl_down_select, DownloadInstalActivity.class, s -> { });
        assertTrue(again.<RadioButton>findViewById(R.id.radioButton_4g).isChecked());

        // The 4G-prompt row opens the same activity class; picking its ask button must change the
        // second row's text.
        open(R.id.rl_use_4g, DownloadInstalActivity.class, s -> s.findViewById(R.id.radioButton_ask).performClick());
        assertEquals(settings.getString(R.string.use_4g_ask), text(R.id.tv_use_4g));
    }

    /** Taps the folder row whose name is given ("..." goes up). */
    private static void pick(SelectFolderActivity picker, String name) {
        // Matches by FolderInfo name, clicking the first row whose name equals the given one; a
        // missing name throws an AssertionError that names it.
        ListView list = picker.findViewById(R.id.folder_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FolderInfo) list.getAdapter().getItem(i)).getFolderName().equals(name)) {
                // getView with a null convertView builds a fresh row view for performItemClick;
                // the position doubles as the id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no folder " + name);
    }

    @Test
    public void theChosenFolderIsWhereDownloadsGo() {
        // root is the external storage directory, the level at which the picker offers no row
        // going up.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The folder set during setUp; saving it unchanged must store exactly this string,
        // trailing separator included.
        String folder = AppConfig.downloadPath;
        // Saved as it opens: the same folder, one separator at its end.
        open(R.id.rl_instal_location, SelectFolderActivity.class, s -> s.findViewById(R.id.save).performClick());
        assertEquals(folder, SPUtils.getInstance().getString("down_path_key"));

        // Creates the folder so the picker lists a Download row at root; the single "..." step
        // below reaches root only because the default folder sits directly under it.
        new File(root, "Download").mkdirs();
        open(R.id.rl_instal_location, SelectFolderActivity.class, s -> {
            pick(s, "...");
            pick(s, "Download");
            s.findViewById(R.id.save).performClick();
        });
        // With root "/r" and separator "/", chosen is "/r/Download/".
        String chosen = root + File.separator + "Download" + File.separator;
        assertEquals(chosen, text(R.id.tv_instal_location));
        // buildApkPath appends the app id and title straight after the saved folder: id 1 with
        // this title gives chosen + "1" + title + ".apk".
        assertEquals(chosen + "1星河影院.apk", DownloadManager.buildApkPath(1, "星河影院"));

        // Saved at the storage root, the picker opens there again with no row above it.
        open(R.id.rl_instal_location, SelectFolderActivity.class, s -> {
            // From Download one step up is root, which is then saved.
            pick(s, "...");
            s.findViewById(R.id.save).performClick();
        });
        // An empty action only opens the picker so its starting folder and first row can be read.
        SelectFolderActivity atRoot = open(R.id.rl_instal_location, SelectFolderActivity.class, s -> { });
        assertEquals(root, path(atRoot));
        // Row 0 at root is a real folder, not the up row.
        assertNotEquals("...", ((FolderInfo) atRoot.<ListView>findViewById(R.id.folder_list).getItemAtPosition(0)).getFolderName());

        // A saved folder outside the storage root goes up as far as the filesystem's top, and stays there.
        AppConfig.downloadPath = new File(root).getParent() + File.separator;
        // The saved folder is now root's parent, so the picker starts above root; the loop climbs
        // until the path is the separator alone, and pick throws rather than loops forever if the
        // up row disappears first.
        open(R.id.rl_instal_location, SelectFolderActivity.class, s -> {
            while (!path(s).equals(File.separator)) {
                pick(s, "...");
            }
            // At the filesystem top the up row is still offered, yet tapping it leaves the path
            // unchanged.
            pick(s, "...");
            assertEquals(File.separator, path(s));
        });
    }

    /**
     * Reads the picker's current-folder label, the path it would save.
     */
    private static String path(SelectFolderActivity picker) {
        return picker.<TextView>findViewById(R.id.tv_path_select).getText().toString();
    }
}
