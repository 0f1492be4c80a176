/*
 * Exposes one shared Controller built lazily. The first getInstance call initializes the private
 * enum, whose single constant wraps a new platform SDK object in a dynamic proxy that implements
 * only Controller. Every later call returns that same proxy, and each call made on it is forwarded
 * by reflection to the one wrapped object.
 */
package com.norteria.platform.ywsdk;

import android.support.annotation.Keep;

import com.norteria.core.Controller;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@Keep
public final class UnionSDK {

    /**
     * 获取入口的单例，接口方法具体请参考：{@link Controller}
     */
    public static Controller getInstance(){
        return SDK.instance.getInstance();
    }

    /**
     * Enum initialization runs the constructor once and is thread-safe. Inside the enum the simple
     * name SDK means the enum itself, so the wrapped class is written with its full name.
     */
    private enum SDK {
        instance(new com.norteria.platform.ywsdk.SDK());

        private final Object instanceSDK;

        SDK(final com.norteria.platform.ywsdk.SDK sdkInterface){
            this.instanceSDK = Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{ Controller.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // Proxy passes null args to methods without parameters; either branch
                            // forwards the call to the wrapped SDK, whose exceptions reach the caller
                            // unwrapped.
                            try {
                                return args == null || args.length == 0 ? method.invoke(sdkInterface) : method.invoke(sdkInterface,args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    });
        }

        public Controller getInstance() {
            return (Controller) instanceSDK;
        }
    }

}
