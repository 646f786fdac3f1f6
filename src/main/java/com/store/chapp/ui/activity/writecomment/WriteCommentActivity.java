/*
 * Shows a comment form for one app. Submit checks the trimmed text, then posts the token, app id,
 * whole-star score and text through CommentAddRequest while the loading dialog shows. The reply's
 * code decides what follows: 1 closes the screen, 4 clears the stored user info and opens login,
 * and any other code leaves the form open. The reply's msg is shown as a toast whenever the reply
 * parses.
 */
package com.store.chapp.ui.activity.writecomment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.api.repository.CommentAddRequest;
import com.store.chapp.download.LogUtil;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Subscriber;

/**
 * Writes a comment on an app: extra "apply_id" (the app id), a score from the stars and the text.
 */
public class WriteCommentActivity extends BaseActivity {
    private RatingBar ratingBar;
    private EditText etContent;
    private int applyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_comment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is -1 when the extra is absent, and it is sent as is.
        applyId = getIntent().getIntExtra("apply_id", -1);
        ratingBar = findViewById(R.id.rb_score);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
    }

    private void submitComment() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BaseActivity.showToastMessage("请输入评论内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The token is read from the "userinfo" preferences, the same store that is wiped on code
        // 4.
        params.put("token", SPUtils.getInstance("userinfo").getString("token"));
        params.put("appid", applyId + "");
        // The rating is truncated: 3.5 stars sends "3".
        params.put("score", (int) ratingBar.getRating() + "");
        params.put("content", content);
        // The dialog is hidden again in onError or at the start of onNext; onCompleted does
        // nothing.
        showLoadingDialog(R.string.loading);
        new CommentAddRequest().query(params).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("hel", "onError: " + e);
                hideLoadingDialog();
                BaseActivity.showToast(R.string.server_error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                hideLoadingDialog();
                try {
                    // string() consumes the body, so it is read once and logged from the local
                    // copy.
                    String json = responseBody.string();
                    LogUtil.d("hel", "commentAdd: " + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    BaseActivity.showToastMessage(msg);
                    if (code == 1) {
                        finish();
                    } else if (code == 4) {
                        // This wipes the whole userinfo store, token included, before opening
                        // login; this screen stays open underneath.
                        SPUtils.getInstance("userinfo").clear(true);
                        ActivityUtils.startActivity(new Intent(WriteCommentActivity.this, LoginActivity.class));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON, or that lacks code or msg, ends here with only a
                    // log line and no toast.
                    LogUtil.d("hel", "err: " + e);
                }
            }
        });
    }
}
