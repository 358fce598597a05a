/*
 * OkHttp Callback base that turns every response into a ResponseWrapper and passes it to onResult.
 * Subclasses fix T with a concrete type argument; newBean reads that argument by reflection and
 * instantiates it, and JsonParserAdapter uses it for ResponseParser. Network failures become code
 * -1 and non-200 replies carry their HTTP status. Network failures and non-200 replies other than
 * 302 advance ApiHostManager's counter, so getUrl switches host after three.
 */
package com.dordavex.rh;

import com.dordavex.rh.bean.JsonParsable;
import com.dordavex.rh.bean.ResponseWrapper;
import com.dordavex.rh.config.AppConfig;
import com.dordavex.rh.http.DESType;
import com.dordavex.rh.http.ResponseParser;
import com.dordavex.rh.utils.ExceptionReporter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

abstract class ResponseCallback<T extends JsonParsable> implements Callback {
    private String apiPath;

    ResponseCallback( String apiPath) {
        this.apiPath = apiPath;
    }

    /**
     * Returns null when the type argument cannot be resolved or has no public no-arg constructor,
     * because every exception is swallowed here.
     */
    final T newBean()  {
        T instance = null;
        try {
            Class<?> clazz=resolveBeanClass(getClass());
            instance =(T)clazz.newInstance();
        }catch (Exception e){

        }
        return instance;
    }

    /**
     * Inspects only the direct superclass, so T must be bound right there, as with new
     * ResponseCallback<UserMessage>(path){}. A type variable there makes the cast throw, which
     * newBean turns into null.
     */
    private Class<?> resolveBeanClass( Class<?> clazz) {
        Class<?> cls = null;
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type[] typeArray = ((ParameterizedType) superType).getActualTypeArguments();
            if (typeArray != null && typeArray.length > 0) {
                cls = (Class<?>) typeArray[0];
            }
        }

        return cls;
    }

    public abstract void onResult(ResponseWrapper<T> responseWrapper);

    @Override
    public void onFailure( Call call,  IOException e) {
        // OkHttp reports a cancelled call with the message "Canceled"; such calls produce no
        // result and no host rotation.
        if ("Canceled".equals(e.getMessage())) {
            return;
        }

        ResponseWrapper<T> wrap = new ResponseWrapper();
        wrap.setCode(-1);
        wrap.setMessage("network error:" + e.getMessage());

        ExceptionReporter.debug("network onFailure=>" + e.getMessage());

        // The subclass sees the failure before the host counter moves.
        onResult(wrap);

        ExceptionReporter.debug( "RHCallBack onFailure " + e.getMessage());
        ApiHostManager hostManager = ApiHostManager.getInstance();
        hostManager.rotateHost();

    }

    @Override
    public void onResponse( Call call,  Response response) throws IOException {
        ExceptionReporter.debug("response=" + response.toString());
        // 检测收到 的http错误

        int code = response.code();
        if (code != 200) {
            // Closed early because a non-200 body is never read.
            response.close();
            ResponseWrapper<T> wrap = new ResponseWrapper();
            wrap.setCode(code);
            wrap.setMessage("network error:" + code);
            ExceptionReporter.debug("network error=>");


            onResult(wrap);

            // Three 500 replies in a row move the counter from 0 to 3, so the next getUrl picks
            // the second host; a 302 never counts.
            if (code != 302) {
                //3个失败后 才更换主机
                ApiHostManager hostManager = ApiHostManager.getInstance();
                hostManager.rotateHost();
            }
        } else {
            //解析返回的参数
            String body = new String(response.body().bytes());
            // The request tag is read as the DESType that ResponseParser uses to decode the body,
            // so requests must be tagged with one.
            DESType type = (DESType) response.request().tag();
            ResponseWrapper wrap;
            try {
                ExceptionReporter.debug("response=>>>>>");
                wrap = ResponseParser.parseResponse(apiPath, body, type, new JsonParserAdapter(this));

            } catch (RuntimeException ex) {
                ex.printStackTrace();
                ExceptionReporter.debug("onResponse e1=>" + ex.getMessage());

                 wrap = new ResponseWrapper();
                wrap.setCode(AppConfig.RESPONT_EXCEPTION);
                wrap.setMessage(ex.getMessage() + ":" + body);
            } catch (Exception e) {
                ExceptionReporter.debug("onResponse e2=>" + e.getMessage());
                e.printStackTrace();
                 wrap = new ResponseWrapper();
                wrap.setCode(AppConfig.RESPONT_EXCEPTION);
                wrap.setMessage(e.getMessage() + ":" + body);
            }
            ExceptionReporter.debug("onResponse end=>");

            onResult(wrap);

        }
    }


}
