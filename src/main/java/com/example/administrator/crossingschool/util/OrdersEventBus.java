/*
 * Empty class with no fields or methods; nothing in it runs.
 */
package com.example.administrator.crossingschool.util;

public class OrdersEventBus {
}
