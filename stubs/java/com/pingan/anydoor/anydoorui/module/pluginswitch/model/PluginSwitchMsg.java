// Stand-in for the any-door SDK's PluginSwitchMsg: the plugin switch reply of the SDK back end, read by no code here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.pluginswitch.model;

public class PluginSwitchMsg {
}
