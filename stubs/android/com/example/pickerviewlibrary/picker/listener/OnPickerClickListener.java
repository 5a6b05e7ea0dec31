// Stand-in for the project's picker module
// (com.example.pickerviewlibrary.picker.listener.OnPickerClickListener): called when a
// second-level choice is tapped, with the picker's data holding both chosen texts.
package com.example.pickerviewlibrary.picker.listener;

import com.example.pickerviewlibrary.picker.entity.PickerData;

public interface OnPickerClickListener {
    void OnPickerClick(PickerData pickerData);
}
