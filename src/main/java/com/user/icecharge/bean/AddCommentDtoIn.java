package com.user.icecharge.bean;

/**
 * Body of comment/insertComment: the text, the uploaded picture path, the score and the station.
 */
public class AddCommentDtoIn {
    public String content;
    public String path;
    public String score;
    public String stationNo;
}
