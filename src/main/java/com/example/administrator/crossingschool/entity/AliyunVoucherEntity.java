/*
 * Plain holder of a video id together with upload address and auth strings.
 */
package com.example.administrator.crossingschool.entity;

public class AliyunVoucherEntity {
    public String videoId;
    public String uploadAddress;
    public String uploadAuth;
}
