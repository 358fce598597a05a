package com.dordavex.rh.entity;

/**
 * The game role the game reports; pay reads the zone, role and level from it, and SJ_uid is the
 * uid of the RH login.
 */
public class GameRoleInfo {
    /**
     * Every field starts null. Sjyx.setExtData fills all of them but sjUid, which is the RH
     * login's uid.
     */
    private String agent;
    private String balance;
    private String partyName;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String scene_Id;
    private String vip;
    private String zoneId;
    private String zoneName;
    private String sjUid;
    /** Seconds since the epoch, as UC expects roleCTime. */
    private long roleCrateTime;

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * The level and the other numbers are kept as the text the game passed, not parsed.
     */
    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * The accessors keep the scene_Id spelling.
     */
    public String getScene_Id() {
        return scene_Id;
    }

    public void setScene_Id(String scene_Id) {
        this.scene_Id = scene_Id;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * The accessors keep the SJ_uid name although the field is sjUid.
     */
    public String getSJ_uid() {
        return sjUid;
    }

    public void setSJ_uid(String sjUid) {
        this.sjUid = sjUid;
    }

    public long getRoleCrateTime() {
        return roleCrateTime;
    }

    /**
     * This takes the game's roleCTime unchanged; the role's level-change time is not kept here.
     */
    public void setRoleCrateTime(long roleCrateTime) {
        this.roleCrateTime = roleCrateTime;
    }
}
