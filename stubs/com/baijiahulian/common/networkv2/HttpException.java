// Stand-in for the BaiJiaYun video player SDK (com.baijiahulian, not served by any registry): a network error.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
}
