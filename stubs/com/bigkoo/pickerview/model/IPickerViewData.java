// Replacement for Android-PickerView (not served by any registry): an option item that supplies its own display text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
