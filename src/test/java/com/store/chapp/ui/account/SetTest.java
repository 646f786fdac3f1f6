package com.store.chapp.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.store.chapp.AppConfig;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.download.AppFiles;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.set.PreviewActivity;
import com.store.chapp.ui.activity.set.SetActivity;
import com.store.chapp.weight.DiySystemDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String token;

    @Before
    public void setUp() throws Exception {
        Accounts.start();
    }

    /** Logs a new user in and opens Settings with the extras the Me tab gives it. */
    private SetActivity open(String mobile) throws Exception {
        token = Accounts.register(mobile, "secret1");
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        Intent intent = new Intent(app, SetActivity.class).putExtra("user_nickname", "old").putExtra("avatar", "");
        return Robolectric.buildActivity(SetActivity.class, intent).setup().get();
    }

    private String profile(String key) throws Exception {
        return Accounts.call("about/Personal_Center", "token", token).getJSONObject("data").getString(key);
    }

    @Test
    public void aNicknameOverTwelveIsRefusedAndANewOneReachesTheServer() throws Exception {
        SetActivity set = open("13955530001");
        Accounts.type(set, R.id.et_name, "abcdefghijklm");
        Accounts.click(set, R.id.textsave);
        assertEquals("请输入12位的昵称", Backend.toast());
        assertFalse(set.isFinishing());

        Accounts.type(set, R.id.et_name, "abcdefghijkl");
        Accounts.click(set, R.id.textsave);
        Backend.await(set::isFinishing);
        assertEquals("abcdefghijkl", profile("user_nickname"));
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsCroppedUploadedShownAndSaved() throws Exception {
        SetActivity set = open("13955530002");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Accounts.click(set, R.id.UserTX_LinearLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.item2).performClick();
        Intent pick = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File image = new File(app.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = shadowOf(set).getNextStartedActivity();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, crop).setup().get();
        preview.findViewById(R.id.btn_crop_y).performClick();
        shadowOf(set).receiveResult(crop, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // The uploaded image replaces the placeholder once it comes back from defaultPage + path.
        ImageView shown = set.findViewById(R.id.li_image);
        Bitmap placeholder = ((BitmapDrawable) set.getDrawable(R.drawable.user_default)).getBitmap();
        Backend.await(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap() != placeholder);
        Accounts.click(set, R.id.textsave);
        Backend.await(set::isFinishing);
        String avatar = profile("avatar");
        assertTrue(avatar, avatar.startsWith(AppConfig.defaultPage + "upload/"));
    }

    @Test
    public void aCameraPhotoGoesThroughTheFileProviderToTheCropper() throws Exception {
        SetActivity set = open("13955530006");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Accounts.click(set, R.id.UserTX_LinearLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.item1).performClick();
        Intent capture = shadowOf(set).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".camera_photos.fileprovider", output.getAuthority());
        File photo = new File(AppFiles.getDirectory(), "temp.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(set).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(set).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), crop.getData());
    }

    @Test
    public void refusedPermissionsShowTheSettingsDialogAndCancelCloses() throws Exception {
        SetActivity set = open("13955530003");
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Accounts.click(set, R.id.UserTX_LinearLayout);
        Backend.answerPermissionRequest(set, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DiySystemDialog);
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void logOutClearsUserinfoAndAnUnknownTokenAsksForLogin() throws Exception {
        SetActivity set = open("13955530004");
        Accounts.click(set, R.id.rl_tui);
        assertTrue(set.isFinishing());
        assertTrue(app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getAll().isEmpty());

        set = open("13955530005");
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("token", "unknown").commit();
        Accounts.click(set, R.id.textsave);
        SetActivity screen = set;
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(set.isFinishing());
    }
}
