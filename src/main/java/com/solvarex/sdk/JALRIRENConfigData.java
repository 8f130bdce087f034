package com.solvarex.sdk;

/**
 * SDK配置数据, returned by TQComponentFactory.getSDKConfigData; it holds nothing yet.
 */
public class JALRIRENConfigData {
}
