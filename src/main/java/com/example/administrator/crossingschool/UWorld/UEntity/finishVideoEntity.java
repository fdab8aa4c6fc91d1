/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.example.administrator.crossingschool.UWorld.UEntity;

public class finishVideoEntity {
}
