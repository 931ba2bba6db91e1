/*
 * Declares Retrofit endpoints for the map screens: map data for new, resale and rental housing,
 * fetched either around a point or along a metro line and station, plus the paged listings,
 * filters, commute search, nearby estates, community location and district outline those screens
 * use. Each method returns an RxJava Flowable that Retrofit builds from the annotations, and the
 * HTTP request runs when the Flowable is subscribed. Boxed parameters such as facetType, lat or
 * radius are left out of the query when null, while primitive ones are always sent, so a zero
 * still reaches the server. Extra filter keys travel in the QueryMap, which Retrofit rejects if it
 * holds a null key or value.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.xf.MapHouseListBean;
import com.fenralia.haofang.api.entity.house.zf.ZfLatLngData;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.map.EnclosureBean;
import com.fenralia.haofang.api.entity.map.MapResultEntity;
import com.fenralia.haofang.api.entity.map.NewHouseMapData;
import com.fenralia.haofang.api.entity.map.OldHouseMapData;
import com.fenralia.haofang.api.entity.map.RentHouseMapData;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.MapCommunityListEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit creates the implementation through a dynamic proxy, so every method here needs an HTTP
 * annotation and every parameter needs a parameter annotation. A path without a leading slash is
 * resolved relative to the configured base URL.
 */
public interface MapApi {
    /**
     * The centre and radius are optional: passing null for lat, lng or radius leaves that key out
     * of the URL, while cityId is primitive and always sent. The longitude key here is lng, but
     * the metro endpoints below send it as lon.
     */
    @GET("hf/2.0/xf/lp/map")
    Flowable<GeneralEntity<NewHouseMapData>> getNewHouseMapData(@Query("cityId") int cityId,
                                                               @Query("facetType") Integer facetType,
                                                               @Query("lat") Double lat,
                                                               @Query("lng") Double lng,
                                                               @Query("radius") Integer radius,
                                                               @QueryMap Map<String, String> params);

    /**
     * This shares its path with getRentHouseMetroMapData and getOldHouseMetroMapData. The three
     * differ only in the class the response is parsed into, so the caller must pick the method
     * that matches the data it asks for. line, station and radius are primitives, so an unset
     * station goes out as station=0 instead of being omitted.
     */
    @GET("hf/2.0/common/map/metrohouse")
    Flowable<GeneralEntity<NewHouseMapData>> getNewHouseMetroMapData(@Query("cityId") int cityId,
                                                          @Query("facetType") Integer facetType,
                                                          @Query("type") String type,
                                                          @Query("lat") Double lat,
                                                          @Query("lon") Double lon,
                                                          @Query("line") int line,
                                                          @Query("station") int station,
                                                          @Query("radius") double radius,
                                                          @QueryMap Map<String, String> params);

    /**
     * The parameter layout is the same as getNewHouseMapData, but on the rental path, and the
     * response is parsed as RentHouseMapData.
     */
    @GET("hf/2.0/zf/map/getMapList")
    Flowable<GeneralEntity<RentHouseMapData>> getRentHouseMapData(@Query("cityId") int cityId,
                                                                 @Query("facetType") Integer facetType,
                                                                 @Query("lat") Double lat,
                                                                 @Query("lng") Double lng,
                                                                 @Query("radius") Integer radius,
                                                                 @QueryMap Map<String, String> params);


    /**
     * Rental variant of the metro query on the same URL as the new and resale variants. radius is
     * a double, so 1.5 is sent as radius=1.5 while the point-based methods take whole numbers.
     */
    @GET("hf/2.0/common/map/metrohouse")
    Flowable<GeneralEntity<RentHouseMapData>> getRentHouseMetroMapData(@Query("cityId") int cityId,
                                                          @Query("facetType") Integer facetType,
                                                          @Query("type") String type,
                                                          @Query("lat") Double lat,
                                                          @Query("lon") Double lon,
                                                          @Query("line") int line,
                                                          @Query("station") int station,
                                                          @Query("radius") double radius,
                                                          @QueryMap Map<String, String> params);

    /**
     * The paging keys here are page and perPage, unlike the pageNo and pageSize keys of
     * getOldHouseList. Both are boxed, so a null page leaves that key out of the request.
     */
    @GET("hf/2.0/zf/main/list")
    Flowable<GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>>> getRentHouseList(@Query("cityId") int cityId,
                                                                    @Query("page") Integer page,
                                                                    @Query("perPage") Integer perPage,
                                                                    @QueryMap Map<String, String> params);

    /**
     * Resale counterpart of getNewHouseMapData, with the same optional centre and radius. It is
     * parsed as OldHouseMapData.
     */
    @GET("hf/2.0/esf/map")
    Flowable<GeneralEntity<OldHouseMapData>> getOldHouseMapData(@Query("cityId") int cityId,
                                                               @Query("facetType") Integer facetType,
                                                               @Query("lat") Double lat,
                                                               @Query("lng") Double lng,
                                                               @Query("radius") Integer radius,
                                                               @QueryMap Map<String, String> params);

    /**
     * Resale variant of the shared metrohouse call. Its primitive line, station and radius are
     * always serialized, and it is parsed as OldHouseMapData.
     */
    @GET("hf/2.0/common/map/metrohouse")
    Flowable<GeneralEntity<OldHouseMapData>> getOldHouseMetroMapData(@Query("cityId") int cityId,
                                                          @Query("facetType") Integer facetType,
                                                          @Query("type") String type,
                                                          @Query("lat") Double lat,
                                                          @Query("lon") Double lon,
                                                          @Query("line") int line,
                                                          @Query("station") int station,
                                                          @Query("radius") double radius,
                                                          @QueryMap Map<String, String> params);

    /**
     * Resale listing used by the map. The Java names pageNo and pageSize match the wire keys
     * exactly, and either one is dropped when null.
     */
    @GET("hf/2.0/esf/map/housingList")
    Flowable<GeneralEntity<MapHouseListBean<OldHouseSmallImageItemBean>>> getOldHouseList(@Query("cityId") int cityId,
                                                      @Query("pageNo") Integer pageNo,
                                                      @Query("pageSize") Integer pageSize,
                                                      @QueryMap Map<String, String> params);

    
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is not prepended, unlike the relative paths elsewhere in this interface. The
     * Java pageNo and pageSize are sent as page and perPage.
     */
    @GET("/hf/2.0/zf/main/getListByProject")
    Flowable<GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>>> getListByCommunity(@Query("cityId") int cityId,
                                                                                                 @Query("page") Integer pageNo,
                                                                                                 @Query("perPage") Integer pageSize,
                                                                                                 @QueryMap Map<String, String> params);
    /**
     * The city key is the lowercase cityid, so the parameter the server sees depends on that exact
     * spelling. keys and type are passed through as given, and a null value drops that key.
     */
    @GET("hf/2.0/common/filter")
    Flowable<GeneralEntity<ListFilterBean>> getCommonListFilter(@Query("cityid") int cityId,
                                                                        @Query("keys") String key,
                                                                        @Query("type") String type);


    /**
     * The Java names differ from the wire keys: lon is sent as lng and perPage as pageSize. lat
     * and lon are primitive doubles, so they are always included, and an unset value appears as
     * lat=0.0. The response is MapCommunityListEntity itself, not wrapped in GeneralEntity.
     */
    @GET("hf/2.0/zf/commuting/searchXqHouses")
    Flowable<MapCommunityListEntity> getCommuteHouseList(@Query("cityId") int cityId,
                                                                            @Query("id") int commuId,
                                                                            @Query("trafficType") int trafficType,
                                                                            @Query("lat") double lat,
                                                                            @Query("lng") double lon,
                                                                            @Query("page") Integer page,
                                                                            @Query("pageSize") Integer perPage,
                                                                            @QueryMap Map<String, String> params);

    /**
     * The entries of both maps are appended to one query string, and a key present in both appears
     * twice rather than being replaced. No fixed parameter is declared, so the caller builds the
     * whole query. The result is MapResultEntity, without the GeneralEntity wrapper.
     */
    @GET("hf/2.0/zf/commuting/search")
    Flowable<MapResultEntity> getCommuteHouseMapData(@QueryMap Map<String, String> typeParam, @QueryMap Map<String, String> params);

    /**
     * This is a form-encoded POST with every value typed as String, so the caller must format
     * numbers such as radius. A null field is left out of the body. The city key is lowercase
     * cityid here, as in getCommonListFilter.
     */
    @FormUrlEncoded
    @POST("hf/1.0/common/getnearby")
    Flowable<GeneralEntity<ListBaseBean<HousingEstateBean>>> searchExceptXF(@Field("loupanId") String loupanId,
                                                                        @Field("lng") String lng,
                                                                        @Field("lat") String lat,
                                                                            @Field("radius") String radius,
                                                                            @Field("iType") String iType,
                                                                            @Field("cityid") String cityid
                                                               );

    /**
     * Sends only projectId, always present because it is an int, and parses the reply as
     * ZfLatLngData.
     */
    @GET("hf/2.0/xq/getLoupan")
    Flowable<GeneralEntity<ZfLatLngData>> getCommunityLocation(@Query("projectId") int projectId);

    /**
     * All three parameters are primitive, so every request carries districtId, cityId and
     * facetType even when they are 0.
     */
    @GET("hf/2.0/common/getEnclosure")
    Flowable<GeneralEntity<EnclosureBean>> getEnclosureData(@Query("districtId") int districtId,
                                                                                  @Query("cityId") int cityId,
                                                                                  @Query("facetType") int facetType);

}
