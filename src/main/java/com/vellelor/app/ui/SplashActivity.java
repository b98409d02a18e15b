/*
 * Shows a splash screen that, on first launch, asks the user to accept the service agreement and
 * privacy notice in a dialog, and otherwise opens MainActivity after a two-second delay. initView
 * reads the "isFirst" preference into isShow and starts a background fetch through
 * WebViewUtils.getJsonInfo. onResume then either shows the dialog or starts the timed jump. The
 * static JUMP_FLAG is shared with WebViewUtils: when the fetch redirects to a web page, it sets
 * the flag so the pending jump to MainActivity is skipped.
 */
package com.vellelor.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellelor.app.R;
import com.vellelor.app.base.BaseActivity;
import com.vellelor.app.ui.home.release.WebViewActivity;
import com.vellelor.app.utils.SettingConfig;
import com.vellelor.app.utils.WebViewUtils;

public class SplashActivity extends BaseActivity {

    private boolean isShow;
    AlertDialog dialog;
    /**
     * Static, so it outlives any one activity instance; initView resets it so that a redirect flag
     * left by an earlier launch does not block this one.
     */
    public static boolean JUMP_FLAG=false;

    @Override
    public void initView() {
        JUMP_FLAG=false;
        isShow = SettingConfig.getInstance(context).getBooleanPreference("isFirst", true);
        // Created before the worker thread starts, so the redirect that getJsonInfo posts runs on
        // this thread's looper rather than on the worker thread.
        Handler handler=new Handler();
        new Thread(){
            @Override
            public void run() {
                // Passing true allows the fetch to redirect away from this activity.
                WebViewUtils.getJsonInfo(SplashActivity.this,handler,true);
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        first();
    }

    /**
     * Runs on every resume, including the return from a policy page opened from the dialog. The
     * dialog==null check stops a second dialog. isShow is never cleared after agreeing, so it is
     * also this check that keeps a later resume from calling next() again.
     */
    private void first() {

        if (isShow) {
            if (dialog==null) {
                showDialog();
            }
        } else {
            next();
        }
    }

    /**
     * The wait happens on a worker thread, so the UI stays responsive.
     */
    private void next() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    // Skips the jump if a web redirect has already claimed the screen, or if the
                    // activity is closing (for example after Cancel).
                    if(!JUMP_FLAG && !isFinishing()) {
                        startActivity(MainActivity.class);
                        finish();
                    }
                });
            }
        }).start();
    }

    private void showDialog() {
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.setCancelable(false);
        // The custom layout is set after show(), once the dialog's window exists, so AlertDialog's
        // own layout does not replace it.
        dialog.setContentView(R.layout.dialog_first);
        TextView text_tv = dialog.findViewById(R.id.text_tv);
        SpannableString notice = new SpannableString("3、易发通会加密并保护您的个人信息与隐私，我们将严格按照《易发通用户服务协议》和《隐私政策》为您提供服务，请您认真阅读。");

        // The two clickable ranges are fixed character offsets into notice: 28–39 and 40–46.
        // Editing the text means recounting them. Each range opens WebViewActivity with a
        // different "name" extra.
        notice.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("name", "xieyi");
                startActivity(intent);
            }
        }, 28, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        notice.setSpan(new ForegroundColorSpan(Color.parseColor("#70CDA1")), 28, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        notice.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("name", "yinsi");
                startActivity(intent);
            }
        }, 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        notice.setSpan(new ForegroundColorSpan(Color.parseColor("#70CDA1")), 40, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the ClickableSpans are not delivered.
        text_tv.setMovementMethod(LinkMovementMethod.getInstance());
        text_tv.setText(notice);


        dialog.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves "isFirst" unsaved, so the dialog appears again on the next launch.
                finish();
            }
        });
        dialog.findViewById(R.id.agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saving false means later launches skip the dialog and go straight to next().
                SettingConfig.getInstance(context).setBooleanPreference("isFirst", false);
                next();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
