/*
 * Hands out one ISDKFunction that wraps a MiThirdPartySDKImpl in a dynamic proxy, and every
 * interface call goes through the proxy's handler to that instance. The enum holds the proxy, so
 * Java's class initialization builds both once, on the first getInstance call. Later calls return
 * that same object.
 */
package com.norteria.appmarket;

import android.support.annotation.Keep;

import com.norteria.initsdk.sdk.MiThirdPartySDKImpl;
import com.norteria.sdkpubliclib.isdk.ISDKFunction;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The app market of this build, as MiThirdPartySDKImpl's @SDKAnnotation names it;
 * com.norteria.initsdk.sdk.ThirdPartySDKImpl finds it by reflection.
 */
@Keep
public final class ThirdPartySDKImpl {

    public static ISDKFunction getInstance() {
        return SDK.instance.getInstance();
    }

    private enum SDK {
        instance(new MiThirdPartySDKImpl());

        private final Object instanceSDK;

        SDK(final MiThirdPartySDKImpl sdkInterface) {
            // The handler invokes the interface's own Method object on sdkInterface, so
            // sdkInterface has to be an instance of ISDKFunction for Method.invoke to accept it.
            instanceSDK = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ISDKFunction.class},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            try {
                                return method.invoke(sdkInterface, args);
                            } catch (InvocationTargetException e) {
                                // Rethrowing the cause gives callers the implementation's own
                                // exception rather than the reflective wrapper, just as a direct
                                // call would.
                                throw e.getCause();
                            }
                        }
                    });
        }

        public ISDKFunction getInstance() {
            return (ISDKFunction) instanceSDK;
        }
    }
}
