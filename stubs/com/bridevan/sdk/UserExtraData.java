// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的角色数据。
package com.bridevan.sdk;

public class UserExtraData {
	private int dataType, moneyNum, serverID, vipLv;
	private Integer createTime;
	private String roleID, roleLevel, roleName, serverName, unionName;

	public void setCreateTime(Integer createTime) { this.createTime = createTime; }
	public void setDataType(int dataType) { this.dataType = dataType; }
	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setUnionName(String unionName) { this.unionName = unionName; }
	public void setVipLv(int vipLv) { this.vipLv = vipLv; }

	public Integer getCreateTime() { return createTime; }
	public int getDataType() { return dataType; }
	public int getMoneyNum() { return moneyNum; }
	public String getRoleID() { return roleID; }
	public String getRoleLevel() { return roleLevel; }
	public String getRoleName() { return roleName; }
	public int getServerID() { return serverID; }
	public String getServerName() { return serverName; }
	public String getUnionName() { return unionName; }
	public int getVipLv() { return vipLv; }
}
