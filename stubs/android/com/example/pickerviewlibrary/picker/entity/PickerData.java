// Stand-in for the project's picker module (com.example.pickerviewlibrary.picker.entity.PickerData):
// the two levels of choices of a TeaPickerView, its prompt, and what the user chose.
package com.example.pickerviewlibrary.picker.entity;

import java.util.List;
import java.util.Map;

public class PickerData {

    private List<String> firstDatas;
    private Map<String, List<String>> secondDatas;
    private String initSelectText;
    private String firstText;
    private String secondText;

    public List<String> getFirstDatas() {
        return firstDatas;
    }

    public void setFirstDatas(List<String> firstDatas) {
        this.firstDatas = firstDatas;
    }

    public Map<String, List<String>> getSecondDatas() {
        return secondDatas;
    }

    public void setSecondDatas(Map<String, List<String>> secondDatas) {
        this.secondDatas = secondDatas;
    }

    public String getInitSelectText() {
        return initSelectText;
    }

    public void setInitSelectText(String initSelectText) {
        this.initSelectText = initSelectText;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }
}
