package com.user.icecharge.mvp.view;

import com.user.icecharge.mvp.base.BaseView;
import com.user.icecharge.mvp.model.TerminalInfoModel;

/**
 * Terminals of a station: one page at a time.
 */
public interface TerminalListView extends BaseView {
    void getData(TerminalInfoModel data);
}
