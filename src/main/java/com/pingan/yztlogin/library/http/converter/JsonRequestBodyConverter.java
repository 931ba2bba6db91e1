package com.pingan.yztlogin.library.http.converter;

import com.pingan.yztlogin.library.hflog.YLog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Converter;

/**
 * 将JavaBean转换为JSON需要的RequestBody对象。
 */
public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    JsonRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        try {
            // A null value yields an empty body, since toJsonString returns "" for null.
            return RequestBody.create(mediaType, JsonUtil.toJsonString(value));
        } catch (IllegalAccessException e) {
            YLog.e(e.toString());
        } catch (JSONException e) {
            YLog.e(e.toString());
        }
        // On reflection or JSON errors the conversion fails and no body is created.
        throw new IOException("Unable to convert " + String.valueOf(value) + " to JSON");
    }
}
