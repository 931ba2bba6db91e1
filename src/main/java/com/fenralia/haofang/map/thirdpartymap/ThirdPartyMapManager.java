/*
 * Lets the user choose an installed map app and starts navigation in it. The constructor narrows
 * the fixed package list to apps that are installed and, if any remain, builds a bottom-sheet menu
 * with one entry per app. showMapChooser then shows that menu, or navigates directly when exactly
 * one app is installed, or shows a toast when none is.
 */
package com.fenralia.haofang.map.thirdpartymap;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Toast;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.widget.HFBottomSheetUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class ThirdPartyMapManager {
    /**
     * 包名集合
     */
    private static List<String> packageNames = new ArrayList<String>();

    static {
        // This order sets the order of the chooser entries, because the filtered copy and the
        // LinkedHashMap both keep it.
        packageNames.add("com.baidu.BaiduMap");
        packageNames.add("com.autonavi.minimap");
        packageNames.add("com.google.android.apps.maps");
    }

    /**
     * Becomes false when no supported app is installed, and in that case bottomSheet is never
     * created.
     */
    private boolean available = true;

    private List<String> mapNames;
    private List<String> mapPackages;
    private Activity activity;
    private NavParamEntity navParam;
    private BottomSheetDialog bottomSheet;

    public ThirdPartyMapManager(Activity activity, NavParamEntity navParam) {
        this.activity = activity;
        this.navParam = navParam;
        initMaps();
    }

    private void initMaps() {
        mapNames = new ArrayList<>();
        // A copy, so removing uninstalled packages leaves the shared static list intact; after the
        // loop, mapPackages.get(i) and mapNames.get(i) describe the same app.
        mapPackages = new ArrayList<>(packageNames);
        for (Iterator<String> iterator = mapPackages.iterator(); iterator.hasNext(); ) {
            String packageName = iterator.next();
            if (OtherMapUtil.isPackageInstalled(activity, packageName)) {
                mapNames.add(OtherMapUtil.getMapName(packageName));
            } else {
                iterator.remove();
            }
        }
        if (mapNames.size() == 0) {
            available = false;
        } else {
            LinkedHashMap<String, View.OnClickListener> itemMap = new LinkedHashMap<>();
            for (int i = 0; i < mapNames.size(); i++) {
                // Captured as a final local on each pass, so each click listener creates its own
                // app's operator.
                final Class mapClass = OtherMapUtil.getMapOperatorClass(mapPackages.get(i));

                itemMap.put("使用" + mapNames.get(i) + "导航", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ThirdPartyMapManager.class);
                        MapOperatorFactory.create(mapClass).navigate(activity, navParam);
                    }
                });
            }
            bottomSheet = HFBottomSheetUtil.createTextDialog(activity, "", false, itemMap);
        }
    }

    public void showMapChooser() {
        // For example, two installed apps show the sheet, one app navigates at once, and zero apps
        // reach the toast, where bottomSheet is null and is never touched.
        if (available && mapNames.size() != 1) {
            bottomSheet.show();
        } else {
            if (mapNames.size() == 1) {
                MapOperatorFactory.create(OtherMapUtil.getMapOperatorClass(mapPackages.get(0))).navigate(activity, navParam);
            } else {
                Toast.makeText(activity, "您尚未安装任何地图应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
