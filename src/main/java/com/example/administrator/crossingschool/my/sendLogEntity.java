/*
 * Response type for the log upload; it has no fields, so only its arrival matters.
 */
package com.example.administrator.crossingschool.my;

public class sendLogEntity {
}
