// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): its runtime permission helper, the same as EasyPermissions.
package com.baijiahulian.common.cropperv2.permissions;

public class EasyPermissions extends pub.devrel.easypermissions.EasyPermissions {
}
