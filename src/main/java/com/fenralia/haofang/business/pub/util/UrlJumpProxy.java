package com.fenralia.haofang.business.pub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.cons.Keys;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfAuthEntity;
import com.fenralia.haofang.api.util.NewHouseListParamBuilder;
import com.fenralia.haofang.api.util.RentHouseListParamBuilder;
import com.fenralia.haofang.api.util.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.PushMsgBean;
import com.fenralia.haofang.business.pub.BrowserRightBtConfig;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.widget.ToastCommom;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

/**
 * 应用内部路由转发器，用来管控页面跳转行为。
 *
 */
@EBean(scope = EBean.Scope.Singleton)
public class UrlJumpProxy {
    private static UrlJumpProxy instance;

    /**
     * Double-checked creation under the class lock. Only the application context is passed on, so
     * the shared instance holds no reference to the caller's activity.
     */
    public static UrlJumpProxy getInstance(Context context) {
        if (instance == null) {
            synchronized (UrlJumpProxy.class) {
                if (instance == null) {
                    instance = UrlJumpProxy_.getInstance_(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 页面跳转
     */
    private final Map<String, Processor> viewProcessors = new HashMap<>();
    /**
     * 服务调用
     */
    private final Map<String, Processor> serviceProcessors = new HashMap<>();

    /**
     * Runs once per instance, including as the super constructor of UrlJumpProxy_, so both maps
     * are full before getInstance returns.
     */
    UrlJumpProxy() {
        initViewProcessors();
        initServiceProcessors();
    }

    /**
     * 根据url进行路由。
     *
     * @param extrasBundle 附加参数，如网页跳转时的browser_type。
     * @return 是否已处理
     */
    public boolean handleUrl(String url, Context context, Bundle extrasBundle) {

        URL urlObject;
        try {
            urlObject = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }

        boolean handleResult = false;
        // The comparison is case-sensitive, so any other scheme, including an upper-case spelling,
        // is reported as not handled.
        if (urlObject.scheme.equals("pahaofang")) {
            handleResult = dispatch(urlObject, context, extrasBundle);
        }

        return handleResult;
    }

    // 进行路由转移
    private boolean dispatch(URL urlObject, Context context, Bundle extrasBundle) {

        String category = urlObject.host;
        String uri = urlObject.path;
        boolean handleResult = false;
        // The host picks the map and the path is the key. An unknown category, or a path with
        // extra segments such as a/b, matches nothing and yields false.
        if (category.equals("view") && viewProcessors.containsKey(uri)) {
            handleResult = viewProcessors.get(uri).process(urlObject, context, extrasBundle);
        } else if (category.equals("service") && serviceProcessors.containsKey(uri)) {
            handleResult = serviceProcessors.get(uri).process(urlObject, context, extrasBundle);
        }
        return handleResult;
    }

    /**
     * 路由转接处理器
     */
    private static interface Processor {
        /**
         * @return 是否可以进行路由。
         */
        boolean process(URL urlObject, Context context, Bundle extrasBundle);
    }

    private void initViewProcessors() {
        /**
         * 首页tab
         */
        viewProcessors.put("homeTabView", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                // An absent or non-numeric selectedIndex makes getIntParam return null, so the
                // link is not handled. FLAG_ACTIVITY_CLEAR_TOP clears screens above an existing
                // main screen in the task.
                Integer selectedIndex = urlObject.getIntParam("selectedIndex");
                if (selectedIndex == null) {
                    return false;
                }
                ARouter.getInstance().build("/common/main").withInt("position", selectedIndex).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context);
                return true;
            }
        });

        /**
         * 新房列表
         */
        viewProcessors.put("newHouseList", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                // A present but empty _keyWord is still set here, unlike the second-hand list,
                // which skips empty keywords. The current activity's intent goes along as
                // back_intent, or null for a context that is not an activity.
                String keyword = urlObject.params.get("_keyWord");
                NewHouseListParamBuilder builder = new NewHouseListParamBuilder();
                if (keyword != null) {
                    builder.setKeyword(keyword);
                }
                ARouter.getInstance().build("/view/newHouseList").withParcelable("back_intent", context instanceof Activity? ((Activity)context).getIntent() : null).withObject("search_param", builder).navigation(context);
                return true;
            }
        });

        /**
         * 新房详情
         */
        viewProcessors.put("newHouseDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                // Each detail processor follows the same rule: a missing or non-integer required
                // id returns false before any navigation.
                Integer houseId = urlObject.getIntParam("_id");
                if (houseId == null) {
                    return false;
                }
                ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", houseId).navigation(context);
                return true;
            }
        });

        /**
         * 二手房列表
         */
        viewProcessors.put("secondHandList", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                SecondHandHouseListParamBuilder mSearchBuilder = new SecondHandHouseListParamBuilder();
                String keyword =  urlObject.params.get("_keyWord");
                if (!TextUtils.isEmpty(keyword)){
                    mSearchBuilder.setKeyword(keyword);
                }
                ARouter.getInstance().build("/oldHouse/list").withSerializable("params", mSearchBuilder).navigation(context);
                return true;
            }
        });

        /**
         * 二手房详情
         */
        viewProcessors.put("secondHandDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                Integer houseId = urlObject.getIntParam("_id");
                Integer houseSource = urlObject.getIntParam("_type");

                // Both the id and the _type source must parse as integers, otherwise the link is
                // not handled.
                if (houseId == null || houseSource == null) {
                    return false;
                }
                ARouter.getInstance().build("/oldHouse/detailInfo").withInt("id", houseId).withInt("type", houseSource).navigation(context);
                return true;
            }
        });

        /**
         * 租房列表
         */
        viewProcessors.put("rentingList", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                String keyword = urlObject.params.get("_keyWord");
                Integer cityId = urlObject.getIntParam("_city");
                Integer rentType = urlObject.getIntParam("_rentType");
                Integer preSource = urlObject.getIntParam("_source");
                RentHouseListParamBuilder builder = new RentHouseListParamBuilder();

                if (keyword != null) {
                    builder.setKeyword(keyword);
                }

                if (rentType != null) {
                    builder.setRentType(rentType);
                }

                // The screen always receives type 1, whatever the link carries.
                ARouter.getInstance().build("/view/rentingList").withParcelable("back_intent", context instanceof Activity? ((Activity)context).getIntent() : null).withSerializable("search_param", builder).withInt("type", 1).navigation(context);
                return true;
            }
        });

        /**
         * 租房详情
         */
        viewProcessors.put("rentDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                Integer houseId = urlObject.getIntParam("_id");
                Integer houseSource = urlObject.getIntParam("_type");

                if (houseId == null || houseSource == null) {
                    return false;
                }
                ARouter.getInstance().build("/view/rentDetail").withInt("_id", houseId).withInt("_type", houseSource).navigation(context);
                return true;
            }
        });

        /**
         * 海外列表
         */
        viewProcessors.put("overSeasList", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                // List and landing links need no parameters and always return true.
                ARouter.getInstance().build("/oversea/list").navigation(context);
                return true;
            }
        });

        /**
         * 海外详情
         */
        viewProcessors.put("overSeasDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                Integer houseId = urlObject.getIntParam("_id");
                if (houseId == null) {
                    return false;
                }
                ARouter.getInstance().build("/view/overSeasDetail").withInt("_id", houseId).navigation(context);
                return true;
            }
        });

        /**
         * 有看房团的列表
         */
        viewProcessors.put("watchHouseList", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                ARouter.getInstance().build("/view/watchHouseList").navigation(context);
                return true;
            }
        });

        /**
         * 看房团详情
         */
        viewProcessors.put("watchHouseDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                Integer houseId = urlObject.getIntParam("_id");
                if (houseId == null) {
                    return false;
                }
                ARouter.getInstance().build("/view/watchHouseDetail").withInt("_id", houseId).navigation(context);
                return true;
            }
        });

        /**
         * 看房团报名
         */
        viewProcessors.put("watchHouseApply", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                Integer houseId = urlObject.getIntParam("_id");
                // Both _id and _name are required. The other extras are fixed values sent to the
                // apply screen, with -1 for postion and join_number.
                String name = urlObject.params.get("_name");
                if (houseId == null || name == null) {
                    return false;
                }

                Bundle bundle = new Bundle();
                bundle.putString("_name", name);
                bundle.putInt("_id", houseId);
                bundle.putBoolean("key_is_singn_up_kft", true); // 是否从看房团报名按钮跳过去的
                bundle.putInt("postion", -1);
                bundle.putInt("join_number", -1);

                ARouter.getInstance().build("/view/watchHouseApply")
                        .with(bundle).navigation(context);

                return true;
            }
        });

        /**
         * 小区详情
         */
        viewProcessors.put("communityDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                Integer houseId = urlObject.getIntParam("_id");
                Integer houseSource = urlObject.getIntParam("_from");

                if (houseId == null || houseSource == null) {
                    return false;
                }

                // The link parameters _id and _from are passed on under the extra names id and
                // key.from.
                ARouter.getInstance().build("/community/detailDeprecated").withInt("id", houseId).withInt("key.from", houseSource).navigation(context);
                return true;
            }
        });

        /**
         * 品牌列表
         */
        viewProcessors.put("brandList", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                ARouter.getInstance().build("/newHouse/brand/list").navigation(context);
                return true;
            }
        });

        /**
         * 公寓首页
         */
        viewProcessors.put("aazBrandMansionList", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                ARouter.getInstance().build("/view/aazBrandMansionList").navigation(context);
                return true;
            }
        });

        /**
         * 公寓楼盘详情
         */
        viewProcessors.put("aazBrandMansionDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                Integer houseId = urlObject.getIntParam("_id");
                if (houseId == null) {
                    return false;
                }
                ARouter.getInstance().build("/view/aazBrandMansionDetail").withInt("_id", houseId).navigation(context);
                return true;
            }
        });

        /**
         * 网页
         */
        viewProcessors.put("webview", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                // Example: a link whose query is _url=T?a=1&b=2, with T a full http address, is
                // split on & before this runs. So _url holds T?a=1 and b=2 is a separate
                // parameter. After _url is removed, b=2 is merged back into the target, which
                // prints as T?a=1&b=2.
                String url = urlObject.params.get("_url");
                if (url == null) {
                    return false;
                }
                url = url.trim();
                URL targetUrl;
                try {
                    targetUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return false;
                }
                // 其余参数合并到目标网页地址
                urlObject.params.remove("_url");
                // Because params is a TreeMap, a link parameter overwrites a target parameter of
                // the same name, and the rebuilt address lists parameters in key order. Values are
                // not percent-decoded on either side.
                targetUrl.params.putAll(urlObject.params);

                // Callers may pass browser_type in extrasBundle. A null bundle or a missing key
                // gives 1.
                int browserType = extrasBundle  != null ? extrasBundle.getInt("browser_type", 1) : 1;
                ActivityJumpProxy.openBrowser(context, targetUrl.toString(), browserType, (PushMsgBean) null, (BrowserRightBtConfig) null);
                return true;
            }
        });

        /**
         * 通勤房
         */
        viewProcessors.put("commuteHouse", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                ARouter.getInstance().build("/commute/setTarget").navigation(context);
                return true;
            }
        });

        /**
         * 我的钱包
         */
        viewProcessors.put("walletDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                ARouter.getInstance().build("/userCenter/myWallet").navigation(context);
                return true;
            }
        });

        /**
         * 品牌公寓详情
         */
        viewProcessors.put("aazBrandDetail", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                Integer id = urlObject.getIntParam("_id");
                if (id == null) {
                    return false;
                }
                ARouter.getInstance().build("/view/aazBrandDetail").withInt("_id", id).navigation(context);
                return true;
            }
        });
    }

    /**
     * Both service routes return true on every branch, including the login broadcast and the
     * refusal toast, so such links always count as handled.
     */
    private void initServiceProcessors() {
        /**
         * 租房发布管理页面
         */
        serviceProcessors.put("rentingPublishList", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                // The cast requires the application context to be App. When the user is logged
                // out, only the login broadcast is sent.
                App app = (App) context.getApplicationContext();
                if (!app.isLogin()) {
                    sendLoginBroadcast(context);
                } else {
                    ARouter.getInstance().build("/rentHouse/manager").navigation(context);
                }
                return true;
            }
        });

        /**
         * 租房发布页面
         */
        serviceProcessors.put("rentingPublish", new Processor() {
            @Override
            public boolean process(URL urlObject, Context context, Bundle extrasBundle) {
                App app = (App) context.getApplicationContext();
                if (!app.isLogin()) {
                    sendLoginBroadcast(context);
                } else if (app.getUserInfo().canPublishHouse()) {
                    // Runs on a background thread through UrlJumpProxy_, and the result comes back
                    // through onAuthResult.
                    loadAuthAndJump(urlObject, context, extrasBundle);
                } else {
                    Toast.makeText(context, R.string.broker_cannot_publish_house, Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });
    }

    private void sendLoginBroadcast(Context context) {
        context.sendBroadcast(new Intent(Keys.LOGIN_ACTION));
    }

    /**
     * The body makes a blocking API call, so it relies on the subclass override to run it on a
     * background executor. The loading indicator is shown and closed around that call only when
     * the context is a BaseActivity.
     */
    @Background
    void loadAuthAndJump(URL urlObject, Context context, Bundle extrasBundle) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoadingProgress();
        }
        App app = (App) context.getApplicationContext();
        AuthenticationResultEntity entity = app.getHaofangApi().getAnthenticationResult(app.getUserId(), app.getUserToken());
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).closeLoadingProgress();
        }
        // onAuthResult is overridden to post to the UI thread, so the navigation and toasts that
        // follow run there.
        onAuthResult(entity, urlObject, context, extrasBundle);
    }

    @UiThread
    void onAuthResult(AuthenticationResultEntity entity, URL urlObject, Context context, Bundle extrasBundle) {
        // There are three outcomes. A verify status of 1 opens the publish screen. Any other
        // status asks the user to complete identity verification. A failed response or a missing
        // result shows a data-error toast. Toasts appear only when the context is a BaseActivity.
        if (entity != null && entity.isOk()) {
            AuthenticationResultBean dataBean = entity.getData();
            if (dataBean != null && dataBean.getResult() != null) {
                boolean isIDVerifyStatus = dataBean.getResult().getiIDVerifyStatus() == 1;
                if (isIDVerifyStatus) {
                    ARouter.getInstance().build("/rentHouse/publish").navigation(context);
                } else {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).showToast("为了您和租客的权益，请先到个人中心点击头像，完成身份认证。");
                    }
                }
            } else {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showToast("数据错误");
                }
            }
        } else {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showToast("数据错误");
            }
        }
    }

    /**
     * Sends cityId, type and houseId to checkEsfPublishtHouse. The callback then shows either a
     * one-time guide page or the publish screen, passing on whether the current city can publish.
     */
    @UiThread
    void checkEsfPublish(Context context,String cityId,String type,String houseId){
        HaofangApi.getInstance().checkEsfPublishtHouse(cityId, type, houseId, new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString, Object objResult, PaHttpResponse rawResponse) {
                handleSuccess(statusCode, responseString, (EsfAuthEntity)objResult, rawResponse);
            }



            public void handleSuccess(int statusCode, String responseString, EsfAuthEntity objResult, PaHttpResponse rawResponse) {
                // The context is cast to Activity here and in onFailure, so it must be an
                // activity. A finishing activity makes the callback do nothing.
                if (objResult == null || context == null || ((Activity)context).isFinishing()) {
                    return;
                }

                SharedPreferences sp = context.getSharedPreferences("label_intro", Context.MODE_PRIVATE);
                // The flag defaults to true, so the first call opens the guide page and sets the
                // flag to false, and later calls go to the publish screen. If the guide url is
                // empty, the flag stays true and nothing is opened, so the next call tries the
                // guide again.
                boolean firstEnter = sp.getBoolean("esf_publish_first_time", true);

                if (firstEnter) {
                    if (!TextUtils.isEmpty(objResult.getFrist_guide_url())) {
                        InnerBrowserActivity.start(((BaseActivity)context), "", objResult.getFrist_guide_url().trim(), 1);
                        sp.edit().putBoolean("esf_publish_first_time", false).apply();
                    } else {
                        DevUtil.e("patrack", "UrlJumpProxy ： 引导页url 为空");
                    }
                } else {
                    ARouter.getInstance().build("/oldHouse/publish")
                            .withBoolean("CURRENT_CAN_PUBLISH",objResult.isCurrent_city_can_publish())
                            .navigation(context);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException exception) {
                if (context == null || ((Activity)context).isFinishing()) {
                    return;
                }
                // Only a non-empty response body is shown; otherwise the failure is silent.
                if (!TextUtils.isEmpty(responseString)){
                    ToastCommom.getInstance().show(context, responseString);
                }

            }
        });
    }

    /**
     * 类似url的对象。除了包含大部分url的属性外并且增加一些辅助功能得到类似web中location对象的功能。
     */
    public static class URL {
        public final String scheme;
        public final String host;
        public final String path;
        /**
         * Query values keyed by name and sorted by key. A repeated key keeps its last value, and a
         * part without = maps to an empty string.
         */
        public final Map<String, String> params = new TreeMap<>();

        public URL(String url) throws MalformedURLException {
            int index = url.indexOf("://");
            if (index == -1) {
                throw new MalformedURLException();
            }
            scheme = url.substring(0, index);
            String rest = url.substring(index + 3);
            index = rest.indexOf("/");
            int queryIndex = rest.indexOf("?");
            if (queryIndex != -1 && (index == -1 || queryIndex < index)) {
                rest = rest.substring(0, queryIndex) + "/" + rest.substring(queryIndex);
                index = queryIndex;
            }
            if (index == -1) {
                host = rest;
                path = "";
            } else {
                host = rest.substring(0, index);
                // The path keeps any further slashes. A trailing ? with nothing after it splits
                // into one empty part, which adds the key "" with value "".
                String partOfPath = rest.substring(index + 1);
                index = partOfPath.indexOf("?");
                if (index == -1) {
                    path = partOfPath;
                } else {
                    path = partOfPath.substring(0, index);
                    String partOfParams = partOfPath.substring(index + 1);
                    for (String part : partOfParams.split("&")) {
                        index = part.indexOf("=");
                        if (index == -1) {
                            params.put(part, "");
                        } else {
                            params.put(part.substring(0, index), part.substring(index + 1));
                        }
                    }
                }
            }
        }

        /**
         * Returns null when the key is absent or its value is not a decimal int, which includes an
         * empty value and one outside int range.
         */
        public Integer getIntParam(String key) {
            Integer intValue = null;
            if (!params.containsKey(key)) return intValue;
            try {
                intValue = Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
            }
            return intValue;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append(String.format("%s://%s/%s", scheme, host, path));

            if(params.size() > 0){
                List<String> list = new ArrayList<>();
                for(String key : params.keySet()){
                    list.add(String.format("%s=%s", key, params.get(key)));
                }

                sb.append("?");
                for(int i = 0;i < list.size();i++){
                    sb.append(list.get(i));
                    if(i != list.size() - 1){
                        sb.append("&");
                    }
                }
            }

            return sb.toString();
        }
    }
}
