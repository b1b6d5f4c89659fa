// 替身（stand-in）：FD 聚合 SDK（com.bridevan.sdk，登录与支付）的支付参数（MyPlatform 调用的 setter，测试读的几个 getter）。
package com.bridevan.sdk;

public class PayParams {
	private int buyNum, coinNum, price, roleLevel;
	private String extension, payNotifyUrl, productDesc, productId, productName, roleId, roleName, serverId,
			serverName, vip;

	public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
	public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
	public void setExtension(String extension) { this.extension = extension; }
	public void setPayNotifyUrl(String payNotifyUrl) { this.payNotifyUrl = payNotifyUrl; }
	public void setPrice(int price) { this.price = price; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setVip(String vip) { this.vip = vip; }

	public int getPrice() { return price; }
	public String getExtension() { return extension; }
	public String getPayNotifyUrl() { return payNotifyUrl; }
	public String getProductName() { return productName; }
	public String getRoleId() { return roleId; }
	public String getServerId() { return serverId; }
}
