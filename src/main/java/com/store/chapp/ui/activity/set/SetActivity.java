/*
 * Settings screen for changing the user's avatar and nickname and for logging out. Tapping the
 * avatar row asks for storage and camera permissions, then offers camera or gallery. Either image
 * goes to PreviewActivity for cropping, and onActivityResult moves each request code to the next
 * step. The cropped JPEG bytes are written to a timestamped file and uploaded through the
 * presenter, whose showAvatar callback stores the returned path in avatarUrl. Save sends that
 * avatarUrl, the trimmed nickname and the stored token to the presenter, which calls onSaveSuccess
 * to close the screen.
 */
package com.store.chapp.ui.activity.set;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.download.LogUtil;
import com.store.chapp.download.AppFiles;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.weight.BottomDialog;
import com.store.chapp.weight.CircleImageView;
import com.store.chapp.weight.DiySystemDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

public class SetActivity extends MVPBaseActivity<SetContract.View, SetPresenter> implements SetContract.View, View.OnClickListener  {
    /**
     * Request codes 0 to 2 route results in onActivityResult; the return from the app settings
     * page uses the literal 1000 instead.
     */
    protected static final int REQUEST_GALLERY = 0;
    protected static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;

    /**
     * Set fresh for each crop to the current time in milliseconds plus ".jpg".
     */
    private String photoFileName;
    @BindView(R.id.UserTX_LinearLayout)
    LinearLayout UserTX_LinearLayout;
    @BindView(R.id.rl_tui)
    RelativeLayout rl_tui;
    @BindView(R.id.li_image)
    CircleImageView li_image;
    @BindView(R.id.textsave)
    TextView textsave;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.rl_back)
    ImageView rl_back;


    /**
     * Server-returned avatar path, set only by showAvatar after a successful upload; it stays
     * empty otherwise, and save treats empty as no new avatar.
     */
    String avatarUrl = "";
    String nickname = "";

    /**
     * Reassigned on each use in onClick rather than in onCreate.
     */
    SharedPreferences preferences;

    /**
     * The URI goes as the intent's data, which PreviewActivity reads back in loadImage.
     */
    public void openCropper(Uri uri) {
        //裁剪
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, REQUEST_CROP); // 启动裁剪程序
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Code 4 from the server wipes the "userinfo" store and opens the login screen; the toast
        // below is still shown.
        if(errorCode==4){
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        // The presenter passes an empty message for network and parse failures, which falls back
        // to the generic server error text.
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }

    @Override
    public void showAvatar(String avatar) {
        avatarUrl = avatar;
        // The server path is joined to AppConfig.defaultPage, unlike the avatar from the launching
        // intent, which onCreate loads as given.
        ImageLoader.getInstance().loadImage(li_image, AppConfig.defaultPage+avatar,R.drawable.user_default);
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_set;
    }


    public void requestPermissions() {
        // RxPermissions emits one combined Boolean, true only when every listed permission is
        // granted.
        new RxPermissions(this)
                .request(//相机权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(new rx.functions.Action1<Boolean>() {
                       @Override
                       public void call(Boolean granted) {
                           if (granted) {
                               showPhotoPicker();
                           } else {
                              DiySystemDialog.Builder builder = new DiySystemDialog.Builder(SetActivity.this);
                              builder.setMessage(getString(R.string.permission_readstore));
                              builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               dialog.dismiss();
                                               // Declining closes the whole settings screen, not
                                               // only the dialog.
                                               finish();
                                           }
                                       });
                              builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               dialog.dismiss();
                                               Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                               Uri uri = Uri.parse("package:" + getPackageName());
                                               intent.setData(uri);
                                               // Returning from the settings page arrives with code
                                               // 1000, and onActivityResult calls
                                               // requestPermissions again, so the check repeats
                                               // after the user leaves settings.
                                               startActivityForResult(intent, 1000);
                                           }
                                       });
                              builder.create().show();
                           }
                       }
                   }
        );
    }

    protected void showPhotoPicker() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.setItem1Button("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT < 24) {
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppFiles.getDirectory(), "temp.jpg")));
                            startActivityForResult(intentFromCapture, REQUEST_CAMERA);
                        } else {
                            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri uri = FileProvider.getUriForFile(SetActivity.this, getPackageName() + ".camera_photos.fileprovider", new File(AppFiles.getDirectory(), "temp.jpg"));
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intentFromCapture, REQUEST_CAMERA);
                        }
                        dialogInterface.dismiss();
                    }
                });
        builder.setItem2Button("从相册选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentFromGallery, REQUEST_GALLERY);
                        dialogInterface.dismiss();

                    }
                });
        builder.setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                });
        builder.create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GALLERY://相册

                // Opens the cropper on the picked image's URI whenever an intent comes back.
                if (data != null) {
                    openCropper(data.getData());
                }
                break;
            case REQUEST_CAMERA://相机
                // A cancelled camera leaves no new photo in temp.jpg, so nothing is cropped.
                if (resultCode == RESULT_OK) {
                    File temp = new File(AppFiles.getDirectory(), "temp.jpg");
                    // Sent as a file URI so PreviewActivity can match its path against the camera
                    // file and apply the EXIF rotation.
                    openCropper(Uri.fromFile(temp));
                }
                break;
            case REQUEST_CROP:
                Log.i("json","null info.....");
                // Cancelling the cropper finishes without a result intent, so data is null;
                // confirming sends the "bitmap" extra.
                if (data != null) {
                    saveCroppedAvatar(data);
                } else {
                    Log.i("json","null info");
                }
                break;
            case 1000:
                requestPermissions();
                break;
        }
    }

    @Override
    public void onClick(View view) {
      int id = view.getId();
        switch (id){
            case R.id.UserTX_LinearLayout:
                requestPermissions();
                break;
            case R.id.rl_tui:
                // Logout clears every key in "userinfo"; commit writes synchronously, so the
                // cleared state is saved before the screen closes.
                preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.clear();
                edit.commit();
                finish();

                break;
            case R.id.textsave:
                preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
                String token= preferences.getString("token","");
                nickname = et_name.getText().toString().trim();

                // Example: a 13-character nickname is rejected with a toast, and nothing is sent.
                if(nickname!=null && nickname.length()>12){
                    ToastUtils.showShort("请输入12位的昵称");
                    return;
                }

                // With neither a nickname nor a newly uploaded avatar there is nothing to save, so
                // the screen just closes. An empty nickname with a new avatar is still sent.
                if(nickname==null || nickname.length()==0){
                    if(avatarUrl==null || avatarUrl.length()==0){
                        finish();
                        return;
                    }
                }
                // avatarUrl is empty unless an upload succeeded while this screen was open.
                presenter.saveProfile(token,avatarUrl,nickname);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right after super.onCreate, so they must already be bound
        // by that point.
        UserTX_LinearLayout.setOnClickListener(this);
        rl_tui.setOnClickListener(this);
        textsave.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        String avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("user_nickname");
        // The launcher must supply both extras; an empty string leaves the default image or a
        // blank name field.
        if(avatar.length()!=0){
            ImageLoader.getInstance().loadImage(li_image, avatar,R.drawable.user_default);
        }
        if(nickname.length()!=0){
            et_name.setText(nickname);
        }

    }


    private void saveCroppedAvatar(Intent data) {
        Log.i("json","111");
        // These are PreviewActivity's JPEG bytes; if decoding them fails, bitmap is null and
        // nothing is saved or uploaded.
        byte[] bytes = data.getByteArrayExtra("bitmap");
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // A timestamp name gives each crop its own file instead of overwriting the last one.
        photoFileName = System.currentTimeMillis() + ".jpg";
        if (bitmap != null) {
            Log.i("json","333");
            AppFiles.saveBitmap(bitmap, photoFileName);
            //更新头像显示和保存到了服务器
            LogUtil.save("本地图片绑定",AppFiles.getDirectory()+photoFileName);
            // The upload reads the file at the directory plus the same name that was just passed
            // to saveBitmap.
            File file = new File(AppFiles.getDirectory()+photoFileName);
            presenter.uploadAvatar(file);

        }
        Log.i("json","222");
    }


}
