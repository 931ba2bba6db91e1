package com.pingan.yztlogin.library.http.converter;

import com.pingan.yztlogin.library.hflog.YLog;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 将JSON格式的响应内容解析为JavaBean
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    JsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Any parse failure yields null, which NetAPI reports as "result = null".
        return parse(value);
    }

    /**
     * 具体解析过程的最终实现对象。
     *
     * @param responseBody 输入的响应字流。
     * @return 返回解析结果。
     * @throws IOException 当读取的响应中有错误时的异常。
     */
    public T parse(ResponseBody responseBody) throws IOException {
        try {
            // A plain class or interface is used as is; a parameterized type is resolved to its raw class.
            Class<T> actualTypeArgument = (Class<T>) (type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getRawType() : type);
            return JsonUtil.fromJson(responseBody.string(), actualTypeArgument);

        } catch (Exception e) {
            YLog.i("rym-http result", "error = " + e.toString());

        } finally {
            responseBody.close();
        }

        return null;
    }
}
