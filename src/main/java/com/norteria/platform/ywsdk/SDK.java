/*
 * Package-private CoreUnionSDK subclass with no members of its own; UnionSDK wraps it in a proxy.
 */
package com.norteria.platform.ywsdk;

import com.norteria.core.Controller;
import com.brivovex.sdk.union.CoreUnionSDK;

import site.leojay.tools.sdk.SDKAnnotation;

@SDKAnnotation(interClasses = Controller.class,sdkName = "UnionSDK")
class SDK extends CoreUnionSDK {

}
