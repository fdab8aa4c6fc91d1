package com.example.administrator.crossingschool.interfaceinfo;

/** Implemented by the live rooms: screen and document switching, and closing the room. */
public interface ScreenDisplay {
    void ScreenClose();

    void Dialog_Close();

    void screenDisplay(String data);

    void DocSwitch(String data);
}
