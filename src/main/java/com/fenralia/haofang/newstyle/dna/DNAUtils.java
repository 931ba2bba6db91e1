/*
 * Keeps a user's buy-or-rent requirement choices in step between local storage (SpProxy), the
 * server (HaofangApi) and the option tree used for editing. toDnaInfo flattens an option tree,
 * where chosen items carry isDefault 1 and, for some regions, 2, into a DnaInfo of single ids and
 * comma-joined id lists. applyDnaInfo goes the other way, flagging the matching items of a stored
 * tree in place. saveDnaInfo writes a DnaInfo locally and, when logged in, uploads it; syncDna2
 * either uploads the local DnaInfo or downloads the server's tree, and in both cases stores the
 * converted reply. fetchDnaSetting downloads and caches the default tree for the current city,
 * which loadDnaEntity later reads and marks with the saved DnaInfo.
 */
package com.fenralia.haofang.newstyle.dna;

import android.content.Context;
import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.dna.DNAEditEntity;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DNAUtils {

    /**
     * callback may be null. When app.isLogin() is false it gets only onFinal, never onSuccess or
     * onFailure.
     */
    public static void saveDnaInfo(final App app, final DnaInfo dnaInfo, final PaJsonResponseCallback callback) {
        // The local write happens first and does not depend on app.isLogin() or on the request's
        // outcome, so local data is updated even if the upload fails.
        SpProxy.saveDnaInfo((Context) app, dnaInfo, String.valueOf(SpProxy.getCityId(app)));
        // The request sends the same city id as the local write above, read again from SpProxy and
        // turned into a string, together with the user id and token from app.
        if (app.isLogin()) {
            HaofangApi.getInstance().saveDNA(dnaInfo,
                    String.valueOf(SpProxy.getCityId(app)),
                    app.getUserId(),
                    app.getToken(),
                    new PaJsonResponseCallback<BaseBean>() {
                        @Override
                        public void onSuccess(int code, String msg, BaseBean response, PaHttpResponse rawResponse) {
                            if (null != callback) {
                                callback.onSuccess(code, msg, response, rawResponse);
                            }
                        }

                        @Override
                        public void onFailure(int failType, String tag, PaHttpException httpException) {
                            if (null != callback) {
                                callback.onFailure(failType, tag, httpException);
                            }
                        }

                        @Override
                        public void onFinal() {
                            if (null != callback) {
                                callback.onFinal();
                            }
                        }
                    });
        } else {
            if (null != callback) {
                callback.onFinal();
            }
        }
    }

    /**
     * Does nothing unless app.isLogin() is true. If SpProxy.getDnaInfo(app) returns null, the option tree is
     * fetched with getDNAEditData; otherwise the local value is sent with syncDna. Either way a
     * successful reply is converted and written back the same way.
     */
    public static void syncDna2(final App app) {
        // A logged-out call returns here with no local write and no request.
        if (app.isLogin()) {
            boolean needLoadServerDna = false;
            // needLoadServerDna only records whether no DnaInfo is stored locally; the stored
            // value is read again when it is sent below rather than reused from this check.
            if (SpProxy.getDnaInfo(app) == null) {
                needLoadServerDna = true;
            }
            if (!needLoadServerDna) {
                // Upload path: the server answers with an option tree rather than a DnaInfo, so
                // the reply is passed through toDnaInfo before being stored.
                HaofangApi.getInstance().syncDna(app.getUserInfo().getiUserID(),
                        SpProxy.getCityId(app),
                        SpProxy.getDnaInfo(app),
                        app.getToken(), new PaJsonResponseCallback<DNAEditEntity.EditEntity>() {

                            @Override
                            public void onSuccess(int code, String msg, DNAEditEntity.EditEntity dnaEntity, PaHttpResponse rawResponse) {
                                // The stored value is replaced by the converted server reply, so
                                // local data follows what the server returns rather than what was
                                // sent.
                                DnaInfo dnaInfo = DNAUtils.toDnaInfo(dnaEntity);
                                SpProxy.clearDnaInfo(app);
                                SpProxy.saveDnaInfo((Context) app, dnaInfo, String.valueOf(SpProxy.getCityId(app)));
                            }

                            // A failed upload is ignored: nothing is logged and the local DnaInfo
                            // stays as it was.
                            @Override
                            public void onFailure(int failType, String tag, PaHttpException httpException) {

                            }
                        });
            } else {
                //从服务器获取
                HaofangApi.getInstance().getDNAEditData(app.getUserInfo().getiUserID(),
                        SpProxy.getCityId(app),
                        app.getToken(),
                        new PaJsonResponseCallback<DNAEditEntity.EditEntity>() {

                            @Override
                            public void onSuccess(int code, String msg, DNAEditEntity.EditEntity dnaEntity, PaHttpResponse rawResponse) {
                                // Same conversion and write as the upload path, so after either
                                // request succeeds local storage holds toDnaInfo of the server's
                                // tree.
                                DnaInfo dnaInfo = DNAUtils.toDnaInfo(dnaEntity);
                                SpProxy.clearDnaInfo(app);
                                SpProxy.saveDnaInfo((Context) app, dnaInfo, String.valueOf(SpProxy.getCityId(app)));

                            }

                            // A failed download leaves local storage without a DnaInfo, so the
                            // next call takes the download path again.
                            @Override
                            public void onFailure(int failType, String tag, PaHttpException httpException) {

                            }
                        });
            }
        }
    }

    /**
     * Buy is checked first, so if both buy and rent are flagged, buy wins; if neither is flagged,
     * the DnaInfo is returned with only the values its constructor sets. getBuy() must be
     * non-null, and so must getRent() when buy is not flagged, since getIsDefault is called on
     * them directly.
     */
    public static DnaInfo toDnaInfo(DNAEditEntity.EditEntity editableEntity) {
        DnaInfo dnaInfo = new DnaInfo();

        if (editableEntity.getBuy().getIsDefault() == 1) {
            // Requirement type 1 marks buy and 2 (below) marks rent; applyDnaInfo reads the same
            // two codes.
            dnaInfo.setRequirement_type(1);

            DNAEditEntity.EditEntity.BuyEntity buyEntity = editableEntity.getBuy();
            List<DNAEditEntity.ItemEntity> budgets = buyEntity.getBudget();
            if (budgets != null) {
                // Single-choice lists: each flagged item overwrites the one before, so the last
                // flagged item in list order wins; with none flagged, the DnaInfo keeps its own
                // values.
                for (DNAEditEntity.ItemEntity budget : budgets) {
                    if (budget.getIsDefault() == 1) {
                        dnaInfo.setBudget_id(budget.getId());
                        dnaInfo.setBudget(budget.getName());
                    }
                }
            }

            List<DNAEditEntity.ItemEntity> houseTypes = buyEntity.getHouse_type();
            String houseTypeId = "";
            String houseTypeName = "";
            if (houseTypes != null) {
                for (DNAEditEntity.ItemEntity houseType : houseTypes) {
                    if (houseType.getIsDefault() == 1) {
                        // Multi-choice lists: every flagged id and name is appended with a
                        // trailing comma, e.g. flagged ids 3 and 7 give "3,7,", which is trimmed
                        // below to "3,7"; applyDnaInfo splits this form back on commas.
                        houseTypeId += houseType.getId();
                        houseTypeName += houseType.getName();

                        houseTypeId += ",";
                        houseTypeName += ",";
                    }
                }
            }

            // The setter runs only when something was flagged, and the substring drops exactly the
            // last comma; with nothing flagged the string is empty and the field is left alone.
            if (!TextUtils.isEmpty(houseTypeId)) {
                houseTypeId = houseTypeId.substring(0, houseTypeId.length() - 1);
                dnaInfo.setHouse_type_id(houseTypeId);
            }
            if (!TextUtils.isEmpty(houseTypeName)) {
                houseTypeName = houseTypeName.substring(0, houseTypeName.length() - 1);
                dnaInfo.setHouse_type(houseTypeName);
            }

            List<DNAEditEntity.ItemEntity> spaces = buyEntity.getSpace();
            if (spaces != null) {
                for (DNAEditEntity.ItemEntity space : spaces) {
                    if (space.getIsDefault() == 1) {
                        dnaInfo.setSpace_id(space.getId());
                        dnaInfo.setSpace(space.getName());
                    }
                }
            }

            // The kyc list is joined the same way as house types, into house_kyc for ids and
            // house_kyc_name for names.
            List<DNAEditEntity.ItemEntity> probers = buyEntity.getKyc();
            String houseKycId = "";
            String houseKycName = "";
            if (probers != null) {
                for (DNAEditEntity.ItemEntity prober : probers) {
                    if (prober.getIsDefault() == 1) {
                        houseKycId += prober.getId();
                        houseKycName += prober.getName();

                        houseKycId += ",";
                        houseKycName += ",";
                    }
                }
            }
            if (!TextUtils.isEmpty(houseKycId)) {
                houseKycId = houseKycId.substring(0, houseKycId.length() - 1);
                dnaInfo.setHouse_kyc(houseKycId);
            }
            if (!TextUtils.isEmpty(houseKycName)) {
                houseKycName = houseKycName.substring(0, houseKycName.length() - 1);
                dnaInfo.setHouse_kyc_name(houseKycName);
            }

            List<DNAEditEntity.ItemEntity> regions = buyEntity.getRegion();
            StringBuilder positionId = new StringBuilder();
            StringBuilder positionName = new StringBuilder();
            if (regions != null) {
                for (DNAEditEntity.ItemEntity region : regions) {
                    if (region.getIsDefault() == 1) {
                        // Every flagged region id is collected, but the display name takes only
                        // the first flagged region: once positionName is non-empty, later regions
                        // add nothing to it. Example: regions 10 and 12 flagged give position_area
                        // "10,12" and a name made of the newstyle_prefer_trim string followed by
                        // region 10's name.
                        positionId.append(region.getId()).append(',');
                        if (TextUtils.isEmpty(positionName)) {
                            positionName.append(App.getAppContext().getString(R.string.newstyle_prefer_trim)).append(region.getName());
                        }
                    }
                }

            }

            // deleteCharAt drops the trailing comma; position_area_name below is set in every
            // case, so an empty string is stored when no region is flagged.
            if (!TextUtils.isEmpty(positionId)) {
                dnaInfo.setPosition_area(positionId.deleteCharAt(positionId.length() - 1).toString());
            }
            dnaInfo.setPosition_area_name(positionName.toString());

            // Home propendity and personal situation are single-choice and read only in the buy
            // branch; the rent branch never fills them.
            List<DNAEditEntity.ItemEntity> homePropendities = buyEntity.getHome_propendity();
            if (homePropendities != null) {
                for (DNAEditEntity.ItemEntity homePropendity : homePropendities) {
                    if (homePropendity.getIsDefault() == 1) {
                        dnaInfo.setHomePropendity(homePropendity.getId());
                        dnaInfo.setHomePropendityName(homePropendity.getName());
                    }
                }
            }

            List<DNAEditEntity.ItemEntity> personalSituations = buyEntity.getPersonal_situation();
            if (personalSituations != null) {
                for (DNAEditEntity.ItemEntity personalSituation : personalSituations) {
                    if (personalSituation.getIsDefault() == 1) {
                        dnaInfo.setPersonalSituation(personalSituation.getId());
                        dnaInfo.setPersonalSituationName(personalSituation.getName());
                    }
                }
            }
        } else if (editableEntity.getRent().getIsDefault() == 1) {
            // Rent branch: budget, space and kyc are read as in the buy branch, but regions may
            // also be excluded and subway lines add to the position.
            dnaInfo.setRequirement_type(2);
            DNAEditEntity.EditEntity.RentEntity rentEntity = editableEntity.getRent();
            List<DNAEditEntity.ItemEntity> budgets = rentEntity.getBudget();
            if (budgets != null) {
                for (DNAEditEntity.ItemEntity budget : budgets) {
                    if (budget.getIsDefault() == 1) {
                        dnaInfo.setBudget_id(budget.getId());
                        dnaInfo.setBudget(budget.getName());
                    }
                }
            }

            // The last flagged rent type id decides which house-type list is read below: 1 reads
            // entire_house_type, 2 reads share_house_type, and any other value leaves
            // house_type_id and house_type unset.
            List<DNAEditEntity.ItemEntity> rentTypes = rentEntity.getRent_type();
            if (rentTypes != null) {
                for (DNAEditEntity.ItemEntity rentType : rentTypes) {
                    if (rentType.getIsDefault() == 1) {
                        dnaInfo.setRent_type_id(rentType.getId());
                    }
                }
            }

            if (dnaInfo.getRent_type_id() == 1) {
                List<DNAEditEntity.ItemEntity> houseTypes = rentEntity.getEntire_house_type();
                String houseTypeId = "";
                String houseTypeName = "";
                if (houseTypes != null) {
                    for (DNAEditEntity.ItemEntity houseType : houseTypes) {
                        if (houseType.getIsDefault() == 1) {
                            houseTypeId += houseType.getId();
                            houseTypeName += houseType.getName();

                            houseTypeId += ",";
                            houseTypeName += ",";
                        }
                    }
                }

                if (!TextUtils.isEmpty(houseTypeId)) {
                    houseTypeId = houseTypeId.substring(0, houseTypeId.length() - 1);
                    dnaInfo.setHouse_type_id(houseTypeId);
                }
                if (!TextUtils.isEmpty(houseTypeName)) {
                    houseTypeName = houseTypeName.substring(0, houseTypeName.length() - 1);
                    dnaInfo.setHouse_type(houseTypeName);
                }
            } else if (dnaInfo.getRent_type_id() == 2) {
                List<DNAEditEntity.ItemEntity> houseTypes = rentEntity.getShare_house_type();
                String houseTypeId = "";
                String houseTypeName = "";
                if (houseTypes != null) {
                    for (DNAEditEntity.ItemEntity houseType : houseTypes) {
                        if (houseType.getIsDefault() == 1) {
                            houseTypeId += houseType.getId();
                            houseTypeName += houseType.getName();

                            houseTypeId += ",";
                            houseTypeName += ",";
                        }
                    }
                }

                if (!TextUtils.isEmpty(houseTypeId)) {
                    houseTypeId = houseTypeId.substring(0, houseTypeId.length() - 1);
                    dnaInfo.setHouse_type_id(houseTypeId);
                }
                if (!TextUtils.isEmpty(houseTypeName)) {
                    houseTypeName = houseTypeName.substring(0, houseTypeName.length() - 1);
                    dnaInfo.setHouse_type(houseTypeName);
                }
            }

            List<DNAEditEntity.ItemEntity> spaces = rentEntity.getSpace();
            if (spaces != null) {
                for (DNAEditEntity.ItemEntity space : spaces) {
                    if (space.getIsDefault() == 1) {
                        dnaInfo.setSpace_id(space.getId());
                        dnaInfo.setSpace(space.getName());
                    }
                }
            }

            List<DNAEditEntity.ItemEntity> probers = rentEntity.getKyc();
            String houseKycId = "";
            String houseKycName = "";
            if (probers != null) {
                for (DNAEditEntity.ItemEntity prober : probers) {
                    if (prober.getIsDefault() == 1) {
                        houseKycId += prober.getId();
                        houseKycName += prober.getName();

                        houseKycId += ",";
                        houseKycName += ",";
                    }
                }
            }
            if (!TextUtils.isEmpty(houseKycId)) {
                houseKycId = houseKycId.substring(0, houseKycId.length() - 1);
                dnaInfo.setHouse_kyc(houseKycId);
            }
            if (!TextUtils.isEmpty(houseKycName)) {
                houseKycName = houseKycName.substring(0, houseKycName.length() - 1);
                dnaInfo.setHouse_kyc_name(houseKycName);
            }

            // Regions flagged 1 go to position_area and regions flagged 2 go to
            // deny_position_area, both comma-joined; the display name again takes only the first
            // flagged region, behind the literal prefix.
            List<DNAEditEntity.ItemEntity> regions = rentEntity.getRegion();
            String positionId = "";
            String positionName = "";
            String denyPositionId = "";
            if (regions != null) {
                for (DNAEditEntity.ItemEntity region : regions) {
                    if (region.getIsDefault() == 1) {
                        positionId += region.getId();
                        positionId += ",";
                        if (TextUtils.isEmpty(positionName)) {
                            positionName += "倾向" + region.getName();
                        }
                    }

                    if (region.getIsDefault() == 2) {
                        denyPositionId += region.getId();
                        denyPositionId += ",";
                    }
                }
            }

            if (!TextUtils.isEmpty(positionId)) {
                positionId = positionId.substring(0, positionId.length() - 1);
                dnaInfo.setPosition_area(positionId);
            }

            if (!TextUtils.isEmpty(denyPositionId)) {
                denyPositionId = denyPositionId.substring(0, denyPositionId.length() - 1);
                dnaInfo.setDeny_position_area(denyPositionId);
            }

            // Subway lines are joined into position_subway, and each flagged line's name is added
            // to the same display name: the first piece gets the literal prefix, later ones follow
            // the "、" separator. Example: region A and lines L1 and L2 flagged give the prefix +
            // "A、L1、L2"; with no region flagged, L1 takes the prefix instead.
            List<DNAEditEntity.ItemEntity> subwayLines = rentEntity.getSubway_line();
            String subwayLineId = "";
            if (subwayLines != null) {
                for (DNAEditEntity.ItemEntity subwayLine : subwayLines) {
                    if (subwayLine.getIsDefault() == 1) {
                        subwayLineId += subwayLine.getId();
                        subwayLineId += ",";

                        if (TextUtils.isEmpty(positionName)) {
                            positionName += "倾向" + subwayLine.getName();
                        } else {
                            positionName += "、" + subwayLine.getName();
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(subwayLineId)) {
                subwayLineId = subwayLineId.substring(0, subwayLineId.length() - 1);
                dnaInfo.setPosition_subway(subwayLineId);
            }

            // Set in every case, so an empty string is stored when no region or subway line is
            // flagged.
            dnaInfo.setPosition_area_name(positionName);
        }
        return dnaInfo;
    }

    /**
     * Returns the cached option tree marked with the saved DnaInfo. With both stored, the tree is
     * marked and saved back; with only the tree stored, it is returned unmarked; with no tree
     * stored, a new empty DNAEditEntity is returned and nothing is saved, whether or not a DnaInfo
     * exists.
     */
    public static DNAEditEntity loadDnaEntity(Context context) {
        DNAEditEntity dnaEntity = SpProxy.getDnaSetting(context);
        DnaInfo dnaInfo = SpProxy.getDnaInfo(context);
        // This empty branch is the only path that returns a stored tree without applyDnaInfo, and
        // because of it the applyDnaInfo call below is reached only when dnaInfo is non-null.
        if ((dnaInfo == null) && (dnaEntity != null)) {
            //配置为空，保存的有
        } else {
            if (dnaEntity == null) {
                dnaEntity = new DNAEditEntity();
            } else {
                // applyDnaInfo changes the stored entity's items in place and returns the same
                // object, which is then passed to SpProxy.saveDnaSetting.
                dnaEntity = applyDnaInfo(dnaEntity, dnaInfo);
                SpProxy.saveDnaSetting(context, dnaEntity);
            }
        }

        return dnaEntity;
    }

    /**
     * Sets isDefault 1 (or 2 for excluded buy regions) on items whose ids match the DnaInfo,
     * changing the tree in place and returning the same dnaEntity. It only sets flags, so items
     * already flagged in the tree stay flagged. Numeric fields use -1 and string fields use "-1"
     * as the no-value mark; getData() and every string field compared with equals must be
     * non-null. A requirement type other than 1 or 2 returns the tree unchanged.
     */
    public static DNAEditEntity applyDnaInfo(DNAEditEntity dnaEntity, DnaInfo dnaInfo) {
        DNAEditEntity.EditEntity editableEntity = dnaEntity.getData();
        if (dnaInfo.getRequirement_type() == 1) {
            editableEntity.getBuy().setIsDefault(1);
            DNAEditEntity.EditEntity.BuyEntity buyEntity = editableEntity.getBuy();
            List<DNAEditEntity.ItemEntity> budgets = buyEntity.getBudget();
            if (dnaInfo.getBudget_id() != -1 && budgets != null) {
                //购房 - 预算
                for (DNAEditEntity.ItemEntity budget : budgets) {
                    // Budgets match by numeric id with no break, so every item carrying that id is
                    // flagged.
                    if (budget.getId() == dnaInfo.getBudget_id()) {
                        budget.setIsDefault(1);
                    }
                }
            }

            String houseTypeId = dnaInfo.getHouse_type_id();
            List<DNAEditEntity.ItemEntity> houseTypes = buyEntity.getHouse_type();
            //购房 - 户型
            if (!houseTypeId.equals("-1")) {
                // The comma list is split and compared as strings: "2,4" becomes ["2","4"], and an
                // item with id 4 matches through String.valueOf(4). An id written with a space
                // next to its comma would not match.
                List<String> houseTypeIds = Arrays.asList(houseTypeId.split(","));
                if (houseTypes != null) {
                    for (DNAEditEntity.ItemEntity houseType : houseTypes) {
                        if (houseTypeIds.contains(String.valueOf(houseType.getId()))) {
                            houseType.setIsDefault(1);
                        }
                    }
                }

            }

            List<DNAEditEntity.ItemEntity> spaces = buyEntity.getSpace();
            //购房 - 面积
            if (dnaInfo.getSpace_id() != -1 && spaces != null) {
                for (DNAEditEntity.ItemEntity space : spaces) {
                    if (dnaInfo.getSpace_id() == space.getId()) {
                        space.setIsDefault(1);
                    }
                }
            }


            List<DNAEditEntity.ItemEntity> kycs = buyEntity.getKyc();
            //购房 - 购房人情况
            if (!dnaInfo.getHouse_kyc().equals("-1")) {
                List<String> kcyIds = Arrays.asList(dnaInfo.getHouse_kyc().split(","));
                if (kycs != null) {
                    for (DNAEditEntity.ItemEntity kyc : kycs) {
                        if (kcyIds.contains(String.valueOf(kyc.getId()))) {
                            kyc.setIsDefault(1);
                        }
                    }
                }

                // Puts flagged kyc items first: the comparator returns rhs minus lhs, so a higher
                // isDefault sorts earlier, and Collections.sort is stable, so each group keeps its
                // original order. The stored list itself is reordered, and only when house_kyc is
                // not "-1".
                if (kycs != null) Collections.sort(kycs, new Comparator<DNAEditEntity.ItemEntity>() {
                    @Override
                    public int compare(DNAEditEntity.ItemEntity lhs, DNAEditEntity.ItemEntity rhs) {
                        int d = rhs.getIsDefault() - lhs.getIsDefault();
                        return d;
                    }
                });
            }

            List<DNAEditEntity.ItemEntity> regions = buyEntity.getRegion();
            String positionId = dnaInfo.getPosition_area();
            String denyPositionId = dnaInfo.getDeny_position_area();
            //区域信息
            if (!positionId.equals("-1") || !denyPositionId.equals("-1")) {
                List<String> denyIds = Arrays.asList(denyPositionId.split(","));
                List<String> inclinIds = Arrays.asList(positionId.split(","));
                if (regions != null) {
                    for (DNAEditEntity.ItemEntity region : regions) {
                        if (inclinIds.contains(String.valueOf(region.getId()))) {
                            region.setIsDefault(1);
                            DevUtil.i("pcx", "倾向：" + region.getName());
                        }

                        if (denyIds.contains(String.valueOf(region.getId()))) {
                            DevUtil.i("pcx", "不考虑：" + region.getName());
                            region.setIsDefault(2);
                        }
                    }
                }
            }

            //家的优点
            int propendity = dnaInfo.getHomePropendity();
            // Unlike the budget loop, this one stops at the first matching id.
            if (propendity != -1) {
                List<DNAEditEntity.ItemEntity> homePropendities = buyEntity.getHome_propendity();
                if (homePropendities != null) {
                    for (DNAEditEntity.ItemEntity homePropendity : homePropendities) {
                        if (homePropendity.getId() == dnaInfo.getHomePropendity()) {
                            homePropendity.setIsDefault(1);
                            break;
                        }
                    }
                }
            }

            //买房人情况
            int personalSituation = dnaInfo.getPersonalSituation();
            if (personalSituation != -1) {
                List<DNAEditEntity.ItemEntity> personalSituations = buyEntity.getPersonal_situation();
                if (personalSituations != null) {
                    for (DNAEditEntity.ItemEntity homePropendity : personalSituations) {
                        if (homePropendity.getId() == dnaInfo.getPersonalSituation()) {
                            homePropendity.setIsDefault(1);
                            break;
                        }
                    }
                }
            }

        } else if (dnaInfo.getRequirement_type() == 2) {
            editableEntity.getRent().setIsDefault(1);
            DNAEditEntity.EditEntity.RentEntity rentEntity = editableEntity.getRent();
            List<DNAEditEntity.ItemEntity> budgets = rentEntity.getBudget();
            //租房 - 预算
            if (dnaInfo.getBudget_id() != -1 && budgets != null) {
                for (DNAEditEntity.ItemEntity budget : budgets) {
                    if (budget.getId() == dnaInfo.getBudget_id()) {
                        budget.setIsDefault(1);
                    }
                }
            }

            // The rent type is flagged by position: type 2 flags index 1 of rent_type and type 1
            // flags index 0, so that list must hold at least two entries in this order or get
            // throws IndexOutOfBoundsException. The house-type ids are then matched against the
            // share or the entire list to fit.
            if (dnaInfo.getRent_type_id() == 2) {
                String houseTypeId = dnaInfo.getHouse_type_id();
                rentEntity.getRent_type().get(1).setIsDefault(1);
                List<DNAEditEntity.ItemEntity> houseTypes = rentEntity.getShare_house_type();
                //租房 - 合租户型
                if (!houseTypeId.equals("-1")) {
                    List<String> houseTypeIds = Arrays.asList(houseTypeId.split(","));
                    if (houseTypes != null) {
                        for (DNAEditEntity.ItemEntity houseType : houseTypes) {
                            if (houseTypeIds.contains(String.valueOf(houseType.getId()))) {
                                houseType.setIsDefault(1);
                            }
                        }
                    }

                }
            } else if (dnaInfo.getRent_type_id() == 1) {
                rentEntity.getRent_type().get(0).setIsDefault(1);
                String houseTypeId = dnaInfo.getHouse_type_id();
                List<DNAEditEntity.ItemEntity> houseTypes = rentEntity.getEntire_house_type();
                //租房 - 整租户型
                if (!houseTypeId.equals("-1")) {
                    List<String> houseTypeIds = Arrays.asList(houseTypeId.split(","));
                    if (houseTypes != null) {
                        for (DNAEditEntity.ItemEntity houseType : houseTypes) {
                            if (houseTypeIds.contains(String.valueOf(houseType.getId()))) {
                                houseType.setIsDefault(1);
                            }
                        }
                    }

                }
            }

            List<DNAEditEntity.ItemEntity> spaces = rentEntity.getSpace();
            //租房 - 面积
            if (dnaInfo.getSpace_id() != -1 && spaces != null) {
                for (DNAEditEntity.ItemEntity space : spaces) {
                    if (dnaInfo.getSpace_id() == space.getId()) {
                        space.setIsDefault(1);
                    }
                }
            }

            List<DNAEditEntity.ItemEntity> kycs = rentEntity.getKyc();
            //租房 - 租房人情况
            if (!dnaInfo.getHouse_kyc().equals("-1")) {
                List<String> kcyIds = Arrays.asList(dnaInfo.getHouse_kyc().split(","));
                if (kycs != null) {
                    for (DNAEditEntity.ItemEntity kyc : kycs) {
                        if (kcyIds.contains(String.valueOf(kyc.getId()))) {
                            kyc.setIsDefault(1);
                        }
                    }
                }

                // Same stable sort as in the buy branch, moving flagged kyc items to the front of
                // the stored list.
                if (kycs != null) Collections.sort(kycs, new Comparator<DNAEditEntity.ItemEntity>() {
                    @Override
                    public int compare(DNAEditEntity.ItemEntity lhs, DNAEditEntity.ItemEntity rhs) {
                        int d = rhs.getIsDefault() - lhs.getIsDefault();
                        return d;

                    }
                });
            }

            // Rent regions are only flagged with 1 here; deny_position_area is not read in this
            // branch.
            List<DNAEditEntity.ItemEntity> regions = rentEntity.getRegion();
            String positionId = dnaInfo.getPosition_area();
            //区域信息
            if (!positionId.equals("-1")) {
                List<String> positionIds = Arrays.asList(positionId.split(","));
                if (regions != null) {
                    for (DNAEditEntity.ItemEntity region : regions) {
                        if (positionIds.contains(String.valueOf(region.getId()))) {
                            region.setIsDefault(1);
                            DevUtil.i("pcx", "区域：" + region.getName());
                        }
                    }
                }
            }

            // Subway lines are matched against position_subway the same way regions are matched
            // against position_area.
            List<DNAEditEntity.ItemEntity> subwayLines = rentEntity.getSubway_line();
            String subwayLineId = dnaInfo.getPosition_subway();
            //地铁线路信息
            if (!subwayLineId.equals("-1")) {
                List<String> subwayLineIds = Arrays.asList(subwayLineId.split(","));
                if (subwayLines != null) {
                    for (DNAEditEntity.ItemEntity subwayLine : subwayLines) {
                        if (subwayLineIds.contains(String.valueOf(subwayLine.getId()))) {
                            subwayLine.setIsDefault(1);
                            DevUtil.i("pcx", "地铁：" + subwayLine.getName());
                        }
                    }
                }
            }
        }
        // This is the same object that was passed in, now carrying the flags.
        return dnaEntity;
    }

    /**
     * 获取DNA默认数据
     *
     * */
    public static void fetchDnaSetting(final Context context, final PaJsonResponseCallback<DNAEditEntity.EditEntity> callback) {

        // Downloads the default option tree for the current city id. Unlike saveDnaInfo, the
        // callback must be non-null here, since it is called without a check.
        HaofangApi.getInstance().getDNASetting(String.valueOf(SpProxy.getCityId(context)), new PaJsonResponseCallback<DNAEditEntity.EditEntity>() {
            @Override
            public void onSuccess(int code, String msg, DNAEditEntity.EditEntity dnaEntity, PaHttpResponse rawResponse) {
                // The reply is wrapped with its code and msg before SpProxy.saveDnaSetting
                // stores it. The callback still receives the unwrapped EditEntity.
                DNAEditEntity dnaEntity2 = new DNAEditEntity();
                dnaEntity2.setData(dnaEntity);
                dnaEntity2.setCode(code);
                dnaEntity2.setMsg(msg);
                SpProxy.saveDnaSetting(context, dnaEntity2);

                callback.onSuccess(code, msg, dnaEntity, rawResponse);
            }

            // One retry: a first failure sends the same request again with the city id read
            // afresh, and only a second failure reaches callback.onFailure. Nothing here forwards
            // onFinal to the callback.
            @Override
            public void onFailure(int failType, String tag, PaHttpException httpException) {
                //重试一次
                HaofangApi.getInstance().getDNASetting(String.valueOf(SpProxy.getCityId(context)), new PaJsonResponseCallback<DNAEditEntity.EditEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, DNAEditEntity.EditEntity dnaEntity, PaHttpResponse rawResponse) {
                        // Same wrapping and caching as the first success path, so a retried
                        // success looks the same to the caller.
                        DNAEditEntity dnaEntity2 = new DNAEditEntity();
                        dnaEntity2.setData(dnaEntity);
                        dnaEntity2.setCode(code);
                        dnaEntity2.setMsg(msg);
                        SpProxy.saveDnaSetting(context, dnaEntity2);

                        callback.onSuccess(code, msg, dnaEntity, rawResponse);
                    }

                    @Override
                    public void onFailure(int failType, String tag, PaHttpException httpException) {
                        callback.onFailure(failType, tag, httpException);
                    }

                });
            }
        });
    }
}
