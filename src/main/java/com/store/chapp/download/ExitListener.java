package com.store.chapp.download;

/**
 * The two actions of a back press that ExitHelper chooses between.
 */
public interface ExitListener {

    /**
     * First press: tell the user that another press exits.
     */
    void onShowTip();

    /**
     * A second press within the interval: leave the app.
     */
    void onExit();
}
