package com.user.icecharge.mvp.model;

import java.util.List;

/**
 * One page of a station's comments; total counts all of them.
 */
public class StationCommentModel {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One comment with its author, time, stars and text.
     */
    public static class RowsBean {
        private String cusName;
        private String inTimeStr;
        private String content;
        private float score;

        public String getCusName() {
            return cusName;
        }

        public String getInTimeStr() {
            return inTimeStr;
        }

        public String getContent() {
            return content;
        }

        public float getScore() {
            return score;
        }
    }
}
