package com.user.icecharge.bean;

/**
 * Body of personal/updateCustomer. gender is "1" or "2"; picPath is the uploaded avatar path
 * or empty.
 */
public class PersonUpdateDtoin {
    public String name;
    public String gender;
    public String birthday;
    public String picPath;
}
