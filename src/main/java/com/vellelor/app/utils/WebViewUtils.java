/*
 * Fetches one JSON record over HTTP and parses it into the static AppJumpInfo field app. When the
 * caller allows it and the record's show field equals "1", it posts a redirect that opens
 * WebViewActivityH5 with the record's url and finishes the calling activity. The network read
 * blocks, so callers run it off the UI thread, and the handler decides where the redirect runs.
 * Setting SplashActivity.JUMP_FLAG is what cancels the splash screen's own timed jump.
 */
package com.vellelor.app.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.vellelor.app.base.AppJumpInfo;
import com.vellelor.app.ui.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewUtils {
    /**
     * Keeps the last successfully parsed record. A failed or empty fetch leaves the previous value
     * in place.
     */
    public static AppJumpInfo app;
    public static void getJsonInfo(FragmentActivity fragmentActivity, Handler handler, boolean flagJump){
        try{
            Log.d("tag", "-------------hhhh---------");
            StringBuilder json = new StringBuilder();
            // The base host can be overridden through the "leancloud.server" system property.
            URL urlObject = new URL(System.getProperty("leancloud.server", "https://rzuqmtdc.api.lncldglobal.com") + "/1.1/classes/app/61215cc8ed028f2ed88c0c4d");
            //建立连接请求
            HttpURLConnection uc = (HttpURLConnection) urlObject.openConnection();
            uc.setRequestProperty("X-LC-Id", "YOUR_LEANCLOUD_APP_ID");
            uc.setRequestProperty("X-LC-Key", "YOUR_LEANCLOUD_APP_KEY");
            uc.setRequestProperty("Content-Type", "application/json");
            // HttpURLConnection throws here on error status codes, so such responses end in the
            // catch block with no redirect.
            BufferedReader in = new BufferedReader(new InputStreamReader(uc.getInputStream(),"utf-8"));
            String line=null;
            while((line = in.readLine()) != null) {
                json.append(line);
            }
            in.close();
            Log.d("getJsonInfo", flagJump + "--------------SSS---------" + json.toString());
            if(json.toString().equals("")){
                return;
            }
            app= JSONObject.parseObject(json.toString(), AppJumpInfo.class);
            // A record whose show is "0" or null, or a call with flagJump false, only updates app.
            if(!flagJump || app==null || !TextUtils.equals(app.getShow(),"1")){
                return;
            }
            // The 200 ms delay runs on the handler's thread. The isFinishing check drops the
            // redirect if the splash was already closed, for example by Cancel or by its own jump
            // to MainActivity.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(fragmentActivity.isFinishing()) return;
                    Log.d("getUrl", "--------------" + app.getUrl());
                    // Set before the new activity starts, so the splash screen's pending jump,
                    // which runs later on the same thread, sees it and stays away.
                    SplashActivity.JUMP_FLAG=true;
                    Bundle b = new Bundle();
                    b.putString("webUrl",app.getUrl());
                    b.putString("title","");
                    Intent intent = new Intent(fragmentActivity, WebViewActivityH5.class);
                    intent.putExtras(b);
                    fragmentActivity.startActivity(intent);
                    fragmentActivity.finish();
                }
            },200);

        }catch (Exception e){
            // Any failure, including a JSON parse error, is only logged, and the splash falls back
            // to its timed jump.
            e.printStackTrace();
        }
    }
}
