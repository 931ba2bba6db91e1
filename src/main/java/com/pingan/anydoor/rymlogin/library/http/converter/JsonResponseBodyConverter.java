package com.pingan.anydoor.rymlogin.library.http.converter;

import com.pingan.yztlogin.library.hflog.YLog;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Description：json回调解析
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;

   /**
     * 构造函数
     * @param type 目标对象的类型
     */

    JsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try{
            // A plain class or interface is used as is; for a parameterized type the raw class
            // is used.
            Class tClass = type instanceof ParameterizedType
                    ? (Class) ((ParameterizedType) type).getRawType() : (Class) type;

            T t = JsonUtil.jsonToObjectByClass(value.string(), tClass);
            return t;
        }catch (Exception e){
            // Any failure, such as a malformed body or an unknown class, is only logged, and the
            // converter then yields null instead of throwing.
            YLog.d("rym-http result","error = "+e.toString());
        }finally {
            value.close();
        }

        return null;
    }
}
