/*
 * Serves the SDK's network base addresses to core code through the com.norteria.core.Connection
 * interface, each method returning one BuildConfig constant unchanged. It also hands out the
 * UnionSDK controller. With the BuildConfig shown, urlHost, host and tokenHost return the same
 * base, and every base ends in a slash.
 */
package com.norteria.platform.ywsdk;

import com.norteria.core.Controller;

import site.leojay.tools.sdk.SDKAnnotation;

@SDKAnnotation(interClasses = com.norteria.core.Connection.class,sdkName = "Host",packageName = "com.norteria.core.conf.host")
public class Connection implements com.norteria.core.Connection {

    @Override
    public Controller getInstance() {
        // Each call returns the single proxy held by UnionSDK's enum, so no new controller is
        // created here.
        return UnionSDK.getInstance();
    }

    @Override
    public boolean isOnline() {
        return BuildConfig.isOnline;
    }

    @Override
    public String urlHost() {
        return BuildConfig.urlHost;
    }

    @Override
    public String host() {
        return BuildConfig.hostName;
    }

    @Override
    public String tokenHost() {
        return BuildConfig.tokenHost;
    }

    @Override
    public String isVipHost() {
        return BuildConfig.isVipHost;
    }

    @Override
    public String logUpdate() {
        return BuildConfig.logupdate;
    }

    @Override
    public String logHost() {
        return BuildConfig.LOG_HOST;
    }

    @Override
    public String adHost() {
        return BuildConfig.adHost;
    }
}
