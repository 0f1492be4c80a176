/*
 * Hands out one process-wide Connection backed by com.norteria.platform.ywsdk.Connection. A JDK
 * dynamic proxy forwards every interface call to that object by reflection. The enum singleton
 * builds the proxy once, when SDK is first used.
 */
package com.norteria.core.conf.host;

import android.support.annotation.Keep;

import com.norteria.core.Connection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@Keep
public final class Host {

    public static Connection getInstance() {
        return SDK.instance.getInstance();
    }

    private enum SDK {
        instance(new com.norteria.platform.ywsdk.Connection());
        private final Object instanceSDK;

        SDK(final com.norteria.platform.ywsdk.Connection sdkInterface) {
            // 通过动态代理把 Connection 接口的调用转发到具体实现
            instanceSDK = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Connection.class}
                    , new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // Zero-argument calls arrive with args null, so they are invoked
                            // without an argument array. Exceptions thrown by the target come back
                            // wrapped in InvocationTargetException, and the proxy rethrows them as
                            // that wrapper.
                            return args == null || args.length == 0 ? method.invoke(sdkInterface) :
                                    method.invoke(sdkInterface, args);
                        }
                    });
        }

        public Connection getInstance() {
            return (Connection) instanceSDK;
        }
    }
}
