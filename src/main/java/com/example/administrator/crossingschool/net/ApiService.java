package com.example.administrator.crossingschool.net;

/**
 * Server addresses that are not Retrofit base URLs. SOCKET is the socket.io server; StartActivity
 * replaces it with the address the backend reports (PerfectInfoApi.getSocketAddrs).
 */
public class ApiService {
    public static String SOCKET = "http://socket.learning.example:9092";
}
