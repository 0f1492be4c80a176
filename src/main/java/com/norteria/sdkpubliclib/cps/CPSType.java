/*
 * A namespace for three enums, each declared here without constants.
 */
package com.norteria.sdkpubliclib.cps;

/**
 * CPS 事件的类型
 */
public class CPSType {

    public enum RegisterType {
    }

    public enum LoginState {
    }

    public enum PayType {
    }
}
