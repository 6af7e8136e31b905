/*
 * Retrofit converter factory that returns JSON converters for every request and response type,
 * with no filtering by type or annotations. Each call creates a new converter, and the response
 * converter is given the target type.
 */
package com.syrifen.pay;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 创建一个 RetrofitConverterFactory
 */
public class RetrofitConverterFactory extends Converter.Factory {
    public static RetrofitConverterFactory create() {
        return new RetrofitConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        //返回Body部分的转换器
        return new JsonRequestBodyConverter<>();
    }
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        //返回请求响应部分的转换器
        return new JsonResponseBodyConverter<>(type);
    }

}
