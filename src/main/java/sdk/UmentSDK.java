/*
 * Bridges a Cocos2d-x JavaScript game to the Umeng social SDK for WeChat login and for sharing web
 * links or images. init has to run first: it keeps the activity in a static field, requests
 * storage permissions on newer Android, configures Umeng and WeChat, and builds one ShareAction
 * that the static share methods all reuse. The static methods, called from script, switch to the
 * UI thread, attach a page or image to that shared action, then either share straight to one
 * platform or open the share panel. Login data returns to script as JSON on the GL thread, while
 * share outcomes only show toasts through the common listener.
 */
package sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.rentetor.hitrun.AppActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class UmentSDK extends SDKClass {
    /**
     * Set only by init; every static method dereferences it, so they must not be called before
     * init.
     */
    private static AppActivity appthis;
    /**
     * One instance for the whole class; each call overwrites its callback and media, so the
     * platform and text set by earlier calls stay on it unless replaced.
     */
    private static ShareAction mShareAction;

    // 分享返回数据回调
    private static UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("yzdh", "umshare onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(appthis,"分享成功", Toast.LENGTH_LONG).show();
            Log.d("yzdh", "umshare onResult");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(appthis,"失败"+t.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("yzdh", "umshare onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("yzdh", "umshare onCancel");
        }
    };

    @Override
    public void init(Context context) {
        // The context must be an AppActivity, because the static methods need its runOnUiThread
        // and runOnGLThread.
        appthis = (AppActivity)context;
        // 6.0 及以上申请读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(appthis, permissionList, 123);
        }

        UMConfigure.setLogEnabled(false);
        UMConfigure.init(appthis, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");

        // The display list limits the share panel to WeChat chat and Moments; the empty text is
        // the default until a call adds media.
        mShareAction = new ShareAction(appthis).withText("").setDisplayList(
              SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(mShareListener);
    }

    public static void loginWX() {
        // The Umeng auth flow opens UI, so it is started on the UI thread.
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMShareAPI.get(appthis).getPlatformInfo(appthis, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
            
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The builder's text is not used; only the map below is sent on.
                        Set<String> keys = map.keySet();
                        StringBuilder builder = new StringBuilder();
                        for (String key : keys) {
                            builder.append(key).append(" : ").append(map.get(key)).append("\n");
                        }
                        // The map becomes a JSON object, e.g. {"uid":"1","name":"A"}, which is
                        // inserted unquoted so script runs
                        // nativeData.onLoginWX({"uid":"1","name":"A"}).
                        JSONObject json = new JSONObject(map);
                        final String s = json.toString();
                        // Script can only be evaluated on the GL thread where the JavaScript
                        // engine runs, so the result is posted there.
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onLoginWX(%s);", s));
                            }
                        });
                    }
            
                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(appthis,"错误"+throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }
            
                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(appthis,"用户已取消", Toast.LENGTH_LONG).show();
                    }
            
                });
            }
        });
    }




    public static void toShareWX(String fromURL,String titleText,String descriptionInfo) {
        
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(fromURL);
                web.setTitle(titleText);
                web.setDescription(descriptionInfo);
                // setPlatform with share() sends directly to WeChat chat without showing the
                // panel.
                mShareAction.setCallback(mShareListener).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share();

                Toast.makeText(appthis,"分享到微信", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void toShareWXCricle(String fromURL,String titleText) {
        
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(fromURL);
                web.setTitle(titleText);
                // Same direct share as toShareWX but to Moments, with a title and no description.
                mShareAction.setCallback(mShareListener).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();

                Toast.makeText(appthis,"分享到微信朋友圈", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity must forward its results here so Umeng can finish WeChat login and share
        // flows and fire the listeners.
        UMShareAPI umShareAPI = UMShareAPI.get(appthis);

        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    
    
    //打开分享
    public static void openShare(String fromURL,String titleText,String descriptionInfo) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                UMWeb web = new UMWeb(fromURL);
                web.setTitle(titleText);
                web.setDescription(descriptionInfo);

                // open() shows the panel with the display list set in init instead of picking one
                // platform.
                mShareAction.setCallback(mShareListener).withMedia(web).open();
                Toast.makeText(appthis,"打开分享栏", Toast.LENGTH_LONG).show();
            }
        });
    }
    
    //打开分享-图片
    public static void openShareImg(final String fileName) {
        Log.d("shareImgLocal", "fileName: "+fileName);
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 打开本地图片文件
                File file = new File(fileName);
                // The path comes from script as given and is read as a local file.
                UMImage image = new UMImage(appthis, file);
                mShareAction.setCallback(mShareListener).withMedia(image).open();
                Toast.makeText(appthis,"打开分享栏-图片", Toast.LENGTH_LONG).show();
            }
        });
    }


    //分享QQ
    public static void toShareQQ(String fromURL,String titleText,String descriptionInfo) {
        
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(fromURL);
                web.setTitle(titleText);
                web.setDescription(descriptionInfo);
                // Shares directly to QQ through setPlatform, so the panel and its display list are
                // not involved.
                mShareAction.setCallback(mShareListener).withMedia(web).setPlatform(SHARE_MEDIA.QQ).share();

                Toast.makeText(appthis,"分享到QQ", Toast.LENGTH_LONG).show();
            }
        });
    }
    
}
