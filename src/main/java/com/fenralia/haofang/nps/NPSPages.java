/*
 * Classifies a recorded page by comparing its activity's simple class name against fixed sets
 * built once in a static block. Some checks also look at the fragment name and state. Matches are
 * exact, case-sensitive string comparisons.
 */
package com.fenralia.haofang.nps;

import com.fenralia.haofang.base.PaPageRecord;
import com.fenralia.haofang.business.SearchsMapActivity_;
import com.fenralia.haofang.business.SearchsNewActivity_;
import com.fenralia.haofang.business.map.MapActivity_;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity_;
import com.fenralia.haofang.newbusiness.map.view.MapFragment;
import com.fenralia.haofang.newbusiness.newhouse.detail.view.NewHouseDetailActivity;
import com.fenralia.haofang.newbusiness.newhouse.list.view.NewHouseListActivity;
import com.fenralia.haofang.newbusiness.oldhouse.detail.view.OldHouseDetailActivity_;
import com.fenralia.haofang.newbusiness.oldhouse.list.view.OldHouseListActivity_;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.view.RentHouseDetailActivity;
import com.fenralia.haofang.newbusiness.renthouse.houselist.view.RentHouseListActivity;
import com.fenralia.haofang.newbusiness.im.activity.ChatPageActivity;

import java.util.Set;
import java.util.TreeSet;

public final class NPSPages {
    /**
     * TreeSet with natural ordering throws NullPointerException on contains(null), so the
     * set-based checks need a non-null activityName.
     */
    private static final Set<String> detailPages = new TreeSet<>();
    private static final Set<String> listPages = new TreeSet<>();
    private static final Set<String> searchPages = new TreeSet<>();
    private static final Set<String> chatPages = new TreeSet<>();

    static {
        // Simple names are stored, so a record must carry the class name exactly as declared,
        // including any trailing underscore.
        detailPages.add(NewHouseDetailActivity.class.getSimpleName());
        detailPages.add(OldHouseDetailActivity_.class.getSimpleName());
        detailPages.add(RentHouseDetailActivity.class.getSimpleName());

        listPages.add(NewHouseListActivity.class.getSimpleName());
        listPages.add(OldHouseListActivity_.class.getSimpleName());
        listPages.add(RentHouseListActivity.class.getSimpleName());

        searchPages.add(SearchsNewActivity_.class.getSimpleName());
        searchPages.add(SearchsMapActivity_.class.getSimpleName());

        // Only one chat activity is registered, so isChatPage matches that single name.
        chatPages.add(ChatPageActivity.class.getSimpleName());
    }

    /**
     * record itself must not be null for any check in this class.
     */
    public static boolean isDetailPage(PaPageRecord record){
        return detailPages.contains(record.activityName);
    }

    public static boolean isSearchPage(PaPageRecord record){
        return searchPages.contains(record.activityName);
    }
    /**
     * True only on MainActivity_ while its state is "filtering" or its fragment is MapFragment.
     * state and fragmentName may be null. activityName is compared from the constant side, so it
     * may be null too.
     */
    public static boolean isMainFilterPage(PaPageRecord record){

        return MainActivity_.class.getSimpleName().equals(record.activityName)
                && (
                    (record.state != null && record.state.equals("filtering"))
                    ||
                    (record.fragmentName != null && record.fragmentName.equals(MapFragment.class.getSimpleName()))
                );
    }

    /**
     * Matches MapActivity_, or MapFragment inside any activity. activityName must not be null
     * here.
     */
    public static boolean isMapPage(PaPageRecord record){
        boolean mapPage = record.activityName.equals(MapActivity_.class.getSimpleName());

        boolean mapFragPage = (record.fragmentName != null && record.fragmentName.equals(MapFragment.class.getSimpleName()));

        // A MapFragment record counts whatever its activity is. With MainActivity_ it therefore
        // satisfies both this check and isMainFilterPage.
        return mapFragPage || mapPage;
    }

    public static boolean isChatPage(PaPageRecord record){
        return chatPages.contains(record.activityName);
    }
}
