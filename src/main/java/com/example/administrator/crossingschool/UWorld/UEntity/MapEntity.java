/*
 * Models a response made of an error code, a message and a nested data bean with three int ids.
 */
package com.example.administrator.crossingschool.UWorld.UEntity;

public class MapEntity {

    private MapDataBean data;
    private String errorCode;
    private String message;


    public class MapDataBean {

        private int tripId;
        private int nodeId;
        private int userId;
    }
}
