/*
 * Turns a rent search response into HousingEstateBean entries in the activity's rentEstates list,
 * one entry per listed estate. onSuccess casts the response and hands it to parseRentResults.
 * onFailure closes the loading indicator and shows the raw response text as a toast. onFinal calls
 * the activity's onSearchDone, which clears its searching flag and redraws the result list.
 */
package com.fenralia.haofang.business;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;
import com.fenralia.haofang.api.entity.search.ZuFangSearchResultData;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.List;

class SearchsMapActivity$8 extends PaJsonResponseCallback{
        /**
         * The activity whose list and UI methods the callbacks use. It must be non-null before any
         * response arrives.
         */
        SearchsMapActivity activity;

        @Override
        public void onSuccess(int statusCode, String rawJsonResponse, Object response, PaHttpResponse paHttpResponse) {
            parseRentResults(statusCode, rawJsonResponse, (ZuFangSearchResultData.ZuFangSearchResultBaen) response, paHttpResponse);
        }

        public void parseRentResults(int statusCode, String rawJsonResponse, ZuFangSearchResultData.ZuFangSearchResultBaen response, PaHttpResponse paHttpResponse) {
            if(response != null && response.getList() != null) {
                List<ZuFangSearchResultData.ZuFangSearchResultBaen.ListEntity> datas = response.getList();
                // The list is cleared only when a list actually arrived, so a null response or
                // null list keeps the previous estates.
                activity.rentEstates.clear();
                if (datas != null) {
                    for (ZuFangSearchResultData.ZuFangSearchResultBaen.ListEntity loupanBean : datas) {
                        HousingEstateBean estateBean = new HousingEstateBean();
                        estateBean.setiID(String.valueOf(loupanBean.getLoupan_id()));
                        // Every rent estate built here gets type 1.
                        estateBean.setiType(1);
                        estateBean.setsName(loupanBean.getLoupan_name());
                        estateBean.setsRegion(loupanBean.getRegion());
                        estateBean.setsAddress(loupanBean.getAddress());
                        activity.rentEstates.add(estateBean);
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, String rawJsonResponse, PaHttpException e) {
            activity.closeLoadingProgress();
            activity.showToast(rawJsonResponse);
        }

        @Override
        public void onFinal() {
            super.onFinal();
            activity.onSearchDone();
        }
    }
