package com.pingan.core.manifest;

/**
 * Plain holder. Both versions default to 0, and upgradeType defaults to NOT_UPDATE.
 */
public class VersionInfo {
	/**
	 * NOT_UPDATE needs no action, SUPPORT_UPDATE is optional, and FORCE_UPDATE blocks use until
	 * upgraded.
	 */
	public enum UpgradeType {
		NOT_UPDATE, // 不需要升级
		SUPPORT_UPDATE, // 支持升级但不影响正常使用，用户可以选择是否升级
		FORCE_UPDATE// 强制升级，不升级无法使用
	}

	private int minVersion; // 最小里程碑版本号
	private int currentVersion; // 当前里程碑版本号
	private UpgradeType upgradeType = UpgradeType.NOT_UPDATE; // 升级类型

	/**
	 * @return 获取最小里程碑版本号
	 */
	public int getMinVersion() {
		return minVersion;
	}

	/**
	 * @param minVersion
	 *            the minVersion to set 设置最小里程碑版本号
	 */
	public void setMinVersion(int minVersion) {
		this.minVersion = minVersion;
	}

	/**
	 * @return the currentVersion 获取现在里程碑版本号
	 */
	public int getCurrentVersion() {
		return currentVersion;
	}

	/**
	 * @param currentVersion
	 *            the currentVersion to set 设置现在里程碑版本号
	 */
	public void setCurrentVersion(int currentVersion) {
		this.currentVersion = currentVersion;
	}

	/**
	 * @return the upgradeType 获取升级类型
	 */
	public UpgradeType getUpgradeType() {
		return upgradeType;
	}

	/**
	 * @param upgradeType
	 *            the upgradeType to set 设置升级类型
	 */
	public void setUpgradeType(UpgradeType upgradeType) {
		this.upgradeType = upgradeType;
	}

}
