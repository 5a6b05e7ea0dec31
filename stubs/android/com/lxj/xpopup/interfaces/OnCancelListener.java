// Stand-in for XPopup (com.lxj.xpopup.interfaces.OnCancelListener): called when a confirm popup
// is cancelled (its cancel button, back or a tap outside).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
