/*
 * Holds the settings of one plugin entry, mostly as public String fields that the JSON mapper in
 * this package fills through the setters and reads back through the getters. Flags are compared as
 * literal strings rather than booleans, for example isOperationMagnet against "Y" and colSpan
 * against "2"; isCenter and isSwitch are booleans and screenLoc is an int. pluginSet and
 * subPluginInfos nest further PluginInfo objects, forming a tree. createPluginItem turns an entry
 * into a view, choosing its class from isOperationMagnet and shape and its width from colSpan, and
 * clone makes a shallow copy.
 */
package com.pingan.anydoor.module.plugin.model;

import android.content.Context;
import android.widget.FrameLayout;

import com.paic.hyperion.core.hfjson.annotation.HFJsonObject;
import com.paic.hyperion.core.hflog.HFLogger;
import com.pingan.anydoor.common.utils.DisplayUtils;
import com.pingan.anydoor.module.plugin.PluginController;
import com.pingan.anydoor.nativeui.plugin.CircularPluginItem;
import com.pingan.anydoor.nativeui.plugin.DefaultPluginItem;
import com.pingan.anydoor.nativeui.plugin.MagnetPluginItem;
import com.pingan.anydoor.nativeui.plugin.PluginItem;
import com.pingan.anydoor.nativeui.plugin.RoundedCornerPluginItem;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义插件 插件信息(使用方式见:{@link com.paic.hyperion.core.hfjson.annotation.HFJsonObject})
 */
@HFJsonObject(fieldDetectionPolicy = HFJsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PluginInfo implements Serializable, Cloneable {

    /**
     * 插件别名
     */
    public String alias;

    /**
     * 插件自动下载
     */
    public String autoDownload;

    /**
     * 图片列表
     */
    public List<String> bgImgs;

    /**
     * 插件分类
     */
    public String category;

    /**
     * 自定义插件跨列显示【1-1列 2-2列】
     */
    public String colSpan;

    /**
     * 插件归属公司名称
     */
    public String company;

    /**
     * 插件详情说明
     */
    public String detail;

    /**
     * 插件详情字体颜色
     */
    public String detailColor;

    /**
     * 插件显示场景
     */
    public String displayScenarios;

    /**
     * 插件下载时间
     */
    public String downloadTime;

    /**
     * h5基础包地址
     */
    public String h5BaseUrl;

    /**
     * 是否需要h5缓存
     */
    public String h5Cacheable;

    /**
     * h5基础包时间
     */
    public String h5Time;

    /**
     * 插件是否有消息
     */
    public String hasMessage;

    /**
     * 插件图标
     */
    public String icon;

    /**
     * 插件图标背景色
     */
    public String iconColor;

    /**
     * 插件显示结束时间
     */
    public String iconEndTime;

    /**
     * 插件图标 纯图片
     */
    public String iconImg;

    /**
     * 插件显示开始时间
     */
    public String iconStartTime;

    /**
     * 插件显示时间段
     */
    public String iconTimeSpan;

    /**
     * 插件图标显示方式
     */
    public String iconType;

    /**
     * 插件图标版本
     */
    public String iconVersion;

    /**
     * 是否居中
     */
    public boolean isCenter;

    /**
     * 插件隐藏
     */
    public String isHide;

    /**
     * 是否直接跳转APP
     */
    public String isJumpingApp;

    /**
     * 是否新插件
     */
    public String isNewPlugin;

    /**
     * 是否开启磁吸效果[Y/N]
     */
    public String isOperationMagnet;

    /**
     * 安装第三方 是否提示
     */
    public String isPromptInstallation;

    /**
     * 跳转应用包名[Android]
     */
    public String jumpAppPackageAndroid;

    /**
     * 跳转应用版本[Android]
     */
    public String jumpAppVersionAndroid;

    /**
     * 跳转链接
     */
    public String jumpingLink;

    /**
     * Stored and exchanged as text under the JSON key loc; nothing in this class interprets it.
     */
    public String loc;

    /**
     * 创意ID
     */
    public String ideaId;

    /**
     * 分类类型
     */
    public String categoryType;

    /**
     * 数据来源
     */
    public String dataFrom;

    /**
     * 是否来自换一换
     */
    public boolean isSwitch;

    /**
     * 跳转三方程序MD5值[Android]
     */
    public String md5Sign;

    /**
     * 插件未读消息url
     */
    public String messageUrl;

    /**
     * 插件模块
     */
    public String modle;

    /**
     * 插件名称
     */
    public String name;

    /**
     * 导航版本
     */
    public String navigationVersion;

    /**
     * 跳转的页面是否依赖于登录态
     */
    public String needLogin;

    /**
     * 插件应用集合
     */
    public List<PluginInfo> pluginSet;

    /**
     * 插件唯一id
     */
    public String pluginUid;

    /**
     * 插件url版本
     */
    public String pluginVersion;

    /**
     * 插件所在屏位置
     */
    public int screenLoc;

    /**
     * 插件形状[Circular-圆形 RoundedCorner-圆角]
     */
    public String shape;

    /**
     * 自定义插件展开列表
     */
    public List<PluginInfo> subPluginInfos;

    /**
     * 插件标题
     */
    public String title;

    /**
     * 插件标题字体颜色
     */
    public String titleColor;

    /**
     * 插件类型
     */
    public String type;

    /**
     * 插件更新时间
     */
    public String updatedDate;

    /**
     * 跳转URL链接
     */
    public String url;

    /**
     * 断网跳转URL链接
     */
    public String url4BadNetWork;

    /**
     * 插件适用的系统
     */
    public String userSystem;

    /**
     * 插件版本
     */
    public String version;

    /**
     * 复制插件对象
     *
     * @return 复制的插件对象
     */
    @Override
    public PluginInfo clone() {
        // super.clone copies every field shallowly, so the copy shares the same bgImgs, pluginSet
        // and subPluginInfos list objects with the original. Adding to or removing from a list
        // through either object affects both, while reassigning a field on the copy does not.
        PluginInfo o = null; // 拷贝目标对象
        try {
            o = (PluginInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Since this class implements Cloneable, Object.clone does not throw here. The catch
            // only satisfies the checked exception and would return null after logging.
            HFLogger.e("PluginInfo", e);
        }
        return o;
    }

    /**
     * 通过插件信息创建一个插件实体
     *
     * @param context           上下文
     * @param vertexSize        项目大小
     * @param shapeSize                    项目图形半径
     * @param needFitScreenType 是否需要适配
     * @return 插件实体对象
     */
    public PluginItem createPluginItem(Context context, int vertexSize, float shapeSize, boolean needFitScreenType) {
        // The view class is chosen in a fixed priority: magnet first, then shape, then default.
        // The magnet check applies only when needFitScreenType is true. So with isOperationMagnet
        // "Y", shape "Circular" and needFitScreenType false, the result is a CircularPluginItem.
        PluginItem item;
        // Putting the literal first in equals lets null fields fall through without error. The
        // comparisons are case-sensitive, so "y" or "circular" do not match.
        if (needFitScreenType && "Y".equals(isOperationMagnet)) {
            item = new MagnetPluginItem(context, shapeSize);
        } else if ("Circular".equals(shape)) {
            item = new CircularPluginItem(context, shapeSize);
        } else if ("RoundedCorner".equals(shape)) {
            item = new RoundedCornerPluginItem(context, shapeSize);
        } else {
            // Any other shape, including null or an empty string, gets the default item.
            item = new DefaultPluginItem(context, shapeSize);
        }
        // A two-column entry (colSpan "2") spans two vertices plus the gap between columns; for
        // example, spacing 10 and vertexSize 100 give a width of 210. A one-column entry is
        // exactly vertexSize wide and the spacing value is discarded. Height is vertexSize in both
        // cases.
        int parentWidth = DisplayUtils.getInstance().getItemSpacing();
        if (this.isCategoryContent()) {
            parentWidth += vertexSize * 2;
        } else {
            parentWidth = vertexSize;
        }
        item.setLayoutParams(new FrameLayout.LayoutParams(parentWidth, vertexSize));
        // The item receives this object itself, not a clone, so later changes to this PluginInfo
        // are visible through the item.
        item.setPluginInfo(this);
        // The content description is the plugin uid, which is null if the JSON had none.
        item.setContentDescription(getPluginUid());
        // Every item built here gets the same listener object from the PluginController singleton.
        item.setOnClickListener(PluginController.getInstance().pluginClickListener);
        return item;
    }

    /**
     * 获取插件别名
     *
     * @return 插件别名
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 获取 自动下载
     */
    public String getAutoDownload() {
        return autoDownload;
    }

    public List<String> getBgImgs() {
        return bgImgs;
    }

    /**
     * 获取插件分类
     *
     * @return 插件分类
     */
    public String getCategory() {
        return this.category;
    }

    /**
     * 获取插件占列宽[所需的列宽数]
     *
     * @return 占列宽列表数
     */
    public int getCategoryCount() {
        // Returns 2 only when colSpan is exactly "2"; null, "1", "3" or " 2" all give 1, so a
        // count above two is never reported.
        return isCategoryContent() ? 2 : 1;
    }

    public String getColSpan() {
        return colSpan;
    }

    public String getCompany() {

        return company;
    }

    /**
     * 获取插件详情说明
     *
     * @return 插件详情说明
     */
    public String getDetail() {
        return detail;
    }

    /**
     * 获取插件详情颜色
     *
     * @return 插件详情颜色
     */
    public String getDetailColor() {
        return detailColor;
    }

    public String getDisplayScenarios() {
        return this.displayScenarios;
    }

    /**
     * 获取插件下载时间
     *
     * @return 插件下载时间
     */
    public String getDownloadTime() {
        return downloadTime;
    }

    /**
     * 获取H5基础包地址
     *
     * @return h5基础包地址
     */
    public String getH5BaseUrl() {
        return h5BaseUrl;
    }

    /**
     * 是否需要h5缓存
     **/
    public String getH5Cacheable() {
        return h5Cacheable;
    }

    /**
     * 获取H5基础包时间
     *
     * @return h5基础包时间
     */
    public String getH5Time() {
        return h5Time;
    }

    /**
     * 获取插件是否有消息
     *
     * @return 插件是否有消息
     */
    public String getHasMessage() {
        return this.hasMessage;
    }

    /**
     * 获取插件图标资源
     *
     * @return 插件图标资源
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 获取插件图标背景色
     *
     * @return 插件图标背景色
     */
    public String getIconColor() {
        return this.iconColor;
    }

    /**
     * 获取插件显示结束时间
     *
     * @return 插件显示结束时间
     */
    public String getIconEndTime() {
        return iconEndTime;
    }

    /**
     * 获取插件图标[纯图片]
     *
     * @return 插件图标[纯图片]
     */
    public String getIconImg() {
        return iconImg;
    }

    /**
     * 获取插件显示开始时间
     *
     * @return 插件显示开始时间
     */
    public String getIconStartTime() {
        return iconStartTime;
    }

    /**
     * 获取插件图标显示时间段
     *
     * @return 插件图标显示时间段
     */
    public String getIconTimeSpan() {
        return this.iconTimeSpan;
    }

    /**
     * 获取插件图标显示方式
     */
    public String getIconType() {
        return iconType;
    }

    /**
     * 获取插件图标版本
     */
    public String getIconVersion() {
        return iconVersion;
    }

    /**
     * 获取插件隐藏
     */
    public String getIsHide() {
        return this.isHide;
    }

    /**
     * 是否直接跳转APP
     **/
    public String getIsJumpingApp() {
        return this.isJumpingApp;
    }

    /**
     * 是否新插件
     **/
    public String getIsNewPlugin() {
        return this.isNewPlugin;
    }

    /**
     * 是否开启磁吸效果[Y/N]
     */
    public String getIsOperationMagnet() {
        // Only the exact value "Y" selects the magnet item in createPluginItem, and only when the
        // caller asks for screen fitting.
        return isOperationMagnet;
    }

    /**
     * 安装第三方 是否提示
     */
    public String getIsPromptInstallation() {
        return this.isPromptInstallation;
    }

    /**
     * 获取跳转应用包名[Android]
     *
     * @return 跳转应用包名[Android]
     */
    public String getJumpAppPackageAndroid() {
        return jumpAppPackageAndroid;
    }

    /**
     * 获取跳转三方应用版本
     *
     * @return 跳转三方应用版本
     */
    public String getJumpAppVersionAndroid() {
        return this.jumpAppVersionAndroid;
    }

    /**
     * 获取点击跳转链接
     *
     * @return 点击跳转链接
     */
    public String getJumpingLink() {
        return jumpingLink;
    }

    public String getLoc() {
        return loc;
    }

    /**
     * ideaId, categoryType, dataFrom and isSwitch have no setters here and are neither read nor
     * written by PluginInfo$$JsonObjectMapper. So they can be set only through the public fields,
     * and they are lost in a JSON round trip through that mapper.
     */
    public String getIdeaId() {
        return ideaId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    /**
     * 获取跳转三方APP安全验签[Android]
     *
     * @return 跳转三方APP安全验签[Android]
     */
    public String getMd5Sign() {
        return this.md5Sign;
    }

    /**
     * getMessage and setMessage read and write hasMessage, the same field as getHasMessage and
     * setHasMessage; the mapper uses only the latter pair.
     */
    public String getMessage() {
        return this.hasMessage;
    }

    public void setMessage(String hasMessage) {
        this.hasMessage = hasMessage;
    }

    /**
     * 获取消息接口URL
     *
     * @return 消息接口URL
     */
    public String getMessageUrl() {
        return this.messageUrl;
    }

    /**
     * 获取插件模块
     *
     * @return 插件模块
     */
    public String getModle() {
        return modle;
    }

    /**
     * 获取插件名称
     *
     * @return 插件名称
     */
    public String getName() {
        return name;
    }

    public String getNavigationVersion() {
        return this.navigationVersion;
    }

    /**
     * 跳转的页面是否依赖于登录态
     ***/
    public String getNeedLogin() {
        return this.needLogin;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this entry, and clones
     * share it too.
     */
    public List<PluginInfo> getPluginSet() {
        return this.pluginSet;
    }

    /**
     * 获取唯一标识
     *
     * @return 唯一标识
     */
    public String getPluginUid() {
        return pluginUid;
    }

    /**
     * 获取插件版本
     *
     * @return 插件版本
     */
    public String getPluginVersion() {
        return pluginVersion;
    }

    /**
     * Defaults to 0 when the JSON has no screenLoc or has a value that cannot be read as an int.
     */
    public int getScreenLoc() {
        return screenLoc;
    }

    /**
     * 获取插件形状
     *
     * @return 插件形状
     */
    public String getShape() {
        return shape;
    }

    public List<PluginInfo> getSubPluginInfos() {
        // Returns the live nested list; it is null when the JSON had no array for subPluginInfos.
        return subPluginInfos;
    }

    /**
     * 获取插件标题
     *
     * @return 插件标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取插件文字颜色
     *
     * @return 插件文字颜色
     */
    public String getTitleColor() {
        return titleColor;
    }

    /**
     * 获取插件类型
     *
     * @return 插件类型
     */
    public String getType() {
        return type;
    }

    /**
     * 获取插件更新时间
     *
     * @return 插件更新时间
     */
    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * 获取插件URL
     *
     * @return 插件URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取 断网访问的URL
     *
     * @return 断网访问的URL
     */
    public String getUrl4BadNetWork() {
        // getUrl4BadNetWork and getUrl4BadNetwork differ only in the case of one letter and return
        // the same field; the mapper calls the lower-case-w version.
        return url4BadNetWork;
    }

    /**
     * 获取 断网访问的URL
     *
     * @return 断网访问的URL
     */
    public String getUrl4BadNetwork() {
        return url4BadNetWork;
    }

    public String getUserSystem() {
        return userSystem;
    }

    /**
     * 获取插件版本
     *
     * @return 插件版本
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * 当前插件是否占2列
     *
     * @return 是否占2列
     */
    public boolean isCategoryContent() {
        // Exact string match on colSpan. "2" counts as two columns, and so does a JSON number 2,
        // since the mapper stores it as the text "2"; "02" or " 2" do not count.
        return "2".equals(getColSpan());
    }

    public boolean isCenter() {
        // Getter for the boolean field of the same name; the mapper reads and writes the field
        // directly rather than through this method or setCenter.
        return isCenter;
    }

    /**
     * 设置插件别名
     *
     * @param alias 插件别名
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAutoDownload(String autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setBgImgs(List<String> bgImgs) {
        // Keeps the caller's list reference without copying; the mapper passes either a fresh
        // ArrayList or null.
        this.bgImgs = bgImgs;
    }

    /**
     * 设置类别
     *
     * @param category 类别
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setCenter(boolean center) {
        isCenter = center;
    }

    public void setColSpan(String colSpan) {
        this.colSpan = colSpan;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * 设置插件详情说明
     *
     * @param detail 插件详情说明
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * 设置插件详情颜色
     *
     * @param detailColor 插件详情颜色
     */
    public void setDetailColor(String detailColor) {
        this.detailColor = detailColor;
    }

    public void setDisplayScenarios(String displayScenarios) {
        this.displayScenarios = displayScenarios;
    }

    /**
     * 设置 插件下载时间
     *
     * @param downloadTime 插件下载时间
     */
    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    /**
     * 设置H5基础包地址
     *
     * @param h5BaseUrl H5基础包地址
     */
    public void setH5BaseUrl(String h5BaseUrl) {
        this.h5BaseUrl = h5BaseUrl;
    }

    public void setH5Cacheable(String h5Cacheable) {
        this.h5Cacheable = h5Cacheable;
    }

    /**
     * 设置H5基础包时间
     *
     * @param h5Time H5基础包时间
     */
    public void setH5Time(String h5Time) {
        this.h5Time = h5Time;
    }

    /**
     * 设置插件是否有消息
     *
     * @param hasMessage 插件是否有消息
     */
    public void setHasMessage(String hasMessage) {
        this.hasMessage = hasMessage;
    }

    /**
     * 设置插件图标
     *
     * @param icon 插件图标
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 设置插件图标背景色
     *
     * @param iconColor 插件图标背景色
     */
    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    /**
     * 设置插件显示结束时间
     *
     * @param iconEndTime 插件显示结束时间
     */
    public void setIconEndTime(String iconEndTime) {
        this.iconEndTime = iconEndTime;
    }

    /**
     * 设置插件图标 纯图片
     *
     * @param iconImg 插件图标
     */
    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    /**
     * 设置插件显示开始时间
     *
     * @param iconStartTime 插件显示开始时间
     */
    public void setIconStartTime(String iconStartTime) {
        this.iconStartTime = iconStartTime;
    }

    /**
     * 设置插件图标显示时间段
     *
     * @param iconTimeSpan 插件图标显示时间段
     */
    public void setIconTimeSpan(String iconTimeSpan) {
        this.iconTimeSpan = iconTimeSpan;
    }

    /**
     * 设置插件图标显示方式
     */
    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setIconVersion(String iconVersion) {
        this.iconVersion = iconVersion;
    }

    /**
     * 设置插件是否隐藏
     *
     * @param isHide 插件是否隐藏
     */
    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    /**
     * 设置是否直接跳转APP
     **/
    public void setIsJumpingApp(String isJumpingApp) {
        this.isJumpingApp = isJumpingApp;
    }

    /**
     * 是否新插件
     **/
    public void setIsNewPlugin(String isNewPlugin) {
        this.isNewPlugin = isNewPlugin;
    }

    /**
     * 是否新插件
     **/
    public void setIsNewPlugins(String isNewPlugin) {
        // setIsNewPlugins is a second name for the same assignment as setIsNewPlugin; the mapper
        // calls setIsNewPlugin.
        this.isNewPlugin = isNewPlugin;
    }

    /**
     * 是否开启磁吸效果[Y/N]
     *
     * @param isOperationMagnet 是否开启磁吸效果
     */
    public void setIsOperationMagnet(String isOperationMagnet) {
        this.isOperationMagnet = isOperationMagnet;
    }

    /**
     * 安装第三方 是否提示
     */
    public void setIsPromptInstallation(String isPromptInstallation) {
        this.isPromptInstallation = isPromptInstallation;
    }

    /**
     * 设置跳转具体插件的包名[Android]
     *
     * @param jumpAppPackage 跳转具体插件的包名[Android]
     */
    public void setJumpAppPackageAndroid(String jumpAppPackage) {
        this.jumpAppPackageAndroid = jumpAppPackage;
    }

    /**
     * 设置跳转三方应用版本
     *
     * @param jumpAppVersion 跳转三方应用版本
     */
    public void setJumpAppVersionAndroid(String jumpAppVersion) {
        this.jumpAppVersionAndroid = jumpAppVersion;
    }

    public void setJumpingLink(String jumpingLink) {
        this.jumpingLink = jumpingLink;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    /**
     * 设置跳转三方APP安全验签[Android]
     *
     * @param md5Sign 跳转三方APP安全验签[Android]
     */
    public void setMd5Sign(String md5Sign) {
        this.md5Sign = md5Sign;
    }

    /**
     * 设置消息接口URL
     *
     * @param messageUrl 消息接口URL
     */
    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    /**
     * 设置插件模块
     *
     * @param modle 插件模块
     */
    public void setModle(String modle) {
        this.modle = modle;
    }

    /**
     * 设置插件名称
     *
     * @param name 插件名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置导航版本
     *
     * @param navigationVersion 导航版本
     */
    public void setNavigationVersion(String navigationVersion) {
        this.navigationVersion = navigationVersion;
    }

    /**
     * 跳转的页面是否依赖于登录态
     ***/
    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public void setPluginSet(List<PluginInfo> pluginSet) {
        // Replaces the whole nested list; the mapper passes null when the JSON value is not an
        // array.
        this.pluginSet = pluginSet;
    }

    /**
     * 设置唯一标识
     *
     * @param pluginUid 唯一标识
     */
    public void setPluginUid(String pluginUid) {
        this.pluginUid = pluginUid;
    }

    /**
     * 设置插件版本
     *
     * @param pluginVersion 插件版本
     */
    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public void setScreenLoc(int screenLoc) {
        // Accepts any int; nothing here checks its range.
        this.screenLoc = screenLoc;
    }

    /**
     * 设置插件形状
     *
     * @param shape 插件形状
     */
    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setSubPluginInfos(List<PluginInfo> subPluginInfos) {
        // Same replacement rule as setPluginSet, for the expandable sub-plugin list.
        this.subPluginInfos = subPluginInfos;
    }

    /**
     * 设置插件标题
     *
     * @param title 插件标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置插件文字颜色
     *
     * @param titleColor 插件文字颜色
     */
    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * 设置插件类型
     *
     * @param type 插件类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置插件更新时间
     *
     * @param updatedDate 插件更新时间
     */
    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * 设置插件URL
     *
     * @param url 插件URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置断网URL
     *
     * @param url4BadNetWork 断网URL
     */
    public void setUrl4BadNetWork(String url4BadNetWork) {
        this.url4BadNetWork = url4BadNetWork;
    }

    /**
     * 设置断网URL
     *
     * @param url4BadNetWork 断网URL
     */
    public void setUrl4BadNetwork(String url4BadNetWork) {
        // Both setter spellings assign url4BadNetWork; the mapper calls this one.
        this.url4BadNetWork = url4BadNetWork;
    }

    public void setUserSystem(String userSystem) {
        this.userSystem = userSystem;
    }

    /**
     * 设置插件版本
     *
     * @param version 插件版本
     */
    public void setVersion(String version) {
        // version is a field of its own, separate from pluginVersion, iconVersion and
        // navigationVersion, each of which has its own JSON key.
        this.version = version;
    }
}
