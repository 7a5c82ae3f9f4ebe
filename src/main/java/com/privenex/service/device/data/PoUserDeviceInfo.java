package com.privenex.service.device.data;

/**
 * The device limits of the user's level: how many devices in all, and how many mobile and PC
 * devices, may stay connected.
 */
public class PoUserDeviceInfo {
	public final int level;
	public final int totalLimit;
	public final int mobileLimit;
	public final int pcLimit;

	public PoUserDeviceInfo(int level, int totalLimit, int mobileLimit, int pcLimit) {
		this.level = level;
		this.totalLimit = totalLimit;
		this.mobileLimit = mobileLimit;
		this.pcLimit = pcLimit;
	}
}
