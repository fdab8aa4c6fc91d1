/*
 * An empty class with no fields or methods.
 */
package com.example.administrator.crossingschool.soket;

public class LoginSocket {
}
