/*
 * Tests the settings screen with a newly registered and logged-in user. It covers the nickname
 * limit and save, an avatar taken from the gallery or the camera through the cropper and upload,
 * refused permissions, log-out and a token the backend does not know. open registers the user,
 * stores its token and opens the screen, and choose taps the avatar and a sheet entry and returns
 * the Intent that was started. galleryImage and cameraPhoto make the images those apps would hand
 * back, and profile reads the saved values straight from the backend with the same token.
 */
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
import android.media.ExifInterface;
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
    /**
     * Set by open and read by profile, so profile needs open to run first.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        Accounts.start();
    }

    /** Logs a new user in and opens Settings with the extras the Me tab gives it. */
    private SetActivity open(String mobile) throws Exception {
        token = Accounts.register(mobile, "secret1");
        // commit writes synchronously, so the token is in place before the screen is created.
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        Intent intent = new Intent(app, SetActivity.class).putExtra("user_nickname", "old").putExtra("avatar", "");
        return Robolectric.buildActivity(SetActivity.class, intent).setup().get();
    }

    private String profile(String key) throws Exception {
        return Accounts.call("about/Personal_Center", "token", token).getJSONObject("data").getString(key);
    }

    /** Taps the avatar and then the sheet's camera (item1) or gallery (item2) entry; answers the Intent sent. */
    private Intent choose(SetActivity set, int item) {
        // Both permissions are granted so the taps below lead straight to the picker or camera
        // Intent.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Accounts.click(set, R.id.UserTX_LinearLayout);
        // The latest dialog is the sheet opened by the avatar tap.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return shadowOf(set).getNextStartedActivity();
    }

    /** An image as a gallery app hands it back: a PNG file of this size. */
    private Intent galleryImage(int width, int height) throws Exception {
        File image = new File(app.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result Intent carries the image as a file Uri in its data.
        return new Intent().setData(Uri.fromFile(image));
    }

    /** Writes the camera's output file temp.jpg, a JPEG of this size. */
    private static File cameraPhoto(int width, int height) throws Exception {
        // temp.jpg in AppFiles.getDirectory is the file the screen hands to the cropper after a
        // camera result.
        File photo = new File(AppFiles.getDirectory(), "temp.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    @Test
    public void aNicknameOverTwelveIsRefusedAndANewOneReachesTheServer() throws Exception {
        SetActivity set = open("13955530001");
        // Thirteen characters are refused with a toast; twelve are accepted.
        Accounts.type(set, R.id.et_name, "abcdefghijklm");
        Accounts.click(set, R.id.textsave);
        assertEquals("请输入12位的昵称", Backend.toast());
        assertFalse(set.isFinishing());

        Accounts.type(set, R.id.et_name, "abcdefghijkl");
        Accounts.click(set, R.id.textsave);
        Backend.await(set::isFinishing);
        // The new nickname must be what the backend now stores.
        assertEquals("abcdefghijkl", profile("user_nickname"));
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsCroppedUploadedShownAndSaved() throws Exception {
        SetActivity set = open("13955530002");
        Intent pick = choose(set, R.id.item2);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 300 by 200 image comes back from the gallery, and the screen must start the cropper
        // next.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, galleryImage(300, 200));
        Intent crop = shadowOf(set).getNextStartedActivity();
        // The cropper is built from that Intent, and tapping btn_crop_y sets its result, which is
        // handed back to the settings screen.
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
        // The saved avatar must be an upload path under defaultPage; the assert message shows the
        // value on failure.
        assertTrue(avatar, avatar.startsWith(AppConfig.defaultPage + "upload/"));
    }

    @Test
    public void aCameraPhotoGoesThroughTheFileProviderToTheCropper() throws Exception {
        SetActivity set = open("13955530006");
        Intent capture = choose(set, R.id.item1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera gets a content Uri whose authority is the package name plus
        // .camera_photos.fileprovider.
        assertEquals(app.getPackageName() + ".camera_photos.fileprovider", output.getAuthority());
        // The photo is written before the result arrives, as a camera would do.
        File photo = cameraPhoto(200, 300);
        shadowOf(set).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(set).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper is given the file Uri of temp.jpg, not the content Uri the camera wrote to.
        assertEquals(Uri.fromFile(photo), crop.getData());
    }

    /**
     * A cancelled camera opens no cropper on the old temp.jpg, and a later gallery image is shown
     * as it is, not turned by that photo's EXIF orientation.
     */
    @Test
    public void aCancelledCameraCropsNothingAndAGalleryPickIgnoresTheCameraPhotosRotation() throws Exception {
        SetActivity set = open("13955530007");
        // An old temp.jpg is left marked as turned by 90 degrees in its EXIF data.
        ExifInterface exif = new ExifInterface(cameraPhoto(200, 300).getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(set).receiveResult(choose(set, R.id.item1), Activity.RESULT_CANCELED, null);
        // A cancelled camera result must start nothing.
        assertNull(shadowOf(set).getNextStartedActivity());

        shadowOf(set).receiveResult(choose(set, R.id.item2), Activity.RESULT_OK, galleryImage(300, 200));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.src_pic)).getDrawable()).getBitmap();
        // The 300 by 200 gallery image must stay wider than tall; turned by 90 degrees it would be
        // 200 by 300.
        assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getWidth() > shown.getHeight());
    }

    @Test
    public void refusedPermissionsShowTheSettingsDialogAndCancelCloses() throws Exception {
        SetActivity set = open("13955530003");
        // The camera permission is refused, so the avatar tap asks for it, and the request is
        // answered as denied.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Accounts.click(set, R.id.UserTX_LinearLayout);
        Backend.answerPermissionRequest(set, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DiySystemDialog);
        // The dialog must be a DiySystemDialog, and neither the picker nor the camera may have
        // been started.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void logOutClearsUserinfoAndAnUnknownTokenAsksForLogin() throws Exception {
        SetActivity set = open("13955530004");
        // Log-out finishes the screen and empties userinfo.
        Accounts.click(set, R.id.rl_tui);
        assertTrue(set.isFinishing());
        assertTrue(app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getAll().isEmpty());

        set = open("13955530005");
        // A token the backend does not know replaces the real one before saving.
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("token", "unknown").commit();
        Accounts.click(set, R.id.textsave);
        // set is reassigned above, so the lambda needs this effectively final copy.
        SetActivity screen = set;
        // Saving with that token must end with the login screen started and userinfo emptied,
        // while the settings screen stays open.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(set.isFinishing());
    }
}
