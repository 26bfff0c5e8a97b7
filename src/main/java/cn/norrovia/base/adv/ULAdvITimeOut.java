/*
 * The callback takes no arguments, so the task key that expired is not passed to it.
 */
package cn.norrovia.base.adv;

/**
 * Called by ULAdvTimeOut when a load request got no answer in time.
 */
public interface ULAdvITimeOut {
    void onAdTimeOut();
}
