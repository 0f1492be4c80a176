/*
 * An immutable holder of four role strings, set once in the constructor and only read back through
 * getters. Nothing checks them, so any of them may be null.
 */
package com.norteria.sdkpubliclib.cps;

/**
 * 角色信息
 */
public class RoleParameter {
    private final String user_id;
    private final String roleid;
    /**
     * Kept as given, with no parsing, so its format is whatever the caller passes.
     */
    private final String serverCreatedTime;
    private final String level;

    public RoleParameter(String user_id, String roleid, String serverCreatedTime, String level) {
        this.user_id = user_id;
        this.roleid = roleid;
        this.serverCreatedTime = serverCreatedTime;
        this.level = level;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getServerCreatedTime() {
        return serverCreatedTime;
    }

    public String getLevel() {
        return level;
    }
}
