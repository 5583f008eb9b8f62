// Stand-in for the praise dialog library's callback: what the player chose in the praise dialog.
package com.bytedance.praisedialoglib.callback;

public interface IPraiseDialogCallback {
    /** rate: the player chose to rate the game; false: the other choice. */
    void onChoose(boolean rate);
}
