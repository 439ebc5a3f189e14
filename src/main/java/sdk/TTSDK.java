/*
 * Wraps a mobile ad SDK (TTAdSdk) for a Cocos2d-x game, covering banner, interstitial, rewarded
 * video, splash, feed and full-screen video ads. init reads slot IDs from string resources, starts
 * the SDK and creates the one TTAdNative that every loader uses, so it must run before any other
 * method. Each ad kind keeps its state in static fields. A load path stores the rendered ad or
 * view, and a show path either uses it or sets an auto-show flag so the load callback shows it
 * later. Results go back to the game as JavaScript strings evaluated on the GL thread.
 */
package sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rentetor.hitrun.AppActivity;
import com.rentetor.hitrun.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * All state is static, so every call from the game shares one set of ads and flags, whatever
 * instance the framework created.
 */
public class TTSDK extends SDKClass 
{
	private static final String TAG = "TTSDK";
	/**
	 * Set in init. Nearly every method dereferences it to post work, reach the frame or start an
	 * activity, so calls made before init throw. The cast in init throws ClassCastException if the
	 * context is not an AppActivity.
	 */
	private static AppActivity appthis; 	 
    //穿山甲
    private static TTNativeExpressAd mTTBannerAd;
    private static TTNativeExpressAd mTTInteractionAd;
    private static String ttAPPID;
    /**
     * Only setRewardID assigns this, so it is null until then and the reward slot is built with a
     * null user ID.
     */
    private static String ttUserId;
    //banner信息
    private static String ttBannerID;
    /**
     * Keeps banner loads from stacking. The load error, render failure and render success
     * callbacks each clear it, which allows the next load.
     */
    private static boolean bIsLoadingBanner = false;
    /**
     * Records whether the game wants the banner on screen, so a banner that finishes rendering
     * later knows whether to attach itself.
     */
    private static boolean bShowBanner = false;
    /**
     * Holds the rendered banner view. It stays null until a render succeeds and is set back to
     * null when hideBanner removes it.
     */
    private static View bannerView = null;
    /**
     * Bottom margin in pixels used by both the banner and the feed view. It is 10 unless getPMSize
     * recomputes it.
     */
    private static int  iBannerYoffset = 10;
    //插屏信息
    private static String ttInteractionID;
    private static boolean bIsLoadingInteraction = false;
    private static boolean bShowInteraction = false;
    /**
     * Set by a failed load or a failed render and cleared by a successful render. While no ad is
     * ready, loadInteractionAd starts a new load only if this is set.
     */
    private static boolean bInterADError = false;
    /**
     * Set when the game asked for an interstitial before one was ready. The next ad is shown as
     * soon as it renders, which clears the flag again.
     */
    private static boolean bInterADAutoShow = false;
    /**
     * True once an interstitial has rendered without being shown at once. It is cleared before
     * each reload.
     */
    private static boolean bInterADReady = false;
    //视屏激励
    private static TTRewardVideoAd  mttRewardVideoAd;
    private static String            ttRewardID;
    /**
     * These scripts are evaluated in the game's JavaScript engine. The success script is also used
     * when a full-screen video completes.
     */
    private static String  sucCall = "nativeData.onWatchVideoSuc()";
    private static String failCall = "nativeData.onWatchVideoFail()";
    /**
     * Sent when an interstitial is dismissed.
     */
    private static String closeCall = "nativeData.onInteractionAdSuc()";
    private static String splashCall = "nativeData.onSplashFinish()";
    //开屏
    private static String ttSplashID;
    /**
     * Created once in init. Every load method in this class goes through it.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Milliseconds passed as the splash load timeout.
     */
    private static final int AD_TIME_OUT = 5000;
    private static final int MSG_GO_MAIN = 1;
    private static View splashView = null;
    /**
     * Starts true and becomes false once the splash ends or fails. After that, loadSplashAd
     * reports the finish at once instead of waiting.
     */
    private static boolean bHaveSplashView = true;
    /**
     * Set when the game asked for the splash before it loaded, so the load callback shows it
     * immediately.
     */
    private static boolean bAutoShowSplashView = false;
    //信息流
    private static String ttFeedID;
    private static View feedView = null;
    /**
     * Set when a feed load fails. showFeed then shows a banner instead of retrying the feed.
     */
    private static boolean bfeedADError = false;
    /**
     * Set when the game asked for the feed before a view existed, so the load callback or the
     * error callback shows something.
     */
    private static boolean bFeedADAutoShow = false;
    /**
     * The holder of the most recently built feed view.
     */
    private static FeedAdHolder feedAdViewHolder = null;
    private static int feedViewBottom = 0;
    //全屏广告
    private static TTFullScreenVideoAd mttFullVideoAd;
    private static String ttFullScreenID;

	@Override
	public void init(Context pContext) 
	{
        // Every later method depends on this reference, so init has to be called first.
        appthis = (AppActivity) pContext;
     	//穿山甲
     	ttAPPID = appthis.getString(R.string.csj_APPID);
     	ttSplashID = appthis.getString(R.string.csj_SplashID);
     	ttBannerID = appthis.getString(R.string.csj_BannerID);
        ttInteractionID = appthis.getString(R.string.csj_InteractionID);
        ttFeedID = appthis.getString(R.string.csj_feedID);       
        ttRewardID = appthis.getString(R.string.csj_rewardID);
        ttFullScreenID = appthis.getString(R.string.csj_fullScreenID);

        //穿山甲     
     	TTAdSdk.getAdManager().requestPermissionIfNecessary(pContext);
     	TTAdSdk.init(pContext,new TTAdConfig.Builder() 
     		    .appId(ttAPPID)
     		    .useTextureView(false) 
     		    .appName(appthis.getString(com.umeng.R.string.app_name))
     		    .titleBarTheme(1)
     		    .allowShowNotify(true) 
     		    .allowShowPageWhenScreenLock(true) 
     		    .debug(false) 
     		    .directDownloadNetworkType(4, 3) 
     		    .supportMultiProcess(false) 
     		    .build());
     	// Every ad request below goes through this one instance.
     	mTTAdNative = TTAdSdk.getAdManager().createAdNative(pContext);
	}
	
	//穿山甲
    public static void  seTTAPPID(String  AppID)
    {
    	// Only the stored field changes. init assigns ttAPPID from resources itself, so a value
    	// set before init is replaced there.
    	ttAPPID = AppID;
    }
    //BANNER广告ID
    public static void setBannerID(String id)
    {
    	Log.d(TAG, "设置BANNERID" + id);
    	ttBannerID = id;
    }
    //打开视频激励
    public static void setRewardID(String id,String UserID)
    {
    	Log.d(TAG, "设置激励视频id" + id);
    	// The slot ID is also sent as the reward slot's media extra, and the user ID goes into
    	// setUserID.
    	ttRewardID = id;
    	ttUserId = UserID;
    }
    //插屏广告
    public static void setInteractionID(String id)
    {
    	Log.d(TAG, "设置插屏ID" + id);
    	ttInteractionID = id;
    }
    //设置开屏
    public static void  setSplashID(String id)
    {
    	Log.d(TAG, "设置开屏id" + id);
    	ttSplashID = id; 
    }
    //信息流
    public static void  setFeedID(String id)
    {
    	Log.d(TAG, "设置信息流ID" + id);
    	ttFeedID = id;
    }
//////////////////////////////////////////////////////////////////
///////////////////////////以下是banner
//////////////////////////////////////////////////////////////////
    //加载
    private static void loadBannerAd() 
    {
    	// The loading check runs on the calling thread before the request is posted to the UI
    	// thread.
    	Log.d(TAG, "加载视频BANNER" + ttBannerID);
    	//防止重复加载
    	if (bIsLoadingBanner) 
    	{
            return;
        }
    	bIsLoadingBanner = true;
    	//在主线程中加载
		appthis.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
		    	// Requests an express banner of 600 by 80 for both the express view and the image.
		    	AdSlot adSlot = new AdSlot.Builder()
		    			.setCodeId(ttBannerID) 
		    			.setExpressViewAcceptedSize(600,80)
		    			.setImageAcceptedSize(600, 80)
		    			.build();
				// Only the first returned ad is used. It replaces mTTBannerAd, which is destroyed first.
				mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() 
				{
					@Override
					public void onError(int i, String s) 
					{
						// Clearing the flag lets the next showBanner or hideBanner start a new
						// request.
						bIsLoadingBanner = false;
					}					
					@Override
					public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) 
					{
						// An empty result leaves bIsLoadingBanner set.
						if (ads == null || ads.size() == 0) 
						{
							return;
						}
						if (mTTBannerAd != null) mTTBannerAd.destroy();
						mTTBannerAd = ads.get(0);
						// The listener is bound before render so the render callbacks that store
						// the view are not missed.
						bindBannerAdListener(mTTBannerAd);
						mTTBannerAd.render();
					}
				});
			}
		});
    }
    
    //绑定监听 设置dislike的回调，是否可以点击叉子
    private static void bindDislike(final TTNativeExpressAd ad, boolean customStyle) 
    {
        // Picking a dislike reason hides the banner, which removes its view and loads a
        // replacement that stays hidden.
        ad.setDislikeCallback(appthis, new TTAdDislike.DislikeInteractionCallback() 
        {
            @Override
            public void onSelected(int position, String value) 
            {
            	hideBanner();
            }            
            @Override
            public void onCancel() 
            {
            }

			@Override
			public void onRefuse() 
			{
				
			}
        });
    }
    
    public static void showBanner()
    {
    	//主线程调用
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
		    	// The flag is set before the checks, so a banner that is still loading attaches
		    	// itself in onRenderSuccess.
		    	bShowBanner = true;
		    	// The parent check stops a view that is already attached from being added a second
		    	// time. If bannerView is missing, a load is started, and the loading flag keeps
		    	// requests from stacking. A banner already on screen stays as it is.
		    	if (bannerView != null && bannerView.getParent() == null)
		    	{
		    		//将广告显示到主界面上
		    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);   
					// Uses the shared offset, so the banner and feed views sit at the same height
					// above the bottom.
					params.bottomMargin =  iBannerYoffset;
					//添加到FRAME上
					appthis.getFrame().addView(bannerView,params);
		    	}
		    	else if (bannerView == null)
		    	{
		            loadBannerAd();
		    	}
			}
		});        	
    }
    
    public static void hideBanner()
    {
        //主线程调用
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
		    	// With the flag cleared, a banner that renders later is only stored, not attached.
		    	bShowBanner = false;
		    	//移除已显示的BANNER后重新加载广告
		    	if (bannerView != null && bannerView.getParent() != null)
		    	{
		    		appthis.getFrame().removeView(bannerView);
		    		bannerView = null;
		            // Preloads a new banner right away so the next showBanner can attach it
		            // without waiting.
		            loadBannerAd();
		    	}
			}
		});
    }
    //绑定监听，拿到广告是怎么处理
    private static void bindBannerAdListener(final TTNativeExpressAd ad) 
    {
    	//设置提示条各种回调监听。包括点击等
    	ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() 
    	{
			@Override
			public void onAdClicked(View view, int type) 
			{
			}

			@Override
			public void onAdShow(View view, int type) 
			{//广告显示回调
			}

			@Override
			public void onRenderFail(View view, String msg, int code) 
			{
				// A failed render leaves bannerView unchanged, so a previously stored view can
				// still be shown.
				bIsLoadingBanner = false;
			}
			//渲染成功后保存广告View，需要显示时放到FRAME上
			@Override
			public void onRenderSuccess(View view, float width, float height) 
			{
				// Store the view first, because showBanner reads bannerView.
				bannerView = view;
				if (bShowBanner)
				{
					// showBanner posts another runnable, so the view is attached after this
					// callback returns.
					showBanner();
				}
				bIsLoadingBanner = false;
			}
		});
    	//绑定监听 设置dislike的回调，是否可以点击叉子
    	bindDislike(ad,false);
    }
//////////////////////////////////////////////////////////////////
///////////////////////////以下是插屏相关
//////////////////////////////////////////////////////////////////   
 
    public static void loadInteractionAd()
    {
		// For example, with an ad rendered and ready, it is shown, the ready flag is cleared and
		// the next ad is preloaded. With no ad ready and no error, the auto-show flag is set and
		// the call returns, because the pending load will show the ad when it renders. After an
		// error, a fresh load is started with auto-show already set.
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				if (bInterADReady && mTTInteractionAd != null)
				{
					mTTInteractionAd.showInteractionExpressAd(appthis);
				}
				else
				{
					//先赋值，渲染成功后再做显示
					bInterADAutoShow = true;
					// A load is assumed to be in flight here, so starting another is skipped.
					if (!bInterADError) return;
				}
				//显示过或者有错误，则需要重新加载
				bInterADReady = false;
				perloadInteractionAd();
			}
		});    	
    }
    //预加载插屏，只做加载
    public static void perloadInteractionAd()
    {
    	// Only fetches and renders one 350 by 350 express interstitial. Whether it is shown or
    	// kept as ready is decided in the render callbacks.
    	Log.d(TAG, "加载视频插屏" + ttInteractionID);
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
		        AdSlot adSlot = new AdSlot.Builder()
		                .setCodeId(ttInteractionID)
		        		//是否支持深度链接
		                .setSupportDeepLink(true)
		                .setAdCount(1)
		                .setExpressViewAcceptedSize(350, 350)
		                .setImageAcceptedSize(640, 320)
		                .build();
		        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener()
		        {
		            @Override
		            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) 
		            {
		                // An empty result changes no flags, so a pending auto-show waits until a
		                // later load.
		                if (ads == null || ads.size() == 0) 
		                {
		                    return;
		                }
		                mTTInteractionAd = ads.get(0);
		                bindInteractionAdListener(mTTInteractionAd);
		                mTTInteractionAd.render();
		            }
		            @Override
		            public void onError(int code, String message) 
		            {
		            	Log.d(TAG,   "插屏广告onError code: " + code + "  message: " + message);
		            	// Lets the next loadInteractionAd retry instead of waiting on a load that
		            	// failed.
		            	bInterADError = true;
		            }
		        });
				
			}
		});    	
    }
    
    public static void hideInteractionAd()
    {
    	// Destroying clears the ad but not bInterADReady. A later loadInteractionAd then sees a
    	// null ad, takes the not-ready branch and waits for or starts a load.
    	Log.d(TAG, "关闭插屏广告");
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
		    	if (mTTInteractionAd != null)
		    	{
		    		//销毁广告
		    		mTTInteractionAd.destroy();
		    		mTTInteractionAd = null;
		    	}
			}
		});
    }
    
    //渲染的事件处理，渲染成功后调用showInteractionExpressAd去显示
    private static void bindInteractionAdListener(TTNativeExpressAd ad) 
    {
        // Render outcome drives the interstitial state: failure sets the error flag, and success
        // either shows the ad at once or marks it ready.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() 
        {
            @Override
            public void onAdClicked(View view, int type) 
            {
            }

            @Override
            public void onAdShow(View view, int type) 
            {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) 
            {
            	Log.d(TAG,  "插屏广告onRenderFail" + msg + code);
            	// Without this flag, loadInteractionAd would keep waiting for an ad that will
            	// never render.
            	bInterADError = true;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) 
            {
            	bInterADError = false;
            	if (bInterADAutoShow)
            	{
            		// Shows the member field, which the load callback set to this same ad before
            		// calling render.
            		mTTInteractionAd.showInteractionExpressAd(appthis);
            		// As after showing a ready ad, the next one is preloaded and kept.
            		bInterADAutoShow = false;
            		perloadInteractionAd();
            	}
            	else
            	{
            		bInterADReady = true;
            	}
            }

            @Override
            public void onAdDismiss() 
            {
            	// The game learns the interstitial is gone only through this dismiss callback.
            	evalOnGLThread(closeCall);
            }
        });
    }
 
//////////////////////////////////////////////////////////////////
///////////////////////////以下是视频
//////////////////////////////////////////////////////////////////
    public static void showRewardAd()
    {
    	// With nothing loaded, a call only starts a load. The game has to call again once it is
    	// ready, and only a load error is reported back.
    	Log.d(TAG, "显示视频激励" + ttRewardID );
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
		    	if (mttRewardVideoAd != null)
		    	{
		    		//设置广告类型的回调
		    		mttRewardVideoAd.showRewardVideoAd(appthis,TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");		    		
		    		// Cleared right after showing, so the same ad is never shown twice and the
		    		// next call loads a new one.
		    		mttRewardVideoAd = null;
		    	}
		    	else
		    	{
		    		loadRewardAd();
		    	}
			}
		});
    }
    /**
     * Unlike most loaders here, this builds and sends the request on the calling thread.
     */
    public static void loadRewardAd()
    {
    	Log.d(TAG, "加载视频激励" + ttRewardID + "," + ttUserId );
		//创建一个适当的对象来显示
		AdSlot adSlot = new AdSlot.Builder()
		        .setCodeId(ttRewardID)
		        .setSupportDeepLink(true)
		        //图片长宽
		        .setImageAcceptedSize(1080, 1920)
		        //奖励名称
		        .setRewardName("金币")
		        //奖励数量
		        .setRewardAmount(3)
		        .setUserID(ttUserId)
		        //竖屏
		        .setOrientation(1)
		        .setMediaExtra(ttRewardID)
		        .build();
		//广告设置完成，加载广告并注册回调
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() 
		{
		    @Override
		    public void onError(int code, String message) 
		    {
		    	Log.d(TAG, code +  "onError  " + message);
		    	// A failed load is reported to the game as a failed watch.
		    	failCallBack();
		    }
		    //广告被正确加载的时候
		    @Override
		    public void onRewardVideoAdLoad(TTRewardVideoAd ad) 
		    {
		    	mttRewardVideoAd = ad;
		    	//注册广告监听回调
		    	mttRewardVideoAd.setRewardAdInteractionListener(
		    			new TTRewardVideoAd.RewardAdInteractionListener() 
		    			{
		    				// Holds the last verification result the SDK reported for this ad. It
		    				// decides the result sent on close.
		    				private boolean bRewardVerify = false;
		    				@Override
		    				public void onAdShow() 
		    				{
		    					
		    				}
		    				@Override
		    				public void onAdVideoBarClick() 
		    				{
		    					
		    				}
		    				@Override
		    				public void onAdClose() 
		    				{
		    					// Success is reported on close only once the reward was verified;
		    					// a skipped or failed video reports a failure.
		    					if (bRewardVerify)
		    					{
		    						sucCallBack();
		    					}
		    					else
		    					{
		    						failCallBack();
		    					}
		    				}

		    				@Override
		    				public void onVideoComplete() 
		    				{
		    				
		    				}
		    				@Override
		    				public void onVideoError() 
		    				{
                                Log.d(TAG, "onVideoError");
                                // A playback error reports failure right away, without waiting for
                                // the close callback.
                                failCallBack();
		    				}
		    				@Override
		    				public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) 
		    				{
		    					// The last reported value wins. A later false result turns a close
		    					// into a failure.
		    					bRewardVerify = rewardVerify;
		    				}
		    				@Override
		    				public void onSkippedVideo() 
		    				{		    						    					
		    				}
		    			});
		    }
		    @Override
		    public void onRewardVideoCached() 
		    {
		    }
		});
    }
    //成功回调
    private static void sucCallBack()
    {
		evalOnGLThread(sucCall);
    }
    //失败回调
    private static void failCallBack()
    {
		evalOnGLThread(failCall);
    }
    //通知游戏
    private static void evalOnGLThread(final String script)
    {
		appthis.runOnGLThread(new Runnable()
		{		    
            @Override
            public void run() 
            {
            	Cocos2dxJavascriptJavaBridge.evalString(script);
            }
		});   	
    }
    
//////////////////////////////////////////////////////////////////
///////////////////////////以下是开屏
//////////////////////////////////////////////////////////////////
    
	public static void initSplashAd() 
	{
		Log.d(TAG, "加载视频开屏" + ttSplashID);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(ttSplashID) 
				.setSupportDeepLink(true) 
				.setImageAcceptedSize(1080, 1600)
				.build();
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() 
		{
			@Override
			public void onError(int errorCode, String msg) 
			{
				Log.d(TAG, msg);
				// Ends the splash so the game is not left waiting on a failed request.
				goToMainActivity();
			}
			//超时处理
			@Override
			public void onTimeout() 
			{
				Log.d(TAG, "loadSplashAd onTimeout");
				goToMainActivity();
			}
			//开屏广告加载完成
			@Override
			public void onSplashAdLoad(TTSplashAd ad) 
			{
                Log.d(TAG, "开屏广告请求成功");
                if(ad == null)
                {
                	goToMainActivity();
                	return;
                }
                //拿到广告View，并存放起来
                View view = ad.getSplashView();
                if(view != null)
                {
                	// The view is kept, not shown, unless the game already called loadSplashAd.
                	splashView = view;
                	if(bAutoShowSplashView)
                	{
        				showSplashView(splashView);
        			}
                }
                //没有广告View则直接结束开屏
                else
                {
                   goToMainActivity();
                }

                //设置TTSplashAd的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() 
                {
                    @Override
                    public void onAdClicked(View view, int type) 
                    {
                    	Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) 
                    {
                    	Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                    	Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                    	Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
			}
		}, AD_TIME_OUT);
	}
    
    //播放开屏
    public static void loadSplashAd()
    {
    	Log.d(TAG, "loadSplashAd" );
		//主线程调用
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				if(splashView != null)
				{
					showSplashView(splashView);
				}
				else if(!bHaveSplashView)
				{
					onSplashFinish();
				}
				else
				{
					bAutoShowSplashView = true;
				}
			}
		});
    	
    }
    
    //是否有开屏
    public static boolean hasSplashAd()
    {
    	Log.d(TAG, "hasSplashAd " + bHaveSplashView );
    	return bHaveSplashView;
    }
    
    //关闭开屏的时候调用 
    private static void goToMainActivity()
    {
		if(splashView != null)
		{
    		appthis.getFrame().removeView(splashView);
    		splashView = null;
    		onSplashFinish();
		}
		else if(bAutoShowSplashView)
		{
			onSplashFinish();
		}
    	bHaveSplashView = false;
    	bAutoShowSplashView = false;
    }
    
    private static void showSplashView(View view)
    {
    	// Fills the whole frame so the splash covers the game view.
    	appthis.getFrame().addView(view, new ViewGroup.LayoutParams(
    			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    private static void onSplashFinish()
    {
    	evalOnGLThread(splashCall);
    }
    
    /**
     * For a height of 1280 the offset is 1280 / 2 - 480 = 160. For 800 it is 400 - 480 = -80, a
     * negative bottom margin.
     */
    private static void getPMSize(int y)
    {
    	//根据屏幕高度计算BANNER的纵向偏移
    	iBannerYoffset = (int)(y / 2f - 480 ); 
    }
    
//////////////////////////////////////////////////////////////////
///////////////////////////以下是信息流
//////////////////////////////////////////////////////////////////
    //加载广告
    private static void loadFeedAd() 
    {
    	// Requests one feed ad with a 640 by 320 image and builds its view on the UI thread.
    	Log.d(TAG, "加载视频信息流" + ttFeedID);
    	appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
		        AdSlot adSlot = new AdSlot.Builder()
		                .setCodeId(ttFeedID)
		                //以下参数是可选
		                .setSupportDeepLink(true)
		                .setImageAcceptedSize(640, 320)
		                .setAdCount(1) //请求广告数量
		                .build();
		        //广告设置完成，加载广告并注册回调函数，广告类型转为TTFeedAd
		        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() 
		        {
		            @Override
		            public void onError(int code, String message) 
		            {
		            	Log.i("feedad", code + message);
		            	// If the game is waiting for the feed, a banner is shown in its place.
		            	bfeedADError = true;	    
		            	if (bFeedADAutoShow) showBanner();
		            }
		            @Override
		            @RequiresApi(api = 16)
		            public void onFeedAdLoad(List<TTFeedAd> ads) 
		            {
		                if (ads == null || ads.isEmpty())
		                {
		                    return;
		                }
		                Log.i("LockerActivity", "LockerActivity#onFeedAdLoad->ads:" + ads.size());
		                for (TTFeedAd ad : ads) 
		                {
		                    // The SDK needs an activity to handle download-type ads.
		                    ad.setActivityForDownloadApp(appthis);
		                }
		                Log.i("LockerActivity", "LockerActivity#onFeedAdLoad->viewType(5-video):" + ads.get(0).getImageMode());
		                bfeedADError = false;
		             	//创建广告View，替换之前的
		                if(appthis.getFrame() != null)
		                {
		                	// The old feed view is detached before the reference is replaced, so
		                	// it cannot stay on screen.
		                	if (feedView != null)
		                	{
		                		appthis.getFrame().removeView(feedView);
		                	}
		                	// getViewAd returns null for image modes other than 3, which leaves
		                	// feedView null.
		                	feedView = getViewAd(ads.get(0),appthis.getFrame());
		                	if (bFeedADAutoShow) showFeed();
		                }
		            }
		        });
			}
		});        
    }
    
    //显示广告
    public static void showFeed()
    {
		//主线程调用
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				if (feedView != null && feedView.getParent() == null)
				{
					//将广告显示到主界面上
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);   
					params.bottomMargin =  iBannerYoffset;
					//添加到FRAME上
					appthis.getFrame().addView(feedView,params);				
				}
				else if(bfeedADError)
				{
					// Clearing the error means the next showFeed tries the feed again instead of
					// falling back to a banner.
					bfeedADError = false;
					showBanner();
				}
				else
				{
					bFeedADAutoShow = true;
					loadFeedAd();
				}
			}
		});        	
    }
    
    //隐藏广告
    public static void hideFeed()
    {
        // The flag is cleared on the calling thread so that a load finishing afterwards does not
        // show the feed.
        bFeedADAutoShow = false;
        // Also hides the banner, because showFeed may have shown it as the fallback.
        hideBanner();
    	appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
           		if (feedView != null)
            	{
            		appthis.getFrame().removeView(feedView);
            		feedView = null;
            		// The removed feed view is replaced by a preload, so the next showFeed can
            		// attach at once.
            		loadFeedAd();
            	}
			}
		});
    }
    
//////////////////////////////////////////////////////////////////
///////////////////////////以下是全屏广告
//////////////////////////////////////////////////////////////////
    //加载全屏视频
    public static void loadFullScreenAd()
    {
    	// Loads one portrait full-screen video and stores it. Nothing is shown until
    	// showFullScreenAd is called.
    	Log.d(TAG, "加载视频全屏广告" + ttFullScreenID);
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
		        AdSlot adSlot = new AdSlot.Builder()
		                .setCodeId(ttFullScreenID)
		                .setSupportDeepLink(true)
		                .setImageAcceptedSize(1080, 1920)
		                //竖屏
		                .setOrientation(1)
		                .build();
		        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() 
		        {
		            @Override
		            public void onError(int code, String message) 
		            {
		            	// A failed load is only logged, and the game is not told.
		            	Log.d(TAG, "FullScreenVideoActivity" + message);
		            }

		            @Override
		            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) 
		            {
		            	Log.d(TAG, "FullScreenVideoActivity FullVideoAd load");
		            	mttFullVideoAd = ad;
		            	mttFullVideoAd.setFullScreenVideoAdInteractionListener(
		            			new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() 
		            			{
		            				@Override
		            				public void onAdShow() 
		            				{
		            					Log.d(TAG, "FullScreenVideoActivity FullVideoAd show");
		            				}
		            				@Override
		            				public void onAdVideoBarClick() 
		            				{
		            					Log.d(TAG, "FullScreenVideoActivity FullVideoAd click");
		            				}
		            				//关闭后预加载下一条
		            				@Override
		            				public void onAdClose() 
		            				{
		            					Log.d(TAG, "FullScreenVideoActivity FullVideoAd close");
		            					// Closing preloads the next video so the following
		            					// showFullScreenAd has one ready.
		            					loadFullScreenAd();
		            				}
		            				@Override
		            				public void onVideoComplete() 
		            				{
		            					Log.d(TAG, "FullScreenVideoActivity FullVideoAd complete");
		            					// Only a completed video reports success to the game. A
		            					// skip reports nothing.
		            					FullScreenAdEnd();
		            				}
		            				@Override
		            				public void onSkippedVideo() 
		            				{
		            					Log.d(TAG, "FullScreenVideoActivity FullVideoAd skipped");
		            				}
		            			});
		            }

		            @Override
		            public void onFullScreenVideoCached() 
		            {
		            	Log.d(TAG, "FullScreenVideoActivity FullVideoAd cached");
		            }
		        });
			}
		});
    }
    
    //显示全屏视频，没有加载好则先加载
    public static void showFullScreenAd()
    {
		appthis.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
		    	if (mttFullVideoAd != null)
		    	{
		    		// The ad is shown once and the reference cleared. With nothing loaded, the
		    		// call only starts a load and does not show it when ready.
		    		mttFullVideoAd.showFullScreenVideoAd(appthis, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
		    		mttFullVideoAd = null;
		    	}
		    	else
		    	{
		    		loadFullScreenAd();
		    	}
			}
		});
    }
    
    //全屏视频播放完成
    private static void FullScreenAdEnd()
    {
    	sucCallBack();
    }
    
    /**
     * Only image mode 3, the large-image style, produces a view. A null ad or any other mode
     * returns null, so no feed view is built.
     */
    private static View getViewAd(TTFeedAd feedAd, ViewGroup rootView)
    {
    	if (feedAd == null) return null;
    	//大图广告样式
    	if (feedAd.getImageMode() == 3)
    	{
    		return getLargeAdView(rootView, feedAd);
    	}
    	return null;
    }
    
    /**
     * Holds the views found in the inflated layout so bindData can fill them without looking them
     * up again.
     */
    private static class FeedAdHolderBase
    {
        TextView titleView;
        TextView descriptionView;
        Button secondaryButton;
        Button tertiaryButton;
        ImageView logoView;
        ImageView adMarkView;

        ImageView imageView;
        Button actionButton;
        TextView sourceView;
        ImageView iconView;
    }

    /**
     * Adds the view that receives the ad's main image in the large layout.
     */
    private static class FeedAdHolder extends FeedAdHolderBase
    {
        ImageView extraImageView;
    }
    
    private static View getLargeAdView(ViewGroup rootView, @NonNull TTFeedAd feedAd) 
    {
        // Inflated with attachToRoot false, so the frame's layout params apply but the caller
        // decides when the view is added.
        View view = LayoutInflater.from(appthis).inflate(R.layout.feed_large_ad, rootView, false);
        FeedAdHolder holder = new FeedAdHolder();
        holder.titleView = view.findViewById(R.id.feed_title);
        holder.descriptionView = view.findViewById(R.id.feed_description);
        holder.sourceView = view.findViewById(R.id.feed_source);
        holder.iconView = view.findViewById(R.id.feed_icon);
        holder.logoView = view.findViewById(R.id.feed_logo);
        holder.adMarkView = view.findViewById(R.id.feed_ad_mark);
        holder.imageView = view.findViewById(R.id.feed_image);
        holder.actionButton = view.findViewById(R.id.feed_action);
        holder.extraImageView = view.findViewById(R.id.feed_extra_image);
        List<TTImage> images = feedAd.getImageList();
        // Only the first image is used, and only when it is valid. Otherwise the extra image view
        // stays empty.
        if (images != null && !images.isEmpty() && images.get(0).isValid())
        {
            Glide.with(appthis).load(images.get(0).getImageUrl()).into(holder.extraImageView);
        }
        bindData(view, holder, feedAd);
        // Kept in a static field so the views outlive this call.
        feedAdViewHolder = holder;
        return view;
    }

    private static void bindData(View view, FeedAdHolderBase holder, TTFeedAd feedAd) 
    {
        // Hidden because the main image goes to the extra image view instead.
        holder.imageView.setVisibility(View.INVISIBLE);
        List<View> clickViewList= new ArrayList<>();
        // The whole view counts as a click target, and the action button is registered as the
        // creative view.
        clickViewList.add(view);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(holder.actionButton);
        //可以被点击的view, 也可以把convertView放进来意味item可被点击
        feedAd.registerViewForInteraction((ViewGroup) view, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() 
        {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) 
            {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) 
            {
            }

            @Override
            public void onAdShow(TTNativeAd ad) 
            {
            }
        });

        holder.titleView.setText(feedAd.getTitle());
        holder.descriptionView.setText(feedAd.getDescription());
        // A null source falls back to a fixed label. A null title or description is passed as is.
        holder.sourceView.setText(feedAd.getSource() == null ? "广告来源" : feedAd.getSource());

        TTImage icon = feedAd.getIcon();
        // The icon is loaded through Glide only when the SDK marks it valid.
        if (icon != null && icon.isValid())
        {
            Glide.with(appthis).load(icon.getImageUrl()).into(holder.iconView);
        }

        holder.logoView.setImageBitmap(feedAd.getAdLogo());
        holder.adMarkView.setImageResource(R.drawable.ad);

        Button interactionButton = holder.actionButton;
        // The interaction type selects the button label. Any value not listed hides the button,
        // and type 4 keeps the label from the layout.
        switch (feedAd.getInteractionType()) 
        {
            case 4: //下载类
                // Download ads need an activity for the download flow, which is set here again for
                // this ad.
                feedAd.setActivityForDownloadApp(appthis);
                interactionButton.setVisibility(View.VISIBLE);
                break;
            case 5: //拨打电话
                interactionButton.setVisibility(View.VISIBLE);
                interactionButton.setText("立即拨打");
                break;
            case 3: //落地页
            case 2: //浏览器
                interactionButton.setVisibility(View.VISIBLE);
                interactionButton.setText("查看详情");
                break;
            default:
                interactionButton.setVisibility(View.GONE);

        }
    }
    
    
}
