/*
 * ULAdvManager builds each main class by reflection through a public no-argument constructor and
 * then calls onInitModule on it once.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.myinterface.ULIModule;

/**
 * Main class of one ad network. It listens for the game's show requests and tells its ad objects
 * when the network is initialised.
 */
public abstract class ULAdvBase implements ULIModule {
    public abstract void notifyInitState(boolean isInit);

    public abstract void addListener();
}
