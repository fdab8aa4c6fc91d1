package com.example.administrator.crossingschool.util;

/** EventBus message: a type the subscribers switch on, and an optional text. */
public class EventBusMsg {
    public String type;
    public String Msg;

    public EventBusMsg(String type, String Msg) {
        this.type = type;
        this.Msg = Msg;
    }
}
